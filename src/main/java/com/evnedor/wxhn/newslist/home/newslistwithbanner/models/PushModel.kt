/*
 * Loads a paged push news list from one of two backends, chosen by BaseApplication.sIsXinhunan. It
 * converts the items to view models and regroups them under date headers before notifying
 * listeners. When the flag is false, results arrive in onSuccess as a NewsListBean parsed through
 * News_list and NewsListConverterUtil. When it is true, loadData handles the response inline. Both
 * paths end in insertStickyHeaders. It keeps only NewsNormalViewModel items, wraps each in a
 * ReWenViewModel carrying its formatted date, and adds a StickyHeaderFor24HourHotNewsViewModel
 * wherever the date changes. lastDate links consecutive pages, so a page that starts on the
 * previous page's last date gets no repeated header.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.rewen.ReWenViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel

@StabilityInferred(parameters = 0)
class PushModel(private val listener: IBaseModelListener<List<BaseViewModel>>, private val classId: String) : MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, listener = listener) {

    /**
     * Holds the date of the last item of the most recently processed page. Only the first item of
     * a non-first page is compared against it.
     */
    var lastDate: String = ""

    /**
     * 根据是否是新闻，插入StickyHeader
     * [news,news,news...] --> [time1,news,news,time2,news,news，time3,news,news,...]
     */
    private fun insertStickyHeaders(datas: List<BaseViewModel>): List<BaseViewModel> {
        // Any item that is not a NewsNormalViewModel is dropped here and never reaches the result.
        val filterList = ArrayList<BaseViewModel>()
        // 提取时间
        for (i in datas.indices) {
            if (datas[i] is NewsNormalViewModel) {
                val rewenViewModel = ReWenViewModel().apply {
                    newsNormal = datas[i] as NewsNormalViewModel
                    mDate = DateUtil.formatDate(newsNormal.timestamp)
                }
                filterList.add(rewenViewModel)
            }
        }

        val result = ArrayList<BaseViewModel>()

        for (i in filterList.indices) {
            // On the first page, the first item always gets a header, whatever lastDate holds.
            // Example: page one with dates [A, A, B] gives [hA, A, A, hB, B] and sets lastDate to
            // B. Page two with dates [B, C] then gives [B, hC, C].
            if(isFirstPage() && i==0) {
                result.add(StickyHeaderFor24HourHotNewsViewModel((filterList[i] as ReWenViewModel).mDate))
            } else {
                // On a non-first page, item 0 is compared with lastDate; every other item is
                // compared with its predecessor's date.
                var compareDate = lastDate
                if (i != 0) {
                    compareDate = (filterList[i - 1] as ReWenViewModel).mDate
                }
                if ((filterList[i] as ReWenViewModel).mDate != compareDate) {
                    result.add(StickyHeaderFor24HourHotNewsViewModel((filterList[i] as ReWenViewModel).mDate))
                }
            }
            result.add(filterList[i])
        }

        // An empty page leaves lastDate unchanged, so the next page compares against the last
        // non-empty page.
        if (filterList.isNotEmpty()) {
            lastDate = (filterList[filterList.size - 1] as ReWenViewModel).mDate
        }

        return result
    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // This branch delivers results through BaseObserver into onSuccess or onError. The
        // other branch notifies listeners directly.
        if(!BaseApplication.sIsXinhunan) {
            ApixhncloudApi.getService(QxrmtApiInterface::class.java)
                .getNewsList(BaseNetworkApi.appId, page.toString())
                .subscribe(BaseObserver(this, this))
        } else {
            val result = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
                .getPushList(page.toString(), System.currentTimeMillis().toString(), "1")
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
                    val list = ArrayList<BaseViewModel>()
                    (result.body as XhnRmtNewsListBean).data?.newsItems?.forEach {
                        // Push items get an empty class id. Unlike onSuccess's path, the router is
                        // set only after the null check.
                        val newsListViewModel = XhnRmtNewsListConverterUtil.createNewsModel(it, "")
                        if (newsListViewModel != null) {
                            newsListViewModel.router = XhnRmtNewsListConverterUtil.getRouter(it)
                            list.add(newsListViewModel)
                        }
                    }
                    // No raw bean is passed on this path, unlike onSuccess, which passes t along
                    // with the grouped list.
                    notifyResultToListeners(
                        null,
                        insertStickyHeaders(list),
                        false
                    )
                }
            }
        }

    }

    override fun onSuccess(t: NewsListBean, isFromCache: Boolean) {
        // The classId given to the constructor is attached while parsing the raw value of t.data.
        val newses = News_list.parseNewsList(t.data?.value, classId, false)
        val list = NewsListConverterUtil.convertNewsList(newses)
        notifyResultToListeners(t, insertStickyHeaders(list), isFromCache)
    }

    /**
     * Any ResponseThrowable is reduced to its message and reported through loadFail.
     */
    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
