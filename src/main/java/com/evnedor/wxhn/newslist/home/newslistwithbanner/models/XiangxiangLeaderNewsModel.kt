/*
 * Loads one page of news for a leader id and turns it into view models for the listeners. loadData
 * subscribes to the getNews stream with a BaseObserver built from this model instead of waiting
 * for a NetworkResponse. The parsed results arrive in onSuccess, and failures are shown through
 * onError.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

class XiangxiangLeaderNewsModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mLeaderId: String
) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(isPaging = true, null, null, listener = iBaseModelListener) {

    override fun onSuccess(t: NewsListBean, isFromCache: Boolean) {
        // The raw items in t.data.data are parsed with parseNewsList, using the leader id and the
        // flag false, and then turned into view models.
        val viewModels: List<BaseViewModel> = NewsListConverterUtil.convertNewsList(
            News_list.parseNewsList(t.data.data, mLeaderId, false)
        )

        notifyResultToListeners(t, viewModels, isFromCache)
    }

    override suspend fun loadData() {
        ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            .getNews(
                BaseApplication.INSTANCE!!.getString(R.string.appid),
                mLeaderId,
                page.toString()
            )
            .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    /**
     * Only the message of the ResponseThrowable is passed to showError, and it may be null.
     */
    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
