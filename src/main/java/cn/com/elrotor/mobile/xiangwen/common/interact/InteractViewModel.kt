package cn.com.elrotor.mobile.xiangwen.common.interact

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * A reply or interaction message on one of the user's complaints.
 */
@NotProguard
class InteractViewModel : BaseViewModel() {
    var id: String? = null
    var type: String? = null
    var url: String? = null
    var related_title: String? = null
    var content: String? = null
    var time: String? = null
}
