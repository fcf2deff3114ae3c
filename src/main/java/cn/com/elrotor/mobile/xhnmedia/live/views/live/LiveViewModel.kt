package cn.com.elrotor.mobile.xhnmedia.live.views.live

import cn.com.elrotor.mobile.base.customview.BaseViewModel

/** The 直播 list's carousel row: the lives on air, their total and the module they belong to. */
class LiveViewModel : BaseViewModel() {
    val dataList: MutableList<LiveListViewModel> = ArrayList()
    var total: String? = null
    var module_id = ""
}
