package com.evnedor.wxhn.newslist.home.views.ad

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/**
 * An ad row: its picture and title; a tap opens its link.
 */
class AdViewModel : BaseViewModel() {
    @JvmField
    var title: String? = null
    @JvmField
    var picUrl: String? = null
}
