/*
 * Holds mutable state for one news-list item: a list of Witness entries plus nullable text, flag
 * and paging fields with non-null defaults.
 */
package com.evnedor.wxhn.newslist.home.views.duanshipin

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.Witness

class DuanShiPinViewModel : BaseViewModel() {
    var witnesses: ArrayList<Witness> = arrayListOf()
    var id: String? = ""
    var selected: Boolean? = false
    var title: String? = ""
    var content: String? = ""
    var subtitle: String? = ""
    var enabled: Boolean? = false
    /**
     * Starts at 5, though null is still allowed.
     */
    var pageSize: Int? = 5
}
