/*
 * Loads one page of a news list for a class from the remote API and turns each item into a list
 * view model with a router. It then hands the list to the listener. loadData sends the current
 * page and latestId, routes each failure kind to loadFail and a success into onSuccess. The
 * constructor's key string joins the prefix, classId and classIds, so classId "12" with classIds
 * "3,4" gives "xhn_rmt_pref_key_12::3,4". latestId is set only when the first page succeeds and is
 * sent on every later request.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/**
 * 融媒体新闻列表的数据加载
 * 缓存key: xhn_rmt_pref_key_classId::classIds
 */
@StabilityInferred(parameters = 0)
class NewsListWithBannerModelForXhnRmt(
    private val listener: IBaseModelListener<List<BaseViewModel>>, private val classId: String?, private val classIds: String?) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
    true,
    NewsListWithBannerModelForXhnRmt.prefKeyPrefix + classId + "::" + classIds,
    null,
    true,
    listener) {
    /**
     * Empty until a first page succeeds, and sent as the first argument of getNewsList. Later
     * pages therefore use the maxId taken from page one.
     */
    private var latestId: String = ""


    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {

        if (isFirstPage()) {
            latestId = t?.data?.maxId.toString()
        }
        // Class info is bound only when t.data is present, before items are converted.
        t.data?.let { XhnRmtNewsListConverterUtil.bindClassInfo(it.classList, classId) }
        val list = ArrayList<BaseViewModel>()
        t.data?.newsItems?.forEach {
            // The class id for each item falls back from classId to classIds to an empty string.
            // For example, classId null with classIds "3,4" passes "3,4".
            val newsListViewModel = XhnRmtNewsListConverterUtil.createNewsModel(it, classId ?: classIds ?: "")
            newsListViewModel?.router = XhnRmtNewsListConverterUtil.getRouter(it)
            // Items the converter returns null for are dropped. For them the router assignment
            // above is skipped by the safe call.
            if (newsListViewModel != null) {
                list.add(newsListViewModel)
            }
        }
        // Both the raw bean and the converted list go to listeners, with isFromCache passed
        // through unchanged.
        notifyResultToListeners(t, list, isFromCache)
    }

    override suspend fun loadData() {
        val result = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getNewsList(latestId, classId, BaseApplication.sAppId, page.toString(), classIds)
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


    companion object {
        private const val prefKeyPrefix = "xhn_rmt_pref_key_"
    }
}
