/*
 * Loads a channel's news list and turns it into one banner view model. loadData picks one of two
 * APIs from BaseApplication.sIsXinhunan and subscribes with a BaseObserver built on this model.
 * onSuccess reads the item list from the field that matches the same flag and passes it to
 * buildBannerViewModels. That method maps each NewsItem to a News_ad and wraps them all in a
 * single BannerViewModel. The result reaches listeners through notifyResultToListeners with the
 * cache flag, and errors go to loadFail.
 */
package com.evnedor.wxhn.newslist.home.views.banner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.MathUtil
import cn.com.elrotor.mobile.common.utils.TagUtil
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.home.api.CgiNewsListApiInterface
import com.evnedor.wxhn.newslist.home.api.XhnCloudNewsListApiInterface
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import kotlin.jvm.JvmStatic

class BannerModel : MvvmBaseModel<NewsListBean, List<BaseViewModel>> {
    companion object {
        /**
         * The constructor joins this prefix with classId, the robot flag and from to form the
         * cache key, so each combination is stored separately.
         */
        private const val prefKeyPrefix = "banner_view_model_pref_key_"

        @JvmStatic
        fun buildBannerViewModels(
            dataList: List<NewsListBean.NewsItem>, classId: String?, bannerRatio: Int
        ): List<BaseViewModel>? {
            val newAdList: MutableList<News_ad> = ArrayList()
            for (newsItem in dataList) {
                val news_ad = News_ad()
                news_ad.newsListString =
                    GsonUtils.toJson(News_list.parseNewsItem(News_list(), newsItem, classId, false))
                // tid is set only when tId is non-null; a null leaves News_ad's default.
                newsItem.tId?.let {
                    news_ad.tid = it
                }
                news_ad.ImgUrl = newsItem.ypic
                // adID comes from iD under sIsXinhunan and from tId otherwise. It is set only when
                // that value passes MathUtil.isNumber.
                if (BaseApplication.sIsXinhunan){
                    if (MathUtil.isNumber(newsItem.iD)){
                        news_ad.adID = newsItem.iD
                    }
                }else{
                    if (MathUtil.isNumber(newsItem.tId)) {
                        news_ad.adID = newsItem.tId
                    }
                }
                // ypic keeps the original picture even when ImgUrl is later replaced by the video
                // cover.
                news_ad.ypic = newsItem.ypic
                news_ad.classid = classId
                news_ad.ADName = newsItem.title
                news_ad.LinkUrl = newsItem.url
                news_ad.ADType =
                    newsItem.isAtlas.toString() // 保存是否是图集
                news_ad.reply = newsItem.reply.toString()
                news_ad.spannableText = TagUtil.buildTagText(
                    newsItem.title_tag,
                    newsItem.title,
                    newsItem.title_tag_color,
                    newsItem.title_tag_bgcolor
                )
                newsItem.title_tag?.let {
                    news_ad.tag = it
                }
                news_ad.from = newsItem.from

                news_ad.live = GsonUtils.toJson(newsItem.live)
                news_ad.publishTime = newsItem.publishTime
                news_ad.classCn = newsItem.classCn
                news_ad.Statusdirect = newsItem.statusdirect
                // 视频信息
                newsItem.video?.let {
                    // A JSON null video is skipped. Otherwise the element is serialized back to
                    // JSON and parsed as a VideoPackage.
                    if (!it.isJsonNull) {
                        val video = VideoPackage.parser(GsonUtils.toJson(newsItem.video))
                        if (!TextUtils.isEmpty(video.miniUrl)) {
                            news_ad.miniUrl = video.miniUrl
                            news_ad.ImgUrl = video.cover  // 有 miniUrl 时用视频封面替换 Banner 大图
                        }
                    }
                }
                newAdList.add(news_ad)
            }
            if (newAdList.size > 0) {
                val bannerViewModel = BannerViewModel()
                bannerViewModel.items = ArrayList(newAdList)
                bannerViewModel.selectedIndex = bannerRatio
                return listOf(bannerViewModel)
            }
            return null
        }
    }

    private val modelListener: IBaseModelListener<List<BaseViewModel>>
    private val classId: String
    private val from: String
    private var isRobot = false

    /**
     * robot is an optional vararg and only its first value is read. With none given, isRobot stays
     * false and the cache key contains false.
     */
    constructor(
        iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        classId: String?,
        from: String?,
        vararg robot: Boolean
    ) : super(
        true,
        prefKeyPrefix + classId + "_classIds:" + (if (robot.isNotEmpty()) robot[0] else false) + "_from:" + from,
        null,
        false,
        iBaseModelListener
    ) {
        modelListener = iBaseModelListener
        if (robot.isNotEmpty()) {
            this.isRobot = robot[0]
        }
        // A null classId or from becomes an empty string; loadData then treats it as no channel or
        // no from value.
        this.classId = if (classId == null) "" else classId
        this.from = if (from == null) "" else from
    }

    override fun onSuccess(value: NewsListBean, isFromCache: Boolean) {
        // The item list sits in data.value under sIsXinhunan and in data.data otherwise, matching
        // the two APIs used in loadData.
        val banner = if (BaseApplication.sIsXinhunan) value.data.value else value.data.data
        // bannerRatio is 11 when the appid string equals "122" ignoring case, and -1 otherwise.
        // For example, appid "122" gives selectedIndex 11.
        notifyResultToListeners(
            value,
            buildBannerViewModels(
                banner, classId,
                if ("122".equals(
                        BaseApplication.INSTANCE!!.resources.getString(R.string.appid),
                        true
                    )
                ) 11 else -1
            ), isFromCache
        )
    }


    override suspend fun loadData() {
        // An empty or "0" classId returns without a request and notifies no listener.
        if (TextUtils.isEmpty(classId) || "0" == classId) {
            return
        }
        // Under sIsXinhunan, the CGI API gets the version, an action name and classId, plus from
        // and robot only when set (null otherwise). Otherwise the cloud API gets the appid,
        // classId and an id looked up through NewsDBHelper.
        val observable = if (BaseApplication.sIsXinhunan) CgiApi.createService(
            CgiNewsListApiInterface::class.java
        ).getNewsList(
            BaseNetworkApi.versionName,
            "get_news_list",
            classId,
            if (TextUtils.isEmpty(from)) null else from,
            if (isRobot) "1" else null
        ) else {
            ApixhncloudApi.createService(XhnCloudNewsListApiInterface::class.java).getNewsList(
                BaseApplication.INSTANCE!!.resources.getString(R.string.appid),
                classId,
                NewsDBHelper.getIdByLboClassId(classId)
            )
        }
        observable!!.subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
