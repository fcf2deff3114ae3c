/*
 * Models a JingXuan news block: the outer view model holds paging state, a header, its item list
 * and a Collection of grouped news, images and text models. Each nested item model turns its
 * fields into a cover URL, a sort order and a BaseRouter for navigation. The companion parses a
 * JSON array string into item models.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.zhuanti.adapter.viewmodel.ZhuantiTextViewModel
import java.util.ArrayList
import org.json.JSONArray
import org.json.JSONException

open class JingXuanViewModel : BaseViewModel() {
    var id: String = "" // Id标识
    var type: Int = 0 // 类型
    var title: String? = null // 标题
    var hasMore: Boolean = false
    var page: Int = 0
    var headerText: SpannableStringBuilder = SpannableStringBuilder()
    var items: ArrayList<JingXuanItemViewModel> = arrayListOf() // 列表数据
    var collection: Collection = Collection()

    /**
     * A single entry in the block; strings start empty and atlas, topicId and source start at -1
     * until parseItems or other code fills them.
     */
    class JingXuanItemViewModel : BaseViewModel() {
        var newsId: String = "" // 标识 id
        var titleText: SpannableStringBuilder = SpannableStringBuilder() // 标题
        var classId: String = "" // 分类 id
        var url: String = "" // url
        var pic: String = "" // 封面
        var atlas: Int = -1
        var topicId: Int = -1 //专题关联id
        var source: Int = -1 // 来源
        var classCn: String = "" // 分类名称
        var sortOrder: String = ""
        var newsType: NewsType? = null
        var witness: Witness? = null
        var video: Video? = null
        var relatedViewModel: BaseViewModel? = null
        // Returns 0 when sortOrder is empty, else parses it, so "12" gives 12 and a non-numeric
        // value such as "a" throws NumberFormatException.
        fun getSortOrderInt(): Int {
            if (sortOrder.isNullOrEmpty()) {
                return 0
            }
            return Integer.parseInt(sortOrder)
        }

        // True only for a non-empty value other than the exact string "0": "" and "0" give false,
        // "3" gives true.
        fun hasSortOrder(): Boolean {
            return (!sortOrder.isNullOrEmpty() && "0" != sortOrder)
        }

        // Prefers the cover of a related VideoViewModel whose videoPackage holds a video; in every
        // other case, including an exception thrown while reading it, falls back to pic.
        fun getCover(): String {
            try {
                if (relatedViewModel != null) {
                    if (relatedViewModel is VideoViewModel) {
                        val videoPackage = (relatedViewModel as VideoViewModel).videoPackage
                        if (videoPackage != null && videoPackage.video != null) {
                            return videoPackage.cover
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return pic
        }

        // Returns the preset router when one exists; otherwise builds one from this item's fields.
        // The built router is not assigned back, so each such call creates a new instance.
        override fun getRouter(): BaseRouter {
            val baseRouter = router
            if (null != baseRouter) {
                return baseRouter
            }
            val router = BaseRouter()
            // The witness is passed on as a JSON string only when present; otherwise witnessJson
            // keeps its default.
            if (null != witness) {
                router.witnessJson = GsonUtils.toJson(witness)
            }
            router.isAtlas = atlas
            router.title = titleText.toString()
            router.newsId = newsId
            router.classId = classId
            router.url = url
            router.smallPicUrl = pic
            router.zt = topicId
            router.from = source
            router.publishTime = PublishTime
            router.classCn = classCn
            router.newsType = newsType
            return router
        }
    }

    @NotProguard
    class Collection {
        var collection_ui_type: String? = null
        var news: ArrayList<BaseViewModel> = arrayListOf()
        var count: Int = 0
        var textViewModels: ArrayList<ZhuantiTextViewModel> = arrayListOf()
        var images: ArrayList<String> = arrayListOf()
    }

    companion object {
        /**
         * Turns a JSON array string into item models; a null or empty string yields an empty list.
         * NewsID, title, ClassID, ClassCn, Pic, IsAtlas and Url are read as required keys per
         * element, while mjz is optional.
         */
        fun parseItems(channel: String?): ArrayList<JingXuanItemViewModel> {
            val list = arrayListOf<JingXuanItemViewModel>()
            if (!TextUtils.isEmpty(channel)) {
                // The try wraps the whole loop, so the first missing key or wrong type stops
                // parsing: for an array whose second element lacks Url, the returned list holds
                // only the first item.
                try {
                    val jsonArray = JSONArray(channel)
                    for (i in 0 until jsonArray.length()) {
                        val item = JingXuanItemViewModel()
                        val itemObject = jsonArray.getJSONObject(i)
                        item.newsId = itemObject.getString("NewsID")
                        item.titleText.append(itemObject.getString("title"))
                        item.classId = itemObject.getString("ClassID")
                        item.classCn = itemObject.getString("ClassCn")
                        item.pic = itemObject.getString("Pic")
                        item.atlas = itemObject.getInt("IsAtlas")
                        item.url = itemObject.getString("Url")
                        // When mjz is present it must be a JSON object; its string form is parsed
                        // into a Witness through GsonUtils.
                        if (itemObject.has("mjz") && !TextUtils.isEmpty(itemObject.getJSONObject("mjz").toString())) {
                            item.witness = GsonUtils.fromLocalJson(itemObject.getJSONObject("mjz").toString(), Witness::class.java)
                        }
                        list.add(item)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            }
            return list
        }
    }
}
