/*
 * Loads one page of a video collection for the given tid and collection_id through getCollection,
 * using the page counter that MvvmBaseModel keeps because the model is built with isPaging = true.
 * A successful response goes to onSuccess, which hands the response body to the listeners.
 * Failures are passed to showError, whether they arrive as a NetworkResponse variant in loadData
 * or as a ResponseThrowable in onError.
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
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

class VideoCollectionModelForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<XhnRmtCollectionVideoData>>,
    private val tid: String,
    private val collection_id: String
) : MvvmBaseModel<XhnRmtCollectionVideoData, List<XhnRmtCollectionVideoData>>(isPaging = true, null, null, listener = iBaseModelListener) {

    private var lastValue = ""

    override fun onSuccess(t: XhnRmtCollectionVideoData, isFromCache: Boolean) {
        val viewModelList = mutableListOf<BaseViewModel>()

        t?.collectionVideo?.news?.list?.forEach {
            val viewModel = it.newsId?.let { newsId ->
                XhnRmtNewsListConverterUtil.createNewsModel(it, newsId, false)
            }
            viewModel?.router = XhnRmtNewsListConverterUtil.getRouter(it)
            viewModel?.let { vm -> viewModelList.add(vm) }
        }

        // Only the raw collection data is delivered to the listeners.
        val result = mutableListOf<XhnRmtCollectionVideoData>()
        // The parameter type is non-null, so the list holds exactly one item, the whole response
        // for this page, and listeners get a one-element list each time.
        t?.let { result.add(it) }

        // The raw bean goes in as the first argument and the wrapped list as the result, with the
        // cache flag passed through unchanged.
        notifyResultToListeners(t, result, isFromCache)
    }

    /**
     * The page counter is sent as a string, so page 1 becomes "1", and each call asks for whatever
     * page the base class holds at that moment.
     */
    override suspend fun loadData() {
        // Every failure variant ends in showError, and the message may be null.
        when (val result = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getCollection(
                BaseApplication.sAppId,
                tid,
                collection_id,
                page.toString()
            )) {
            is NetworkResponse.Success -> onSuccess(result.body, false)
            is NetworkResponse.ApiError -> showError(result.body?.toString())
            is NetworkResponse.NetworkError -> showError(result.error?.message)
            is NetworkResponse.UnknownError -> showError(result.error?.message)
        }
    }

    /**
     * A ResponseThrowable is reported through the same showError path as the failures in loadData,
     * passing only its message.
     */
    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
