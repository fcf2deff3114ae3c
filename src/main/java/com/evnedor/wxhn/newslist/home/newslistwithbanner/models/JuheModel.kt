/*
 * Loads one page of an aggregated news list for a class id and passes its rows to the listener as
 * view models. loadData sends the class id, page number, current time in milliseconds and "1". It
 * then sends a successful response to onSuccess and each failure type to showError. onSuccess
 * converts the news items one by one and keeps their order.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 二级栏目获取新闻列表数据Model
 *
 */
class JuheModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val mClassId: String) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
        val viewModels: MutableList<BaseViewModel> = mutableListOf();
        t.data?.news?.let { news ->
            for (data in news) {
                val vm = XhnRmtNewsListConverterUtil.createNewsModel(data, "")
                // Items for which createNewsModel returns null are dropped, so the list can be
                // shorter than data.news. Each kept model gets its router from the same item.
                vm?.let { model ->
                    model.router = XhnRmtNewsListConverterUtil.getRouter(data)
                    viewModels.add(model)
                }
            }
        }
        // When data or news is null, the listener still receives an empty list.
        notifyResultToListeners(t, viewModels, isFromCache)
    }

    override suspend fun loadData() {
        // ApiError reports the string form of its body, and network and unknown errors report
        // their message. Any other response type is ignored.
        when (val networkData = VocRmtApi.createService(NewsListModuleXhnRmtApiInterface::class.java).getJuhe(mClassId, page.toString(), System.currentTimeMillis().toString(), "1")) {
            is NetworkResponse.ApiError -> {
                showError(networkData.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                showError(networkData.error?.message)
            }
            is NetworkResponse.Success -> {
                onSuccess(networkData.body, false)
            }
            is NetworkResponse.UnknownError -> {
                showError(networkData.error?.message)
            }
            else -> {

            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
