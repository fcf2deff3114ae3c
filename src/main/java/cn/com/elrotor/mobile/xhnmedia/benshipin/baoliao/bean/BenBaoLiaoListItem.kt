package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/** One of my tip-offs: what I sent, when, and how far its review is. */
@NotProguard
class BenBaoLiaoListItem : BaseViewModel() {
    var title = ""
    var content = ""
    var create_time = ""
    var status_text = ""
}
