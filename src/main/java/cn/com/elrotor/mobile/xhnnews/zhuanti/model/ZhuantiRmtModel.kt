/*
 * Fetches one topic (zhuanti) by its id from the remote topic-index endpoint and turns the
 * response into a single Zhuanti row. loadData sends the request, routes Success to onSuccess and
 * every error variant to loadFail. onSuccess builds the row through buildZhuanti and hands a
 * one-element list to the listeners. The fromCache flag, once set by a cached delivery, keeps
 * onError from reporting a failure.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.model

import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuanti
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * The key string passed to the base class is built from the topic id, so each topic gets its own
 * key; for example, id 12 gives zhuanti_12_cache_pref_key.
 */
class ZhuantiRmtModel(
    private val listener: IBaseModelListener<List<Zhuanti>>,
    private val zhuantiId: String
) :
    MvvmBaseModel<XhnRmtZhuanti, List<Zhuanti>>(
        false, "zhuanti_${zhuantiId}_cache_pref_key",
        listener = listener
    ) {

    override suspend fun loadData() {
        val params = ApixhncloudApi.getParams()
        // classid selects the topic and is added to the parameter map returned by getParams.
        params["classid"] = zhuantiId
        val service = VocRmtApi.getService(XhnRmtKotlinApiInterface::class.java)
        // Network, API and unknown errors all end in loadFail with a message that may be null;
        // only Success reaches onSuccess, and always with isFromCache false.
        when (val response = service.getTopicIndex(params)) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    /**
     * 离线缓存
     */
    private var fromCache: Boolean = false

    /**
     * Reports whether a cached result has been delivered; only onSuccess and setFromCache change
     * the flag.
     */
    fun getFromCache(): Boolean {
        return this.fromCache
    }

    fun setFromCache(fromCache: Boolean) {
        this.fromCache = fromCache
    }

    /**
     * Copies the scalar fields of data, and stores tag, data, banner and, for headType 1 only,
     * video as JSON strings. It then expands data into tag groups and banner into banner rows on
     * the same Zhuanti.
     */
    private fun buildZhuanti(xhnZhuanti: XhnRmtZhuanti, zhuantiId: String): Zhuanti {
        val zhuanti = Zhuanti().apply {
            descriptions = xhnZhuanti.data?.descriptions
            share_desc = xhnZhuanti.data?.share_desc
            id = xhnZhuanti.data?.id
            picurl = xhnZhuanti.data?.picurl
            title = xhnZhuanti.data?.title
            url = xhnZhuanti.data?.url
            share_img = xhnZhuanti.data?.share_img
            lanmustyle = xhnZhuanti.data?.lanmustyle!!
            if (xhnZhuanti.data?.tag != null) {
                tag =
                    MoshiUtils.moshiBuild.adapter(List::class.java).toJson(xhnZhuanti.data?.tag)
                        ?: ""
            }
            if (xhnZhuanti.data?.data != null) {
                data =
                    MoshiUtils.moshiBuild.adapter(List::class.java).toJson(xhnZhuanti.data?.data)
                        ?: ""
            }
            if (xhnZhuanti.data?.banner != null) {
                banner =
                    MoshiUtils.moshiBuild.adapter(List::class.java).toJson(xhnZhuanti.data?.banner)
                        ?: ""
            }
            // A missing headType becomes 0, so the video JSON below is skipped.
            headType = xhnZhuanti.data?.headType ?: 0
            if (xhnZhuanti.data?.video != null && xhnZhuanti.data?.headType == 1) {
                video =
                    MoshiUtils.moshiBuild.adapter(Video::class.java).toJson(xhnZhuanti.data?.video)
                        ?: ""
            }
            if (xhnZhuanti.data?.data != null) {
                xhnZhuanti.data?.data!!.let {
                    for (i in it.indices) {
                        val tag = Zhuanti_tag()
                        tag.tagUrl = it[i].cnt
                        // Groups in data are paired with tag by index; if tag is shorter, for
                        // example 3 groups and 2 tags, the third group keeps only its url and
                        // items, with no id or title.
                        if (xhnZhuanti.data?.tag != null && xhnZhuanti.data?.tag!!.size > i) {
                            tag.tagId = xhnZhuanti.data?.tag!![i]!!.tagID
                            tag.tagTitle = xhnZhuanti.data?.tag!![i]!!.tagName
                        }
                        it[i].data?.forEach { xhnRmtNewsItem ->
                            val model = XhnRmtNewsListConverterUtil.createNewsModel(
                                xhnRmtNewsItem, ""
                            )
                            model?.zhuanti_id = zhuantiId
                            model?.router = XhnRmtNewsListConverterUtil.getRouter(xhnRmtNewsItem)
                            // Items the converter returns as null are dropped; the kept ones carry
                            // this topic id and a router.
                            model?.let { tag.items.add(it) }
                        }
                        tagList.add(tag)
                    }
                }
            }
            if (xhnZhuanti.data?.banner != null) {
                xhnZhuanti.data?.banner!!.let { banners ->
                    banners.forEach {
                        // Each banner keeps its picture, title and router, in the order received.
                        val zhuantiBanner = Zhuanti_banner().apply {
                            ImgUrl = it.pic
                            ADName = it.title
                            router = XhnRmtNewsListConverterUtil.getRouter(it)
                        }
                        bannerList.add(zhuantiBanner)
                    }
                }

            }
        }
        return zhuanti
    }

    override fun onSuccess(t: XhnRmtZhuanti, isFromCache: Boolean) {
        // Only a cached delivery sets the flag; a fresh one leaves an earlier true in place.
        if (isFromCache) {
            this.fromCache = true
        }
        val list = ArrayList<Zhuanti>()
        val zhuanti = buildZhuanti(t, zhuantiId)
        list.add(zhuanti)
        notifyResultToListeners(t, list, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        // Once cached data has been delivered, the error is not passed to loadFail, so no failure
        // is reported.
        if (!fromCache) {
            loadFail(e.message)
        }
    }

}
