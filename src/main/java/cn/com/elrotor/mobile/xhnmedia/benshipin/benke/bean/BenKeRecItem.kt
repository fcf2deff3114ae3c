package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/** A 本客 account: its id, name, avatar and introduction. */
@NotProguard
class BenKeRecItem : BaseViewModel() {
    var id = ""
    var name = ""
    var avatar = ""
    var intro = ""
}
