package cn.com.elrotor.mobile.xhnmedia.live.views.notice

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

/** The 直播 list's notice block: the coming lives, their total and the module they belong to. */
class LiveNoticeViewModel : BaseViewModel() {
    val dataList: MutableList<LiveListViewModel> = ArrayList()
    var total: String? = null
    var module_id = ""
}
