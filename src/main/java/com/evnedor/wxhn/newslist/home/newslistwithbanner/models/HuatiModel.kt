/*
 * Loads one page of a topic news list for a class id through the Xhnapi service and converts it
 * into news view models for the listener. loadData builds the signed request and subscribes a
 * BaseObserver that is given this model. onSuccess turns a received bean into view models.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnapiApi
import com.evnedor.wxhn.newslist.home.api.XhnapiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 * 二级栏目获取新闻列表数据Model
 *
 */
class HuatiModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val mClassId: String) :
    MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // The deviceid, time and hash values for the request come from the params generated for
        // "huatinew".
        val params = XhnapiApi.getParams("huatinew")
        val apiObservable = XhnapiApi.createService(XhnapiInterface::class.java)
            .getHuatiList(
                mClassId,
                page.toString(),
                params["deviceid"],
                params["time"],
                params["hash"]
            )
        // loadData returns once it has subscribed and does not wait for the response.
        apiObservable.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>));
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }

    override fun onSuccess(t: NewsListBean, isFromCache: Boolean) {
        // Rows are parsed from data.value with the class id and then converted. The listener gets
        // the bean together with that list.
        val viewModels =
            NewsListConverterUtil.convertNewsList(News_list.parseNewsList(t.data?.value, mClassId, false))
        notifyResultToListeners(t, viewModels, isFromCache)
    }
}
