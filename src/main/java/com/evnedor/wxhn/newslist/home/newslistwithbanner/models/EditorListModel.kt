/*
 * Loads pages of an editor news list and marks where each day's items begin and end. loadData
 * calls getEditor with the page number and passes a Success body to onSuccess. onSuccess wraps
 * each converted item in an EditorSubViewModel, sets isFirstOfDay and isLastOfDay by comparing
 * neighbouring publish times, and forwards the list. lastPublishTime carries the last item's time
 * from one page to the next, so pages must be loaded in order for the first item of a later page
 * to be marked correctly.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.editor.EditorSubViewModel

class EditorListModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(
        true,
        null,
        null,
        listener = iBaseModelListener
    ) {
    /**
     * Publish time of the last item of the most recent non-empty page, and 0 before any page has
     * had items. It is compared with the first item of the following page.
     */
    var lastPublishTime: Long = 0
    override fun onSuccess(
        result: XhnRmtNewsListBean,
        isFromCache: Boolean
    ) {
        // Built as a list of Any and cast to List<BaseViewModel> when forwarded.
        var newsList = arrayListOf<Any>()
        if (result.data != null && result.data!!.list != null) {
            result.data!!.list!!.forEach {
                // Items for which createNewsModel returns null are skipped, so the positions below
                // count kept items only.
                var itemVM = XhnRmtNewsListConverterUtil.createNewsModel(it, "") ?: return@forEach
                itemVM.router = XhnRmtNewsListConverterUtil.getRouter(it)
                var subViewModel = EditorSubViewModel()
                subViewModel.newsViewModel = itemVM
                newsList.add(subViewModel)
            }
            // mark the first and the last item of each day
            for (position in 0..newsList.size - 1) {
                var vm = newsList[position] as EditorSubViewModel
                // The first item of the first page always starts a day, whatever lastPublishTime
                // holds.
                if (isFirstPage() && position == 0) {
                    vm.isFirstOfDay = true
                } else {
                    // On a later page, item 0 is compared with the previous page's last item. For
                    // example, if both fall on the same day, item 0 is not marked.
                    var beforePublishTime = lastPublishTime
                    if (position != 0) {
                        var before = newsList[position - 1] as EditorSubViewModel
                        beforePublishTime = before.newsViewModel.getRouter().publishTime
                    }
                    var publishTime = (newsList[position] as EditorSubViewModel).newsViewModel.getRouter().publishTime
                    if (!DateUtil.isSameDay(
                            beforePublishTime * 1000,
                            publishTime * 1000
                        )
                    ) {
                        vm.isFirstOfDay = true
                    }
                }
                // The last item of a page is never marked isLastOfDay, since the next page's items
                // are not known here.
                if (position < newsList.size - 1) {
                    var after = newsList[position + 1] as EditorSubViewModel
                    if (!DateUtil.isSameDay(
                            after.newsViewModel.getRouter().publishTime * 1000,
                            vm.newsViewModel.getRouter().publishTime * 1000
                        )
                    ) {
                        vm.isLastOfDay = true
                    }
                }
            }
            // An empty page leaves lastPublishTime as it was.
            if (newsList.isNotEmpty()) {
                lastPublishTime = (newsList[newsList.size - 1] as EditorSubViewModel).newsViewModel.getRouter().publishTime
            }
        }
        notifyResultToListeners(result, newsList as List<BaseViewModel>, isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // The current time in milliseconds is sent with every request. Only Success reaches
        // onSuccess, and it always passes isFromCache as false.
        when (val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getEditor(
                page.toString(),
                System.currentTimeMillis().toString(),
                "1"
            )
        ) {
            is NetworkResponse.Success -> {
                onSuccess(response.body as XhnRmtNewsListBean, false)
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

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
