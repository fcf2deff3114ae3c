/*
 * Fetches news-article details over the network, caches them in a local database, and turns stored
 * JSON strings back into items and view models for the detail screen. BaseApplication.sIsXinhunan
 * selects one of two backends. One is a coroutine API whose response is converted in memory. The
 * other is an RxJava observer API whose payload is first written through saveNewsDetail on an IO
 * thread. Both hand results to callbacks on the main thread. The remaining helpers only parse
 * strings kept in News_detail columns and return null when the string is empty or yields nothing.
 */
package cn.com.elrotor.mobile.xhnnews.detail

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.Base64

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.commonview.editorview.EditorViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.detail.api.NewsDetailApi
import cn.com.elrotor.mobile.xhnnews.detail.api.XhnRmtApiInterface
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.IMG
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import cn.com.elrotor.mobile.xhnnews.detail.bean.Tuji
import cn.com.elrotor.mobile.xhnnews.detail.bean.TujiForRmt
import cn.com.elrotor.mobile.xhnnews.detail.model.NewsDetailModelForXhnRmt
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.google.gson.reflect.TypeToken
import com.j256.ormlite.dao.RuntimeExceptionDao

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.util.ArrayList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Rx and coroutine results are used only through callbacks, so the returned Disposables and Jobs
 * are not stored anywhere.
 */
@SuppressLint("CheckResult")
class NewsDetailModel : BaseModel() {

    /**
     * Called when the screen closes. The requests' Disposables are not kept (see above), so there
     * is nothing to release.
     */
    override fun destroy() {
    }

    /**
     * Sends the request through NewsDetailApi.loadNewsDetail. Only on success does it record the
     * id with SharedPreferencesTools.setNewsZan. The caller's onSuccess runs before the id is
     * recorded, so code inside that callback cannot yet see the saved state.
     */
    fun praiseNews(id: String, callbackInterface: BaseCallbackInterface<BaseBean>) {
        NewsDetailApi.loadNewsDetail(id, object : NetworkObserver<BaseBean>(this) {
            override fun onSuccess(result: BaseBean?) {
                callbackInterface.onSuccess(result)
                SharedPreferencesTools.setNewsZan(id)
                callbackInterface.onFinish()
            }

            // A failed request leaves the stored preference untouched and still ends with
            // onFinish, so the caller always gets exactly one of onSuccess or onFailure followed
            // by onFinish.
            override fun onFailure(e: BaseBean?) {
                callbackInterface.onFailure(e)
                callbackInterface.onFinish()
            }
        })
    }

    fun loadNewsDetail(id: String, callbackInterface: BaseCallbackInterface<Any?>) {
        NewsDetailApi.getNewsDetail(id, object : NetworkObserver<NewsDetailPackage>(this) {
            override fun onSuccess(data: NewsDetailPackage) {
                // saveNewsDetail reads newsDetailPackage.data without a null check, so a package
                // without data must be sent down the failure path before it reaches the map.
                if (data.data == null) {
                    onFailure(data)
                    return
                }
                // The database write runs on the IO scheduler and the callback on the main thread.
                // The caller receives the News_detail that was built, not the raw package. Any
                // exception thrown while saving lands in the error consumer, which reports the
                // original package as a failure.
                Observable.just(data).observeOn(Schedulers.io())
                    .map { ndp -> saveNewsDetail(ndp, id) }
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ newsDetail ->
                        callbackInterface.onSuccess(newsDetail)
                        callbackInterface.onFinish()
                    }, { onFailure(data) })
            }

            // Wraps whatever BaseBean arrived into a NewsDetailPackage, so callers always get that
            // type on failure, whether the request failed or the server sent no data.
            override fun onFailure(error: BaseBean) {
                val ndp = NewsDetailPackage(error)
                callbackInterface.onFailure(ndp)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 解析单条评论
     */
    private fun parseComment(obj: JSONObject): Comment {
        // Builds one Comment from a server JSON object. Missing id, author, avatar or content
        // makes getString throw JSONException. dateline defaults to 0 when absent. upvote,
        // reply_num and reply are only set when present, so their defaults from Comment are kept
        // otherwise.
        val comment = Comment()
        comment.apply {
            ID = obj.getString("id")
            UserName = obj.getString("author")
            AddTime = obj.optLong("dateline")
            avatar = obj.getString("avatar")
            Content = obj.getString("content")
            if (obj.has("upvote")) {
                upvote = obj.getInt("upvote")// 点赞数量
            }
            if (obj.has("reply_num")) {
                reply_num = obj.getInt("reply_num")
            }
            if (obj.has("reply")) {
                replyStr = obj.getString("reply")
            }
        }
        return comment
    }

    /**
     *  Description     : 获取缓存评论
     */
    fun getCachedComments(context: Context, newsID: Long): List<Comment>? {
        // Reads comments cached for one article. The NewsID column is matched against the id as
        // text, so 42 is queried as "42".
        val helper = NewsDBHelper.getHelper(context)
        val commentDao = helper.getCachedDao(Comment::class.java)
        val comments = commentDao.queryForEq("NewsID", newsID.toString())
        //处理回复信息
        if (null != comments && comments.size > 0) {
            for (i in 0 until comments.size) {
                val comment = comments[i]
                // Each cached comment keeps its replies as a JSON array string in replyStr.
                // Replies are parsed into the comment's reply list here because only the string is
                // stored.
                if (!TextUtils.isEmpty(comment.replyStr)) {
                    try {
                        val replyArray = JSONArray(comment.replyStr)
                        for (n in 0 until replyArray.length()) {
                            comment.reply.add(parseComment(replyArray.getJSONObject(n)))
                        }
                    } catch (e: JSONException) {
                        e.printStackTrace()
                    }
                }
            }
        }
        return comments
    }


    /**
     * 获取内容详情
     */
    fun getDetailData(
        id: String?,
        classId: String?,
        zt: String?,
        what: Int,
        callbackInterface: BaseCallbackInterface<Any?>,
        from: String?
    ) {
        // The first branch calls the coroutine API on GlobalScope's default dispatcher, then
        // launches on Main to touch the callback. Failures on this path are passed as a String:
        // the error body, the exception message, or null.
        if (BaseApplication.sIsXinhunan) {
            GlobalScope.launch {
                val response = VocRmtApi.create(XhnRmtApiInterface::class.java)
                    .getNewsContent(id, BaseApplication.sAppId, classId)
                GlobalScope.launch(Dispatchers.Main) {
                    when (response) {
                        is NetworkResponse.ApiError -> callbackInterface.onFailure(response.body?.toString())
                        is NetworkResponse.NetworkError -> callbackInterface.onFailure(response.error?.message)
                        is NetworkResponse.Success -> {
                            // toNewsDetail may throw on an unexpected body. The exception's
                            // message is reported as the failure, and return@launch leaves the
                            // Main coroutine so onSuccess is not also called.
                            val newsDetail = try {
                                NewsDetailModelForXhnRmt.toNewsDetail(response.body)
                            } catch (e: Exception) {
                                callbackInterface.onFailure(e.message)
                                return@launch
                            }
                            callbackInterface.onSuccess(newsDetail)
                        }
                        is NetworkResponse.UnknownError -> callbackInterface.onFailure(response.error?.message)
                    }

                }
            }
        } else {
            // This branch mirrors loadNewsDetail but passes classId, zt, what and from to
            // NewsDetailApi.getNewsDetailPackage.
            NewsDetailApi.getNewsDetailPackage(
                id,
                classId,
                zt,
                what,
                object : NetworkObserver<NewsDetailPackage>(this) {
                    override fun onSuccess(data: NewsDetailPackage) {
                        // A refusal (no data, e.g. errorID 404) is a failure with its code.
                        if (data.data == null) {
                            onFailure(data)
                            return
                        }
                        // id is force-unwrapped inside map, so a null id throws there. Rx routes
                        // that to the error consumer, which reports the response package as a
                        // failure.
                        Observable.just(data).observeOn(Schedulers.io())
                            .map { ndp -> saveNewsDetail(ndp, id!!) }
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe({ newsDetail->
                                callbackInterface.onSuccess(newsDetail)
                                callbackInterface.onFinish()
                            }, { onFailure(data) })
                    }

                    override fun onFailure(error: BaseBean) {
                        val ndp = NewsDetailPackage(error)
                        callbackInterface.onFailure(ndp)
                        callbackInterface.onFinish()
                    }
                }, from)
        }

    }

    fun getDetailTextData(id: String, callbackInterface: BaseCallbackInterface<DetailTextBeanForXhnRmt>) {
        GlobalScope.launch {
            // Runs off the main thread on GlobalScope. Any non-Success response (API, network or
            // unknown error) is reduced to one failure object built with null, so the cause is not
            // passed on.
            val response = VocRmtApi.create(XhnRmtApiInterface::class.java).getNewsText(id, BaseApplication.sAppId)
            // Success and failure are both delivered on Main.
            if (response is NetworkResponse.Success) {
                GlobalScope.launch(Dispatchers.Main) {
                    callbackInterface.onSuccess(response.body)
                }
            } else {
                GlobalScope.launch(Dispatchers.Main) {
                    callbackInterface.onFailure(DetailTextBeanForXhnRmt(null))
                }
            }


        }
    }

    /**
     * An empty or null-free blank string returns null without parsing. Otherwise the stored JSON
     * array is read into a list of IMG. The anonymous TypeToken subclass keeps the generic element
     * type that Gson needs.
     */
    fun getImg(imgStr: String): List<IMG?>? {
        if (!TextUtils.isEmpty(imgStr)) {
            val imgType = object : TypeToken<ArrayList<IMG?>?>() {}.type
            return GsonUtils.fromLocalJson(imgStr, imgType)
        }
        return null
    }

    /**
     * 根据id 来获取news_detail
     */
    fun findNewsDetail(id: String): News_detail? {
        // An empty id is treated as "no cached article" and the database is not queried.
        if (TextUtils.isEmpty(id)) {
            return null
        }
        val dao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(News_detail::class.java)
        val detailsList = dao.queryForEq("ID", id)
        // The ID column is queried with queryForEq, so several matches are possible; only the
        // first row is returned.
        return if (detailsList.isEmpty()) null else detailsList[0]
    }

    /**
     * Rebuilds the "push list" block from a stored JSON array of News_list items. The items are
     * wrapped in a fresh News_list as its data, because the converter takes a News_list.
     */
    fun getPushList(pushListString: String): EditorViewModel? {
        if (!TextUtils.isEmpty(pushListString)) {
            val pushListTest = object : TypeToken<List<News_list>>() {}.type
            val news = News_list()
            news.data = GsonUtils.fromLocalJson(pushListString, pushListTest)
            // The converter may return null, and in that case the method returns null instead of a
            // marked view model.
            val pushList = NewsListConverterUtil.convertToEditorViewModel(news,1)
            pushList?.apply {
                isPushList = true
            }

            return pushList

        }
        return null
    }

    /**
     * Returns null for an empty string, an empty or unparseable list, or an empty result from
     * News_list.parseNewsList. Items the converter maps to null are dropped, so a non-null empty
     * list can still come back.
     */
    fun getRelatedNews(relatedStr: String): List<BaseViewModel>? {
        if (!TextUtils.isEmpty(relatedStr)) {
            val arrayListTypeToken = object : TypeToken<List<NewsListBean.NewsItemRelated>>() {}
            val list =
                GsonUtils.fromLocalJson<ArrayList<NewsListBean.NewsItemRelated>>(relatedStr, arrayListTypeToken.type)

            if (list == null || list.isEmpty()) return null

            val newsList = News_list.parseNewsList(
                list, null, false
            )
            if (newsList.isNotEmpty()) {
                val newsNormalViewModels =
                    ArrayList<BaseViewModel>()
                for (newsNormal in newsList) {
                    // A row with a picture, or (text only) without.
                    NewsListConverterUtil.convertNewsItem(newsNormal, null)?.let { newsNormalViewModels.add(it) }
                }
                return newsNormalViewModels
            }
        }
        return null
    }

    /**
     * Same shape as getImg, reading gallery (Tuji) entries instead of images.
     */
    fun getTuji(tujiStr: String): List<Tuji?>? {
        if (!TextUtils.isEmpty(tujiStr)) {
            val tujiType = object : TypeToken<ArrayList<Tuji?>?>() {}.type
            return GsonUtils.fromLocalJson(tujiStr, tujiType)
        }
        return null
    }

    // 解析新华南图集列表
    fun getTujiForRmt(tujiStr: String): List<Tuji>? {
        // Reads the other backend's gallery JSON with Moshi and copies it into Tuji objects, so
        // later code handles one gallery type. A list that parses to null or to zero items returns
        // null.
        if (!TextUtils.isEmpty(tujiStr)) {
            val arrayListTypeToken = object : TypeToken<List<TujiForRmt>>() {}
            val list: List<TujiForRmt>? = MoshiUtils.fromJsonType(tujiStr, arrayListTypeToken.type)
            list?.let {
                if (list.size > 0) {
                    val resultList = ArrayList<Tuji>()
                    list.forEach {
                        val tuji = Tuji()
                        tuji.Content = it.content
                        tuji.ID = it.id
                        tuji.ImageUrl = it.pictureUrl
                        tuji.Title = it.title
                        // The source id fills both ID and TujiID, because TujiForRmt has only one
                        // id.
                        tuji.TujiID = it.id
                        resultList.add(tuji)
                    }
                    return resultList
                }
            }
        }
        return null
    }

    /**
     * Builds one banner from a JSON array of ads. JSONArray and getJSONObject throw JSONException
     * on malformed input, and nothing here catches it, so the caller receives that exception.
     */
    fun parseBannerAds(adimg: String): BannerViewModel? {
        if (!TextUtils.isEmpty(adimg)) {
            val newsBadAdList: MutableList<News_ad> =
                ArrayList()
            val adlist = JSONArray(adimg)
            for (i in 0 until adlist.length()) {
                val adItem = adlist.getJSONObject(i)
                val newsBadAd = News_ad()
                // The two backends use different key names for the ad id and picture
                // ("id"/"picture" versus "ID"/"pic"); "url" is read the same way for both. A
                // missing key leaves that News_ad field at its default, but the ad is still added.
                if (BaseApplication.sIsXinhunan) {
                    if (adItem.has("id")) {
                        newsBadAd.adID =
                            adItem.getString("id")
                    }
                    if (adItem.has("picture")) {
                        newsBadAd.ImgUrl =
                            adItem.getString("picture")
                    }
                } else {
                    if (adItem.has("ID")) {
                        newsBadAd.adID =
                            adItem.getString("ID")
                    }
                    if (adItem.has("pic")) {
                        newsBadAd.ImgUrl =
                            adItem.getString("pic")
                    }
                }
                if (adItem.has("url")) {
                    newsBadAd.LinkUrl =
                        adItem.getString("url")
                }
                // Every ad parsed here gets ADType "6", whatever the JSON contains.
                newsBadAd.ADType = "6"
                newsBadAdList.add(newsBadAd)
            }
            // An empty array ("[]") yields no banner, so null is returned.
            if (!newsBadAdList.isEmpty()) {
                val bannerViewModel =
                    BannerViewModel()
                bannerViewModel.items.addAll(newsBadAdList)
                return bannerViewModel
            }
        }
        return null
    }

    /**
     * 缓存抓取到的新闻内容
     */
    fun saveNewsDetail(newsDetailPackage: NewsDetailPackage, id: String): News_detail {
        // Converts a server package into a News_detail row and inserts or updates it. data must be
        // non-null. Callers run this on the IO scheduler, and any exception it throws becomes
        // their failure callback.
        val helper = NewsDBHelper.getHelper(BaseApplication.INSTANCE)
        val dao = helper.getCachedDao<RuntimeExceptionDao<News_detail, String>, News_detail>(News_detail::class.java)
        // The existing row is looked up by the id parameter, while the new row's ID comes from
        // data.ID. Insert or update below depends on that lookup.
        val details = dao.queryForId(id)
        val detail = News_detail()
        detail.ID = newsDetailPackage.data.ID.toString()
        if (!TextUtils.isEmpty(newsDetailPackage.data.ClassID)) {
            detail.ClassID = newsDetailPackage.data.ClassID
        }
        // With the first backend only these fields are copied. Otherwise related, comment, adimg,
        // pushlist and huati are moved from data up onto the package. The serialization further
        // down reads them from the package either way, so for the first backend they are saved
        // only if already set there.
        if (BaseApplication.sIsXinhunan) {
            detail.desc = newsDetailPackage.data.desc
            detail.flag = newsDetailPackage.data.flag
            detail.ClassStore = newsDetailPackage.data.ClassStore
            detail.isStore = newsDetailPackage.data.isStore
            detail.Source = newsDetailPackage.data.Source
        } else {
            newsDetailPackage.related = newsDetailPackage.data.related
            newsDetailPackage.comment = newsDetailPackage.data.comment
            newsDetailPackage.adimg = newsDetailPackage.data.adimg
            newsDetailPackage.pushlist = newsDetailPackage.data.pushlist
            newsDetailPackage.huati = newsDetailPackage.data.huati
        }
        detail.title = newsDetailPackage.data.title
        detail.editor_text = newsDetailPackage.data.editor_text
        // Optional fields are assigned only when non-null, so a null from the server leaves
        // News_detail's defaults in place.
        if (newsDetailPackage.data.share_desc != null) {
            detail.share_desc = newsDetailPackage.data.share_desc
        }
        if (newsDetailPackage.data.share_img != null) {
            detail.share_img = newsDetailPackage.data.share_img
        }
        detail.channelId = newsDetailPackage.data.ParentID
        if (newsDetailPackage.data.ParentName != null) {
            detail.channelName = newsDetailPackage.data.ParentName
        }
        detail.icon_like = newsDetailPackage.data.icon_like
        detail.icon_liked = newsDetailPackage.data.icon_liked
        detail.Content = newsDetailPackage.data.Content
        // Content arrives Base64-encoded and is stored decoded as UTF-8, so for example "aGk=" is
        // stored as "hi". Invalid Base64 makes decode throw, which aborts the save.
        val bts = Base64.decode(detail.Content, Base64.DEFAULT)
        detail.Content = String(bts, Charsets.UTF_8)
        detail.content_text = newsDetailPackage.data.content_text
        detail.Editor = newsDetailPackage.data.Editor
        detail.Author = newsDetailPackage.data.Author
        detail.PublishTime = newsDetailPackage.data.PublishTime.toLong()
        detail.ClassCn = newsDetailPackage.data.ClassCn
        detail.absContent = newsDetailPackage.data.absContent
        detail.Url = newsDetailPackage.data.Url
        detail.pic = newsDetailPackage.data.pic
        if (newsDetailPackage.data.IsPic != null) {
            detail.IsPic = newsDetailPackage.data.IsPic.toInt()
        }
        detail.zt = newsDetailPackage.data.zt
        // Structured fields such as video, IMG, audio, contentvideo, pushlist, huati, related,
        // adimg and comment are stored as Gson JSON strings. getImg, getTuji, getPushList,
        // getRelatedNews and parseBannerAds parse these columns back.
        if (null != newsDetailPackage.data.video) {
            detail.video = GsonUtils.toJson(newsDetailPackage.data.video)
        }
        if (newsDetailPackage.data.replynumber != null) {
            detail.replynumber = newsDetailPackage.data.replynumber
        }
        detail.Hits = newsDetailPackage.data.Hits
        detail.css_type = newsDetailPackage.data.css_type
        detail.reply = newsDetailPackage.data.reply
        detail.zan = newsDetailPackage.data.support
        detail.isreply = newsDetailPackage.data.isreply
        detail.issupport = newsDetailPackage.data.issupport
        detail.isGoushou = newsDetailPackage.data.isindex
        // The gallery is serialized only when tnum parses above zero. A tnum of "0" stores no
        // tuji, even if the package has one.
        if (newsDetailPackage.data.tnum != null) {
            detail.tnum = newsDetailPackage.data.tnum.toInt()
            if (detail.tnum > 0 && null != newsDetailPackage.data.tuji) {
                detail.tuji = GsonUtils.toJson(newsDetailPackage.data.tuji)
            }
        }
        if (null != newsDetailPackage.data.IMG) {
            detail.img = GsonUtils.toJson(newsDetailPackage.data.IMG)
        }
        if (null != newsDetailPackage.data.audio) {
            detail.audio = GsonUtils.toJson(newsDetailPackage.data.audio)
        }
        if (null != newsDetailPackage.data.contentvideo) {
            detail.contentvideo = GsonUtils.toJson(newsDetailPackage.data.contentvideo)
        }
        if (null != newsDetailPackage.pushlist) {
            detail.pushlist = GsonUtils.toJson(newsDetailPackage.pushlist)
        }
        if (null != newsDetailPackage.huati) {
            detail.huati = GsonUtils.toJson(newsDetailPackage.huati)
        }
        if (null != newsDetailPackage.related) {
            detail.related = GsonUtils.toJson(newsDetailPackage.related)
        }
        if (null != newsDetailPackage.adimg) {
            detail.adimg = GsonUtils.toJson(newsDetailPackage.adimg)
        }
        if (null != newsDetailPackage.comment) {
            detail.comment = GsonUtils.toJson(newsDetailPackage.comment)
        }
        // A missing row is created. An existing row is overwritten only when the new object is not
        // equal under News_detail's equals, so a row judged equal is not written again.
        if (details == null) {
            dao.create(detail)
        } else if (details != detail) {
            dao.update(detail)
        }
        // Returns the freshly built object rather than the row read from the database. This is
        // what loadNewsDetail and getDetailData pass to onSuccess.
        return detail
    }
}
