/*
 * Loads one column's paged headline list, chosen by `mClassId`, and converts each page into view
 * models for the listener. The base model gets a cache key built per class id and runs its
 * coroutines in the scope of the owning ViewModel. Every request also carries a page token.
 * `onSuccess` captures that token only when the first page arrives and reuses it for all later
 * pages. A first page must therefore succeed before load-more requests carry a token taken from
 * the server.
 */
package com.evnedor.wxhn.newslist.home.toutiao

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsModuleListConverterUtil
import kotlinx.coroutines.CoroutineScope

class TouTiaoModelForXhnRmt(
        private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
        private val mClassId: String,
        private val viewModelScope: CoroutineScope, // ViewModel 的 scope
) : MvvmBaseModel<XhnRmtPageNewsListBean, List<BaseViewModel>>(
        isPaging = true,
        cachePreferenceKey = PREF_KEY_PREFIX + mClassId,
        null,
        isMoshi = true,
        listener = iBaseModelListener,
        modelCoroutineScope = viewModelScope
) {
    /**
     * This is shared between `onSuccess`, which writes it, and `loadData`, which sends it on every
     * request.
     */
    private var pageToken = ""
    companion object {
        private const val PREF_KEY_PREFIX = "xhn_rmt_pref_key_"
    }

    override fun onSuccess(t: XhnRmtPageNewsListBean, isFromCache: Boolean) {
        // Only a first-page result replaces the token, so later pages keep sending the token their
        // first page gave. A null `data` or token resets it to the initial value.
        if (isFirstPage()) {
            // 缓存起来，用于加载更多
            pageToken = t?.data?.pageToken?.toString() ?: ""

        }
        // The class id goes to the converter as well, so the built models know which column they
        // belong to.
        notifyResultToListeners(t, XhnRmtNewsModuleListConverterUtil.buildPageModels(t, mClassId), isFromCache)
    }

    override suspend fun loadData() {
        // The arguments are, in order, the column, the app id, the page number as a string, the
        // constant "0", the current city code and the stored token.
        when (val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getH5Data(
                mClassId,
                BaseApplication.sAppId,
                page.toString(),
                "0",
                ChangeCityColumnLiveData.getCityCode(),
                pageToken
            )) {
            is NetworkResponse.Success -> {
                onSuccess(response.body, false)
            }
            is NetworkResponse.ApiError -> {
                // A null error body gives a null failure message.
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
     * Exceptions the base model reports end in the same `loadFail` path as failed responses.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
