/*
 * Fetches one article's detail from the remote API, along with its related-news and push lists,
 * turns the detail response into a News_detail database row and passes that row to the model
 * listener. loadData starts the three requests at once and waits for all of them. Only the detail
 * response decides between failure and success; the other two just add JSON text to the row when
 * they succeed. toNewsDetail maps the response bean field by field and writes the result into the
 * local cache table. parseRelatedNews later turns the stored related JSON back into list items.
 */
package cn.com.elrotor.mobile.xhnnews.detail.model

import android.text.TextUtils
import android.util.Base64
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.Data
import cn.com.elrotor.mobile.xhnnews.detail.bean.Media
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBeanForRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.Topic
import cn.com.elrotor.mobile.xhnnews.detail.bean.Video
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.j256.ormlite.dao.RuntimeExceptionDao
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * Model for one article. tid and classId go unchanged into the API calls, and the listener
 * receives a one-element list on success.
 */
class NewsDetailModelForXhnRmt(
    private val listener: IBaseModelListener<List<News_detail>>,
    private val tid: String?,
    private val classId: String?
) : MvvmBaseModel<NewsDetailBeanForRmt, List<News_detail>>(false, null, null, listener = listener) {

    /**
     * The work runs inside GlobalScope.launch, so this suspend function returns before any request
     * finishes, and results arrive later through loadFail or notifyResultToListeners.
     */
    override suspend fun loadData() {
        GlobalScope.launch {
            // The three async blocks start together, so the requests run concurrently; the push
            // request also sends the current time in milliseconds as a string.
            val newsDetailNetworkResponse = async { VocRmtApi.create(XhnRmtApiInterface::class.java).getNewsContent(tid, BaseApplication.sAppId, classId) }
            val newsRelatedNetworkResponse = async { VocRmtApi
                .create(XhnRmtApiInterface::class.java).getRelatedNews(tid, BaseApplication.sAppId)
            }
            val pushNewsNetworkResponse = async {
                VocRmtApi.create(XhnRmtApiInterface::class.java)
                    .getPushList(tid, BaseApplication.sAppId, System.currentTimeMillis()
                        .toString())
            }
            // All three results are awaited before the detail response is checked, so a slow
            // related or push request delays even a failed detail.
            val detail = newsDetailNetworkResponse.await()
            val related = newsRelatedNetworkResponse.await()
            val push = pushNewsNetworkResponse.await()
            // Each branch of the detail response ends in one loadFail or one notify call; related
            // and push errors never cause a failure on their own.
            when (val response = detail) {
                is NetworkResponse.ApiError -> loadFail(response.body?.toString(), response.code)
                is NetworkResponse.NetworkError -> loadFail(response.error?.message)
                is NetworkResponse.Success -> {
                    // Mapping or caching errors thrown by toNewsDetail become a loadFail, and
                    // return@launch then stops the coroutine so no success is reported afterwards.
                    val newsDetail: News_detail = try {
                        toNewsDetail(response.body)
                    } catch (e: Exception) {
                        loadFail(e.message)
                        return@launch
                    }
                    // 相关新闻
                    var newsrelated: NewsRelatedForRmt?
                    if (related is NetworkResponse.Success) {
                        // If the related request fails, the related field keeps the default
                        // News_detail gives it. On success the body is stored back as JSON, which
                        // parseRelatedNews can read later.
                        newsrelated = related.body
                        newsDetail.related = MoshiUtils.getMoshi().adapter(NewsRelatedForRmt::class.java).toJson(newsrelated) ?: ""
                    }

                    // 推荐新闻
                    var mXhnRmtNewsListBean: XhnRmtNewsListBean?
                    if (push is NetworkResponse.Success) {
                        mXhnRmtNewsListBean = push.body
                        // Like related, the push list is stored as JSON text, and only when that
                        // request succeeded.
                        newsDetail.pushlist =
                            MoshiUtils.getMoshi().adapter(XhnRmtNewsListBean::class.java).toJson(mXhnRmtNewsListBean) ?: ""
                    }

                    // toNewsDetail has already written the row to the cache by this point, so
                    // related and pushlist were set after that write, on this object only.
                    notifyResultToListeners(
                        null, listOf(newsDetail), false
                    )
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(response.error?.message)
                }
            }
        }
    }

    /**
     * Does nothing with the bean; success is reported from loadData instead.
     */
    override fun onSuccess(t: NewsDetailBeanForRmt, isFromCache: Boolean) {

    }

    /**
     * A 404 code is reported as the text "404" rather than the throwable's message; any other code
     * passes the message through.
     */
    override fun onError(e: ResponseThrowable) {
        if (e.code == 404) {
            loadFail("404")
        } else {
            loadFail(e.message)
        }
    }

    companion object {
        /**
         * 相关新闻：
         */
        fun parseRelatedNews(relatedString: String): List<NewsNormalViewModel>? {
            // An empty string returns null, while a non-empty string yields a list, possibly an
            // empty one.
            if (!TextUtils.isEmpty(relatedString)) {
                val categoryRefreshArrayList: MutableList<NewsNormalViewModel> = ArrayList()
                // If parsing gives null, the loop is skipped and an empty list comes back. Callers
                // can therefore tell "nothing stored" (null) apart from "stored but empty or
                // unusable" (empty list).
                val newsRelatedArrayList = MoshiUtils.fromJsonType(relatedString, NewsRelatedForRmt ::class.java) as NewsRelatedForRmt?
                if (newsRelatedArrayList != null) {
                    // A null data list is treated as having no items.
                    for (newsItem in newsRelatedArrayList.data ?: listOf()) {
                        val categoryRefreshViewModel = XhnRmtNewsListConverterUtil.createNewsModel(newsItem, "")
                        // Items the converter returns null for are dropped, so five related items
                        // with two unconvertible ones give a list of three. Each kept item gets
                        // its router from the same source item.
                        if (categoryRefreshViewModel != null) {
                            categoryRefreshViewModel.router = XhnRmtNewsListConverterUtil.getRouter(newsItem)
                            categoryRefreshArrayList.add(categoryRefreshViewModel as NewsNormalViewModel)
                        }
                    }
                }
                return categoryRefreshArrayList
            } else {
                return null
            }
        }

        /**
         * Builds a fresh News_detail from the bean's data and saves it in the local table, keyed
         * by article id, before returning it. It may throw, and loadData relies on that to report
         * failure.
         */
        fun toNewsDetail(newsDetailPackage: NewsDetailBeanForRmt): News_detail {
            val newsDetailDao =
                NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao<RuntimeExceptionDao<News_detail, String>, News_detail>(News_detail::class.java)
            val newsDetailBean: Data? =
                newsDetailPackage.data
            // The cached row is read before the new object is built so the two can be compared at
            // the end.
            val newsDetailCache = newsDetailDao.queryForId(newsDetailBean?.id)
            return News_detail().also {
                it.ID = newsDetailBean?.id
                // A null or empty classId leaves ClassID at its default instead of blanking it.
                if (!TextUtils.isEmpty(newsDetailBean?.classId)) {
                    it.ClassID = newsDetailBean?.classId
                }
                // desc and isStore are filled only when the app flag sIsXinhunan is set;
                // absContent below gets desc regardless of the flag.
                if (BaseApplication.sIsXinhunan) {
                    it.desc = newsDetailBean?.desc
                    it.isStore = newsDetailBean?.isStore ?: 0
                }
                it.css_type = newsDetailBean?.cssType ?: 0
                it.title = newsDetailBean?.title
                if (newsDetailBean?.shareDesc != null) {
                    it.share_desc = newsDetailBean?.shareDesc
                }
                if (newsDetailBean?.shareImg != null) {
                    it.share_img = newsDetailBean?.shareImg
                }
                it.channelId = newsDetailBean?.channelId
                it.channelType = newsDetailBean?.channelType
                if (newsDetailBean?.channelName != null) {
                    it.channelName = newsDetailBean?.channelName
                }
                it.icon_like = newsDetailBean?.iconLike
                it.icon_liked = newsDetailBean?.iconLiked
                it.Content = newsDetailBean?.content
                // The content arrives Base64-encoded. It is decoded into bytes and turned back
                // into a String, so the stored Content is the decoded text.
                val decode = Base64.decode(it.Content, Base64.DEFAULT)
                it.Content = String(decode)
                it.Editor = newsDetailBean?.editor
                it.Author = newsDetailBean?.author
                // Missing numeric fields fall back to 0, so a null publish time is stored as 0L.
                it.PublishTime = newsDetailBean?.publishTime ?: 0L
                it.ClassCn = newsDetailBean?.classCn
                it.Url = newsDetailBean?.url
                it.absContent = newsDetailBean?.desc
                if (newsDetailBean?.video != null) {
                    it.video = MoshiUtils.getMoshi().adapter(Video::class.java).toJson(newsDetailBean?.video) ?: ""
                }
                it.pic = newsDetailBean?.pic
                it.Hits = newsDetailBean?.hits ?: 0
                it.reply = newsDetailBean?.reply ?: 0
                // reply becomes 0 when missing, but replynumber is written only when reply is
                // present and otherwise keeps its default; for example, reply 12 gives replynumber
                // "12".
                if (newsDetailBean?.reply != null) {
                    it.replynumber = newsDetailBean?.reply?.toString()
                }
                it.zan = newsDetailBean?.zan ?: 0
                it.isreply = newsDetailBean?.isReply ?: 0
                it.issupport = newsDetailBean?.isSupport ?: 0
                it.isGoushou = newsDetailBean?.isGoushou ?: 0
                // A gallery is recorded only when the list is non-empty. Three images give tnum 3
                // and a tuji JSON array of three entries, while an empty list leaves both at their
                // defaults.
                newsDetailBean?.tuji?.let { tujiList ->
                    if (tujiList.isNotEmpty()) {
                        it.tnum = tujiList.size
                        // This and the list-valued fields below are stored as JSON text through a
                        // raw List adapter.
                        it.tuji = MoshiUtils.getMoshi().adapter(List::class.java).toJson(tujiList) ?: ""
                    }
                }
                if (newsDetailBean?.img != null) {
                    it.img = MoshiUtils.getMoshi().adapter(List::class.java).toJson(newsDetailBean?.img) ?: ""
                }
                if (newsDetailBean?.audio != null) {
                    it.audio = MoshiUtils.getMoshi().adapter(List::class.java).toJson(newsDetailBean?.audio) ?: ""

                }
                if (newsDetailBean?.contentVideo != null) {
                    it.contentvideo = MoshiUtils.getMoshi().adapter(List::class.java).toJson(newsDetailBean?.contentVideo) ?: ""
                }
                if (newsDetailBean?.huati != null) {
                    it.huati = MoshiUtils.getMoshi().adapter(List::class.java).toJson(newsDetailBean?.huati) ?: ""
                }
                if (newsDetailBean?.adImg != null) {
                    it.adimg = MoshiUtils.getMoshi().adapter(List::class.java).toJson(newsDetailBean?.adImg) ?: ""
                }
                it.editor_text = newsDetailBean?.editorText
                if (newsDetailBean?.shareDesc != null) {
                    it.share_desc = newsDetailBean?.shareDesc
                }
                if (newsDetailBean?.shareImg != null) {
                    it.share_img = newsDetailBean?.shareImg
                }
                if (newsDetailBean?.isMedia != null) {
                    it.is_media = newsDetailBean?.isMedia ?: 0
                }
                if (newsDetailBean?.media != null) {
                    it.media = MoshiUtils.getMoshi().adapter(Media::class.java).toJson(newsDetailBean?.media) ?: ""
                }
                if (newsDetailBean?.isTopic != null) {
                    it.is_topic = newsDetailBean?.isTopic ?: 0
                }
                if (newsDetailBean?.topic != null) {
                    it.topic = MoshiUtils.getMoshi().adapter(Topic::class.java).toJson(newsDetailBean?.topic) ?: ""
                }
                // A new id is inserted. An existing row is updated only when the new object is not
                // equal to the cached one under News_detail's equals, so unchanged content causes
                // no write.
                if (newsDetailCache == null) {
                    newsDetailDao.create(it)
                } else {
                    if (newsDetailCache != it) {
                        newsDetailDao.update(it)
                    }
                }
            }
        }
    }
}
