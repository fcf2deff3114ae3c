package com.evnedor.wxhn.newslist.home.views.gcdt

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * The core news block of a module page: a title over a few news titles.
 */
open class GcdtViewModel : BaseViewModel() {
    var title: String? = null
    var subtitle: String? = null
    var pic: String? = null
    var url: String? = null
    val items = ArrayList<GcdtItemViewModel>()
}
