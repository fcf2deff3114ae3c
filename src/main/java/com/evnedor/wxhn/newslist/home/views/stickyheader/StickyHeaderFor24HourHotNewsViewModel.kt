/*
 * Holds a list row's title and grey-background flag, and flags every instance as a sticky header.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader

import cn.com.elrotor.mobile.base.customview.BaseViewModel

class StickyHeaderFor24HourHotNewsViewModel (
    /** 标题  */
    var title: String,
    /** 背景是否为灰色并加小圆点  */
    var isGreyBackgroundAndAddCircleImage: Boolean = true
) : BaseViewModel() {
    /**
     * Set in init so every instance is sticky, whatever flag value the constructor gets.
     */
    init {
        // 表示 这个ViewModel 是一个Sticky Header
        isStickyHeader = true
    }
}
