/*
 * Holds the display fields of one live entry. Every field is a string that starts empty. Equality
 * compares all seven fields.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

@NotProguard
open class LiveListViewModel:BaseViewModel() {

    // 直播标题
    var title=""

    // 直播封面图
    var cover=""

    // 直播的地址
    var live_url = ""

    // 预约开始时间
    var sTime=""

    // 预约结束时间
    var eTime=""

    // 组织名
    var org_name=""

    // 直播播放页地址
    var playerPageUrl=""


    override fun equals(other: Any?): Boolean {
        // The class must match exactly, so an instance of a subclass is never equal to a plain
        // LiveListViewModel.
        if (LiveListViewModel::class.java != other?.javaClass) return false
        other as LiveListViewModel
        if (title != other.title) return false
        if (cover != other.cover) return false
        if (live_url != other.live_url) return false
        if (sTime != other.sTime) return false
        if (eTime != other.eTime) return false
        if (org_name != other.org_name) return false
        if (playerPageUrl != other.playerPageUrl) return false
        return true
    }
}
