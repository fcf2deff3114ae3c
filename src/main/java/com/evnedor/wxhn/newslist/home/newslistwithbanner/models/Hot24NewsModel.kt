/*
 * Loads one page of the 24-hour hot news or city news channel and turns it into a flat list of
 * rows with sticky date headers. loadData picks the request from channelname and page, sends a
 * successful response to onSuccess and any failure to showError. onSuccess puts the page-1 top
 * city items ahead of the regular news and builds one row per item. It then marks the city block
 * and the date boundaries, and inserts a header before each row whose date text changes. lastDate
 * carries the last row's date text from one call to the next, so pages must arrive in order.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.utils.TagUtil
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.hot24newsviews.CityNewsViewModel
import com.evnedor.wxhn.newslist.home.views.hot24newsviews.Hot24NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.stickyheader.StickyHeaderFor24HourHotNewsViewModel

/**
 * 二级栏目获取新闻列表数据Model
 *
 */
class Hot24NewsModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private val channelname: String) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /**
     * Date text of the last row of the most recent page. The first row of a later page is compared
     * with it to decide whether that row needs a header.
     */
    var lastDate: String = ""

    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
        var cityNum = 0
        val viewModels: MutableList<Hot24NewsNormalViewModel> = mutableListOf()
        if (page == 1 ) {
            val list = t.data?.topNews
            val num = list?.size ?: 0
            // On page 1 the top items are inserted at the front of data.news, so the first cityNum
            // rows below are city rows. This needs data.news to be a non-null ArrayList whenever
            // topNews is non-empty.
            if (num >0){
                cityNum = num
                (t.data!!.news as ArrayList<XhnRmtNewsItem>).addAll(0,list!!)
            }
        }
        t.data?.news?.let { news ->
            for (index in news.indices) {
                val data: XhnRmtNewsItem = news[index]
                // Rows below cityNum are the inserted top items. On later pages cityNum is 0, so
                // every row is a plain Hot24NewsNormalViewModel.
                val viewModelItem: Hot24NewsNormalViewModel = if (index<cityNum){
                    CityNewsViewModel().also {
                        it.isCityNews = true
                    }
                }else{
                    Hot24NewsNormalViewModel()
                }
                // Only the very first row of page 1 in the city channel shows the city tag.
                if (page == 1 && index == 0 && "hncity"==channelname) {
                    viewModelItem.showCityTag = true
                }
                viewModelItem.isHour24 = ("hour24"==channelname)
                viewModelItem.newsViewModel.let {
                    it.titleText = TagUtil.buildTagText(data.titleTag?.prefix, data.title, data.titleTag?.suffix, data.titleTag?.tagList)
                    it.router = XhnRmtNewsListConverterUtil.getRouter(data)
                    it.bottomViewModel = XhnRmtNewsListConverterUtil.convertToCommonBottom(data, "", false)
                    it.timestamp = it.bottomViewModel.publishTime
                }
                viewModelItem.router = XhnRmtNewsListConverterUtil.getRouter(data)

                // At this point date holds the day only, because isDifferentDate compares day
                // strings. A missing publish time falls back to 0.
                viewModelItem.date = DateUtil.formatDate(viewModelItem.newsViewModel?.bottomViewModel?.publishTime ?: 0L)

                // 下一条数据的日期是否与此条数据不一样，不一样，把此条数据标记为一个日期的结束
                val startIndex = index + 1
                // The last item of the page has no next item, so its isDateEnd keeps the view
                // model's default.
                if (startIndex < news.size) {
                    val nextData = news[startIndex]

                    // 当前viewModel的当前一个item和下一个item的日期不一样，则标记为日期的结束
                    val nextItemIsDifferentDate = isDifferentDate(viewModelItem.date, nextData)
                    viewModelItem.isDateEnd = nextItemIsDifferentDate
                }
                // The time is appended after the day comparison, separated by two spaces. The
                // header logic and lastDate use this combined text.
                viewModelItem.date = "${viewModelItem.date}  ${DateUtil.formatTime(viewModelItem.newsViewModel?.bottomViewModel?.publishTime ?: 0L)}"
                viewModels.add(viewModelItem)
            }
        }
        if (page == 1) {
            for ((index,item) in viewModels.withIndex()){
                if (index < cityNum) {
                    item.isTopCityView = true
                    // Only the last city row gets the bottom line. With cityNum 3, indices 0 and 1
                    // get false and index 2 gets true.
                    item.isShowBottomLine = index>=cityNum-1
                } else {
                    break
                }
            }
        }
        val resultViewModels: MutableList<BaseViewModel> = mutableListOf()

        // 加上日期头部View
        for (index in viewModels.indices) {
            val viewModel = viewModels[index]
            // Example: with cityNum 2 and five rows on page 1, the result is city0, city1, a
            // header with row 2's date, row 2, then rows 3 and 4, each preceded by a header only
            // when its date text differs from the row before.
            if (index < cityNum ){
                // 第一页城市视图
                resultViewModels.add(viewModel)
            } else if (isFirstPage() && index == cityNum) {
                // 首页第一个视图，要添加日期头部
                resultViewModels.add(
                    StickyHeaderFor24HourHotNewsViewModel((viewModel as Hot24NewsNormalViewModel).date,false))
                resultViewModels.add(viewModel)
            } else {
                // The first row of a later page has its predecessor on the previous page, so
                // lastDate is used instead.
                val preDate = if (index == 0) lastDate else (viewModels[index - 1] as Hot24NewsNormalViewModel).date
                if ((viewModel as Hot24NewsNormalViewModel).date != preDate) {
                    // 与上一个item不是同一个日期，添加一个stickyHeader
                    resultViewModels.add(StickyHeaderFor24HourHotNewsViewModel(viewModel.date,false))
                    resultViewModels.add(viewModel)
                } else {
                    resultViewModels.add(viewModel)
                }
            }
        }
        if (viewModels.isNotEmpty()) {
            lastDate = (viewModels[viewModels.size-1] as Hot24NewsNormalViewModel).date
        }
        notifyResultToListeners(t, resultViewModels, isFromCache)
    }

    /**
     * 判断news当前一个item和下一个item的日期是否一样
     */
    private fun isDifferentDate(currentDate: String, nextData: XhnRmtNewsItem): Boolean {
        // Formats the next item's publishTime as a day string and compares it with the current day
        // text. publishTime must hold a Long for the cast to succeed.
        return !TextUtils.equals(currentDate, DateUtil.formatDate(nextData.publishTime as Long))
    }

    override suspend fun loadData() {
        // Outside the Xinhunan build, nothing is requested and no listener is notified.
        if (BaseApplication.sIsXinhunan.not()) {
            return
        }
        // Each request sends the page number and the current time in milliseconds as strings. The
        // city request also sends the selected city code and "1".
        val apiObservable = when (channelname) {
            "hour24" -> {
                VocRmtApi.createService(NewsListModuleXhnRmtApiInterface::class.java).getHour24(page.toString(), System.currentTimeMillis().toString())
            }
            "hncity" -> {
                VocRmtApi.createService(NewsListModuleXhnRmtApiInterface::class.java).getCity(page.toString(), System.currentTimeMillis().toString(), ChangeCityColumnLiveData.getCityCode(), "1")
            }
            else -> {
                // Any other channel name returns without a request or a callback.
                return
            }
        }
        when (val networkData = apiObservable) {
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
