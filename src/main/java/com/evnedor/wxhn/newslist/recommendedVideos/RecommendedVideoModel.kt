/*
 * Loads a video's lead item and its related videos from the cloud news-list API and delivers them
 * to the listener. loadData requests the current page by app id and news id and subscribes a
 * BaseObserver that reports back into onSuccess or onError. onSuccess tags everything with
 * mClassId, and onError hands the message to loadFail.
 */
package com.evnedor.wxhn.newslist.recommendedVideos

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import com.evnedor.wxhn.newslist.home.api.XhnCloudNewsListApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 模型，加载数据并通知监听者
 */
class RecommendedVideoModel(private val iBaseModelListener: IBaseModelListener<List<RecommendedVideoData>>,
                            val mClassId: String
                           , val mNewsId: String
                           , val from: String) : MvvmBaseModel<NewsListBean, List<RecommendedVideoData>>(true, null, null, false, iBaseModelListener) {

    override fun onSuccess(t: NewsListBean, isFromCache: Boolean) {
        if (isFirstPage()) {
            // Only first-page responses with a non-null lasttime are stored, so later pages keep
            // the first page's value.
            if (t.data.lasttime != null) {
                lasttime = t.data.lasttime
            }
        }
        var data = RecommendedVideoData()
        // With no lead news, newsList and model keep their defaults, but children are still built
        // from the value array.
        if (t.data.news != null) {
            data.newsList = News_list.parseNewsItem(News_list(), t.data.news, mClassId, false)
            data.model = NewsListConverterUtil.convertVideoItem(data.newsList, mClassId)
        }
        data.children =
                NewsListConverterUtil.convertVideoList( News_list.parseNewsList(t.data.value, mClassId, false), mClassId)

        // Each response is wrapped as a single-element list, so the listener gets one
        // RecommendedVideoData per page.
        notifyResultToListeners(t, mutableListOf(data), isFromCache)
    }

    override suspend fun loadData() {
        ApixhncloudApi.createService(
                XhnCloudNewsListApiInterface::class.java).getVideoNewsList(BaseApplication.sAppId, mNewsId, "" + page)?.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }



    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    private var lasttime = ""
}
