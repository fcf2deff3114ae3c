package cn.com.elrotor.mobile.xhnmedia.live.views.review

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveListViewModel

/** The head row over the 直播回顾 tiles: the past lives of the first page. */
class LiveReviewHeadModel : BaseViewModel() {
    val dataList: MutableList<LiveListViewModel> = ArrayList()
}
