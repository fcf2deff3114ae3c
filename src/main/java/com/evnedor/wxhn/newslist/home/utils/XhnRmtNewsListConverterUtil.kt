/*
 * Turns each XhnRmtNewsItem from the server into list rows and the BaseRouter that opens it.
 * createNewsModel picks a text-only NoPictureViewModel or a NewsNormalViewModel, depending on
 * whether the item has a picture. It then attaches a router from getRouter, a bottom bar from
 * convertToCommonBottom and the item serialised to JSON. convertLeaders and createBannerModel
 * build leader rows and a banner of News_ad entries in the same way. bindClassInfo and
 * saveTopicInfo write server data as JSON into one shared-preferences file, keyed by the string
 * passed in as classId.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.TextUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.localleaderitemview.LocalLeaderItemViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel

/**
 * Turns the rmt platform's news items into the list's rows: a row with its picture, or a text row
 * without one; a video opens the recommended videos (LIST_VIDEO).
 */
object XhnRmtNewsListConverterUtil {
    /**
     * getRouter marks a router LIST_VIDEO only for this newsType string; every other value, null
     * included, gives NORMAL.
     */
    private const val VIDEO_NEWS_TYPE = "14"

    fun getRouter(item: XhnRmtNewsItem): BaseRouter {
        val router = BaseRouter()
        router.newsId = item.newsId
        router.classId = item.classId
        router.classCn = item.classCn
        router.title = item.title
        router.url = item.url
        router.smallPicUrl = item.pic
        // A missing publish time becomes 0 rather than null, and the same default is used by every
        // builder below.
        router.publishTime = item.publishTime ?: 0
        // The numeric form of newsType: "14" gives 14, while null or a non-number such as "a"
        // gives 0.
        router.isAtlas = item.newsType?.toIntOrNull() ?: 0
        // Putting the constant first means a null newsType is simply unequal here and never
        // throws.
        router.newsType = if (VIDEO_NEWS_TYPE == item.newsType) NewsType.LIST_VIDEO else NewsType.NORMAL
        // The id the recommended feed is told its read items by (readid).
        router.didForAiRefresh = item.newsId
        return router
    }

    fun convertToCommonBottom(item: XhnRmtNewsItem, className: String?, isShowClose: Boolean): CommonBottomViewModel {
        val bottom = CommonBottomViewModel()
        // A null or empty className falls back to the item's classCn. createNewsModel always
        // passes "", so its rows show classCn.
        bottom.className = if (TextUtils.isEmpty(className)) item.classCn else className
        bottom.publishTime = item.publishTime ?: 0
        // Formats the already defaulted value, so an item with no time is formatted as time 0.
        bottom.publishTimeStr = CommonBindingAdapters.formatTime(bottom.publishTime)
        bottom.readNumber = item.hits
        bottom.isShowClose = isShowClose
        return bottom
    }

    /**
     * A row for the item: with its picture (a video shows its play icon), or without one.
     */
    fun createNewsModel(
        item: XhnRmtNewsItem,
        classId: String,
        isHistory: Boolean = false,
        collectionData: CollectionData? = null
    ): BaseViewModel? {
        // A null or empty title yields no row at all, so callers must drop the null result.
        if (TextUtils.isEmpty(item.title)) {
            return null
        }
        // When titleTag is absent, its prefix, suffix and tagList all arrive as null, leaving just
        // the title.
        val title = TagUtil.buildTagText(item.titleTag?.prefix, item.title, item.titleTag?.suffix, item.titleTag?.tagList)
        // A null or empty pic selects the text-only row; any other value selects the picture row.
        val model: BaseViewModel = if (TextUtils.isEmpty(item.pic)) {
            NoPictureViewModel().apply {
                tid = item.newsId
                // The item's own classId wins, and the caller's classId is used only when the item
                // has none.
                this.classId = item.classId ?: classId
                url = item.url
                spannableTitle = title
                publishTime = item.publishTime ?: 0
                readNumber = item.hits
                bottomViewModel = convertToCommonBottom(item, "", false)
            }
        } else {
            NewsNormalViewModel().apply {
                newsId = item.newsId
                this.classId = item.classId ?: classId
                titleText = title
                // The !! cannot fail because this branch is reached only when pic is non-empty.
                pictures = listOf(item.pic!!)
                timestamp = item.publishTime ?: 0
                timeText = CommonBindingAdapters.formatTime(timestamp)
                source = item.source
                // Comparing with true turns a null isTop into false.
                isTop = item.isTop == true
                newsType = item.newsType?.toIntOrNull() ?: 0
                bottomViewModel = convertToCommonBottom(item, "", false)
            }
        }
        // These fields are set after the branch, so both row kinds get the same router, JSON copy,
        // time and history flag.
        model.router = getRouter(item)
        model.newsListString = GsonUtils.toJson(item)
        model.PublishTime = item.publishTime ?: 0
        model.isHistory = isHistory
        // Without collectionData, all three collection fields stay null.
        model.collection_id = collectionData?.id
        model.collection_title = collectionData?.title
        model.collection_url = collectionData?.url
        return model
    }

    /**
     * The leaders that close a recommended feed, as rows.
     */
    fun convertLeaders(leaders: List<XhnRmtNewsItem>): List<BaseViewModel> = leaders.map { leader ->
        LocalLeaderItemViewModel().apply {
            // A leader's name, post and summary are taken from the item's title, subtitle and
            // classCn.
            name = leader.title
            position = leader.subtitle
            summary = leader.classCn
            icon = leader.pic
            router = getRouter(leader)
            newsListString = GsonUtils.toJson(leader)
        }
    }

    /**
     * A carousel of the items, or null when there are none.
     */
    fun createBannerModel(items: List<XhnRmtNewsItem>?, classId: String?, bannerRatio: Int): BannerViewModel? {
        // A null or empty list gives no banner rather than an empty one.
        if (items.isNullOrEmpty()) {
            return null
        }
        val banner = BannerViewModel()
        for (item in items) {
            val ad = News_ad()
            ad.newsListString = GsonUtils.toJson(item)
            // newsId fills both tid and adID.
            ad.tid = item.newsId
            ad.adID = item.newsId
            ad.ImgUrl = item.pic
            ad.ypic = item.pic
            ad.classid = classId
            ad.ADName = item.title
            ad.LinkUrl = item.url
            // A missing newsType is stored as the string "0".
            ad.ADType = item.newsType ?: "0"
            ad.spannableText = TagUtil.buildTagText(item.titleTag?.prefix, item.title, item.titleTag?.suffix, item.titleTag?.tagList)
            banner.items.add(ad)
        }
        // bannerRatio is stored in selectedIndex as given.
        banner.selectedIndex = bannerRatio
        // The banner gets a fresh, empty BaseRouter, while each News_ad keeps its own link fields.
        banner.router = BaseRouter()
        return banner
    }

    /**
     * Keeps the names of the list's channels, by class id, for its pages to show.
     */
    fun bindClassInfo(classList: List<XhnRmtNewsListBean.ClassInfo>?, classId: String?) {
        // The key is "class_info_" followed by classId, so a null classId becomes the key
        // "class_info_null".
        saveTopicInfo(classList, "class_info_$classId")
    }

    /**
     * Keeps what the server says about a topic channel, under its class id.
     */
    fun saveTopicInfo(topicInfo: Any?, classId: String?) {
        // Mode 0 is a private file, and apply writes in the background. A later save under the
        // same key replaces the earlier value, and a null INSTANCE throws here.
        BaseApplication.INSTANCE!!.getSharedPreferences("news_list_topic_info", 0).edit()
            .putString(classId, GsonUtils.toJson(topicInfo)).apply()
    }
}
