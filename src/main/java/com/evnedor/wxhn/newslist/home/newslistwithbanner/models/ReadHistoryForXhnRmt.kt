/*
 * Loads the signed-in user's read history page by page and turns each item into a news list view
 * model with a router. loadData reads the oauth_token user info from SharedPreferencesTools on
 * every call. It sends that with the app id and current page, then passes a success to onSuccess
 * and each failure kind to loadFail. No paging anchor is kept, so each request depends only on the
 * page number.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 阅读记录
 */
@StabilityInferred(parameters = 0)
class ReadHistoryForXhnRmt(private val listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
        true, null, null,
        listener = listener
    ) {


    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>()
        // Items get an empty class id. Null conversions are dropped, and for them the router
        // assignment is skipped by the safe call.
        t?.data?.newsItems?.forEach {
            val newsListViewModel = XhnRmtNewsListConverterUtil.createNewsModel(it, "")
            newsListViewModel?.router = XhnRmtNewsListConverterUtil.getRouter(it)
            if (newsListViewModel != null) {
                list.add(newsListViewModel)
            }
        }
        // Both the raw bean and the converted list go to listeners, with isFromCache passed
        // through.
        notifyResultToListeners(t, list, isFromCache)
    }

    override suspend fun loadData() {
        val result = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getReadHistory(
                SharedPreferencesTools.getUserInfo("oauth_token"),
                BaseApplication.sAppId,
                page.toString(),
                )

        when (result) {
            is NetworkResponse.ApiError -> {
                loadFail(result.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                // 无网络
                loadFail(result.error?.message)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(result.error?.message)
            }
            is NetworkResponse.Success -> {
                // Fresh network results are always reported as not from cache.
                onSuccess(result.body as XhnRmtNewsListBean, false)
            }
        }
    }

    /**
     * Any ResponseThrowable is reduced to its message and reported through loadFail.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
