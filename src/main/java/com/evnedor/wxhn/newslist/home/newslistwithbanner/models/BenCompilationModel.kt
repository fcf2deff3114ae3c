/*
 * Fetches the compilation news list for one topic and turns it into view models for a listener.
 * loadData sends the app id and topic id through ApixhncloudApi and subscribes a BaseObserver that
 * is given this model. onSuccess parses the nested result.data?.data into rows, converts them with
 * the video converter and forwards them, and onError shows the error message.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

class BenCompilationModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, topic_id: String) :
    MvvmBaseModel<NewsListBean, List<BaseViewModel>>(
        true,
        null,
        null,
        listener = iBaseModelListener
    ) {
    private val topicId = topic_id
    override fun onSuccess(
        result: NewsListBean,
        isFromCache: Boolean
    ) {
        var articleModelList =
            News_list.parseNewsList(result.data?.data)
        var newsList = NewsListConverterUtil.convertVideoList(articleModelList)

        // Both the raw bean and the converted list go to the listeners, and the cache flag is
        // passed through unchanged.
        notifyResultToListeners(result, newsList, isFromCache)
    }

    override suspend fun loadData() {
        // An empty topicId is sent as null, not as an empty string.
        ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            .getCompilationNewsList(
                BaseNetworkApi.appId,
                if (TextUtils.isEmpty(topicId)) null else topicId,
            )
            .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
