/*
 * Loads one page of a paged news list from the remote API's media-list endpoint and hands it on as
 * view models. `loadData` sends the request and routes each response kind either to `onSuccess` or
 * to `loadFail`. `onSuccess` converts the response bean and passes both the raw bean and the
 * converted list to the listeners.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil

/**
 * Paging is on, so the inherited `page` counter is sent with each request, and no cache preference
 * key is given.
 */
class XinHuNanHaoRecommendPageModel (iBaseModelListener: IBaseModelListener<List<BaseViewModel>>): MvvmBaseModel<XhnRmtPageNewsListBean, List<BaseViewModel>>(
    isPaging = true,
    cachePreferenceKey = null,
    null,
    listener = iBaseModelListener
) {

    override fun onSuccess(t: XhnRmtPageNewsListBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>()
        // The converter's second argument gets an empty string here, while `TouTiaoModelForXhnRmt`
        // passes its class id in that slot.
        list.addAll(XhnRmtNewsModuleListConverterUtil.buildPageModels(t, ""))

        notifyResultToListeners(t, list, isFromCache)
    }

    override suspend fun loadData() {
        // The page number goes out as a string together with the app id, and every outcome lands
        // in exactly one branch below.
        when (val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getH5MediaList(BaseApplication.sAppId, page.toString())) {
            is NetworkResponse.Success -> {
                // Fresh network data is always reported with `isFromCache` false.
                onSuccess(response.body,  false)
            }
            is NetworkResponse.ApiError -> {
                // The failure message is the error body's string form, which is null when the body
                // is null.
                loadFail(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }

    /**
     * Errors the base model raises as `ResponseThrowable` go down the same `loadFail` path as
     * failed responses.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
