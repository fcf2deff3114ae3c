/*
 * Converts News_list rows into list view models, and favourites and history as well.
 * convertNewsItem drops untitled rows. It builds a bottom bar and a tagged title, then picks a
 * text row for itemType 0 and a picture row for any other value, switching the router to
 * LIST_VIDEO for itemType 3. Every news row also carries the source row as JSON. Favourites are
 * first copied into News_list rows whose itemType is set by setNewsItemType. Video lists go
 * through convertVideoItem. getNewsCount counts only the two news row types.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.SpannableStringBuilder
import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.recyclerview.common.CommonBottomViewModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.commonview.editorview.recyclerview.EditorBannerItemViewModel
import cn.com.elrotor.mobile.common.databinding.CommonBindingAdapters
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import cn.com.elrotor.mobile.common.utils.TagUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel

/**
 * Turns the cloud platform's news (News_list rows) into the list's rows by their itemType: text
 * only, or with a picture; a video (itemType 3) is a row with its play icon that opens the
 * recommended videos (LIST_VIDEO).
 */
object NewsListConverterUtil {
    private const val ITEM_TYPE_TEXT = 0
    /**
     * Only 0 and 3 are checked. Any other itemType, 1 or 2 for example, also becomes a picture
     * row, but its router is left unchanged.
     */
    private const val ITEM_TYPE_VIDEO = 3

    @JvmStatic
    @JvmOverloads
    fun convertNewsList(newsList: List<News_list>?, classId: String? = null): List<BaseViewModel> {
        val viewModels = ArrayList<BaseViewModel>()
        // A null list gives an empty result. Rows that convertNewsItem rejects are skipped, and
        // the rest keep their order.
        newsList?.forEach { news -> convertNewsItem(news, classId)?.let { viewModels.add(it) } }
        return viewModels
    }

    @JvmStatic
    fun convertNewsItem(news: News_list, classId: String?): BaseViewModel? {
        // A null or empty title returns null, and convertNewsList then leaves that row out.
        if (TextUtils.isEmpty(news.title)) {
            return null
        }
        val router = news.router
        val bottom = CommonBottomViewModel()
        bottom.className = news.ClassCn
        bottom.publishTime = news.PublishTime
        // Formatted once here. Picture rows reuse the same string as their timeText.
        bottom.publishTimeStr = CommonBindingAdapters.formatTime(news.PublishTime)
        bottom.commentNumber = news.replynumber
        val title = TagUtil.buildTagText(news.titleTag, news.title, news.titleTagColor, news.titleTagBackgroundColor)
        // Example: itemType 0 gives NoPictureViewModel; 3 gives NewsNormalViewModel with a
        // LIST_VIDEO router; 1 gives NewsNormalViewModel with the router as it came.
        val model: BaseViewModel = if (news.itemType == ITEM_TYPE_TEXT) {
            NoPictureViewModel().apply {
                tid = news.newsID
                // The row's own ClassID wins. The classId argument is used only when that is null,
                // and an empty string is kept as it is.
                this.classId = news.ClassID ?: classId
                url = news.Url
                spannableTitle = title
                publishTime = news.PublishTime
                bottomViewModel = bottom
            }
        } else {
            if (news.itemType == ITEM_TYPE_VIDEO) {
                router.newsType = NewsType.LIST_VIDEO
            }
            NewsNormalViewModel().apply {
                newsId = news.newsID
                this.classId = news.ClassID ?: classId
                titleText = title
                // Always a one-element list holding the row's pic. BigPic is not read here.
                pictures = listOf(news.pic)
                timestamp = news.PublishTime
                timeText = bottom.publishTimeStr
                // newsType comes from the row's IsAtlas.
                newsType = news.IsAtlas
                bottomViewModel = bottom
            }
        }
        // Set after the branch, so both row kinds get the router, the JSON copy of the row and the
        // publish time.
        model.router = router
        model.newsListString = GsonUtils.toJson(news)
        model.PublishTime = news.PublishTime
        return model
    }

    /**
     * The editor block (news.data as its items) that the detail shows as its pushed news; null
     * when news has no items.
     */
    fun convertToEditorViewModel(news: News_list, type: Int): EditorViewModel? {
        val items = news.data
        // A null or empty data list returns null, and no editor block is built.
        if (items.isNullOrEmpty()) {
            return null
        }
        // The first constructor argument is true only when type is 1.
        return EditorViewModel(type == 1, news.newsID).apply {
            // The block gets a fresh BaseRouter, while each banner item below keeps its own row's
            // router.
            router = BaseRouter()
            items.forEach { item ->
                bannerItems.add(EditorBannerItemViewModel().apply {
                    title = TagUtil.buildTagText(item.titleTag, item.title, item.titleTagColor, item.titleTagBackgroundColor)
                    picUrl = item.pic
                    newsId = item.newsID
                    className = item.ClassCn
                    replyNumber = item.replynumber
                    publishTime = item.PublishTime
                    router = item.router
                    newsListString = GsonUtils.toJson(item)
                })
            }
        }
    }

    /**
     * The user's favourites as rows, as the list they were saved from showed them.
     */
    @JvmStatic
    fun convertFavorites(favorites: List<Shoucang>): List<BaseViewModel> = convertNewsList(favorites.map { favorite ->
        News_list().apply {
            // Only these fields are copied. Anything else on the new News_list keeps its default.
            newsID = favorite.newsID
            ClassID = favorite.ClassID
            ClassCn = favorite.ClassCn
            title = favorite.title
            pic = favorite.pic
            BigPic = favorite.BigPic
            IsPic = favorite.IsPic
            IsBigPic = favorite.IsBigPic
            IsAtlas = favorite.IsAtlas
            Url = favorite.Url
            zt = favorite.zt
            from = favorite.from
            flag = favorite.flag
            video = favorite.video
            livePackage = favorite.livePackage
            PublishTime = favorite.PublishTime
            // Called after every copy above, so it sees the filled-in row when setting the
            // itemType that convertNewsItem branches on.
            News_list.setNewsItemType(this)
        }
    })

    /** The read history (newest first) as rows, as the lists they were read in showed them. */
    @JvmStatic
    fun convertHistoryList(history: List<News_list>): List<BaseViewModel> = convertNewsList(history)

    /** How many news rows the list holds. */
    @JvmStatic
    fun getNewsCount(list: List<BaseComposableModel>?): Int =
        list?.count { it is NewsNormalViewModel || it is NoPictureViewModel } ?: 0

    /** Whether the list holds no news row. */
    @JvmStatic
    fun isNewsListEmpty(list: List<BaseComposableModel>?): Boolean = getNewsCount(list) == 0

    /**
     * The recommended videos' rows (and their lead): each video item as a video row (VideoView)
     * that plays in place.
     */
    @JvmStatic
    @JvmOverloads
    fun convertVideoList(newsList: List<News_list>?, classId: String? = null): List<BaseViewModel> =
        newsList.orEmpty().filter { !TextUtils.isEmpty(it.title) }.map { convertVideoItem(it, classId) }

    /**
     * Unlike convertNewsItem, this never returns null and doesn't check the title.
     * convertVideoList filters out empty titles before calling it.
     */
    @JvmStatic
    fun convertVideoItem(news: News_list, classId: String?): VideoViewModel = VideoViewModel().apply {
        news_id = news.newsID
        ClassID = news.ClassID ?: classId
        ClassCn = news.ClassCn
        // The plain title is wrapped without TagUtil, so video rows show no title tag.
        title = SpannableStringBuilder(news.title)
        pic = news.pic
        publish_time = news.PublishTime
        absContent = news.absContent
        IsAtlas = news.IsAtlas
        url = news.Url
        replynumber = news.replynumber
        isreply = news.isreply
        support = news.support
        // The parsed VideoPackage then gets the row's pic as its cover and the row's title as its
        // title, replacing any parsed values.
        videoPackage = VideoPackage.parser(news.video).apply { cover = news.pic; title = news.title }
        // The bottom model is left empty, unlike news rows, which fill in class, time and comment
        // count.
        commonBottomViewModel = CommonBottomViewModel()
        router = news.router
        newsListString = GsonUtils.toJson(news)
        PublishTime = news.PublishTime
    }
}
