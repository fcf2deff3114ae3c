/*
 * Fetches one page of a topic list for a class id with a suspending call, sending only the app id,
 * class id and current page. No "from" value or local lookup is involved. The response variant
 * decides between onSuccess and showError. onSuccess turns each item into a view model, sets its
 * router and notifies listeners with the bean and the resulting list.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class LeaderRelatedNewsAndZhuantiTagNewsListModelForXhnRmt(
     private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String
) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, false, iBaseModelListener) {

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getTopicList(
                BaseNetworkApi.appId,
                mClassId,
                page.toString()
            )
        // Every failure variant ends in showError, and its message may be null. Success is
        // always reported as not from cache.
        when (response){
            is NetworkResponse.Success -> {
                // The body is handed to onSuccess here, directly inside loadData, instead of going
                // through an observer.
                onSuccess(response.body, false)
            }
            is NetworkResponse.ApiError -> {
                showError(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                showError(response.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                showError(response.error?.message)
            }
        }
    }

    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
        val list = mutableListOf<BaseViewModel>()
        // A null data or list still leads to notifyResultToListeners, with an empty list.
        t.data?.list?.forEach { item ->
            val converted = XhnRmtNewsListConverterUtil.createNewsModel(item, "")
            // Items for which createNewsModel returns null are dropped. For example, 10 items with
            // 2 unconvertible ones yield a list of 8.
            if (converted != null) {
                // The router is assigned after conversion, taken from the same source item.
                converted.router = XhnRmtNewsListConverterUtil.getRouter(item)
                list.add(converted)
            }
        }
        notifyResultToListeners(
            t,
            list,
            isFromCache
        )
    }
    /**
     * loadData reports its own failures through showError directly, so it never routes them
     * through this method.
     */
    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }



}
