package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel

/**
 * A row of the 24-hour list: its news, the day and time it stands under, and whether it closes
 * its day.
 */
open class Hot24NewsNormalViewModel : BaseViewModel() {
    val newsViewModel = NewsNormalViewModel()
    var date: String = ""
    var isDateEnd = false
    var isHour24 = false
    var showCityTag = false
    var isTopCityView = false
    var isShowBottomLine = false
    var isCityNews = false
}
