/*
 * Fetches one page of media news for an account and type, turns each news item into a view model,
 * and sends the list to the listeners. Unlike the other models, loadData handles the whole
 * response itself and never calls onSuccess. Any exception in the request, other than
 * cancellation, is caught and reported through showError. The account_id and type default to ""
 * and "-1" when not given.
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
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class XHNHPersonalPageListModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val account_id: String? = "",
    private val type: String? = "-1"
) : MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /**
     * Success is handled inside loadData, so nothing reaches the listeners from here.
     */
    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
    }

    /**
     * Items for which createNewsModel returns null are skipped, and the rest keep the server's
     * order.
     */
    private fun convertToViewModels(t: XhnRmtNewsListBean): List<BaseViewModel> {
        val vmList = mutableListOf<BaseViewModel>()
        t.data?.newsItems?.forEach {
            val vm = XhnRmtNewsListConverterUtil.createNewsModel(it, "")
            vm?.router = XhnRmtNewsListConverterUtil.getRouter(it)
            vm?.let { vmList.add(vm) }
        }
        return vmList
    }

    override suspend fun loadData() {
        // The request runs in the caller's scope, so loadData returns after the result is handled.
        // Listeners are notified from that scope and nothing runs on once it is cancelled.
        try {
        coroutineScope {
            // The call is started with async and awaited straight away, so it runs as a child of
            // this scope and a failure in it cancels the scope and reaches the catch below.
            val newsListResult = async {
                VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getMediaNewsList(
                    BaseApplication.sAppId!!,
                    account_id!!,
                    page.toString(),
                    type
                )
            }
            val allData = mutableListOf<BaseViewModel>()
            when (val result = newsListResult.await()) {
                is NetworkResponse.Success -> {
                    // The converted items are appended to the empty list, so on success the
                    // listeners receive exactly this page's view models.
                    allData += convertToViewModels(result.body)
                    // No raw bean is passed, only the list of view models.
                    notifyResultToListeners(null, allData, false)
                }

                is NetworkResponse.ApiError -> {
                    if (allData.isEmpty()) {
                        showError(result.body?.toString())
                    } else {
                        notifyResultToListeners(null, allData, false)
                    }
                }

                is NetworkResponse.NetworkError -> {
                    if (allData.isEmpty()) {
                        showError(result.error?.message)
                    } else {
                        notifyResultToListeners(null, allData, false)
                    }
                }

                is NetworkResponse.UnknownError -> {
                    if (allData.isEmpty()) {
                        showError(result.error?.message)
                    } else {
                        notifyResultToListeners(null, allData, false)
                    }
                }
            }
        }
        } catch (e: CancellationException) {
            // Rethrowing keeps cancellation moving up to the caller instead of being shown to the
            // user as an error.
            throw e
        } catch (e: Exception) {
            // Any other exception, such as the NullPointerException from !!, is reported with its
            // message, which may be null.
            showError(e.message)
        }
    }

    override fun onError(e: ResponseThrowable) {
        // A null message is turned into an empty string before showError.
        showError(e?.message ?: "")
    }
}
