package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.interact.InteractViewModel

/**
 * One page of replies or interaction messages.
 */
@NotProguard
class XiangWenInteractData {
    var list: List<InteractViewModel> = ArrayList()
}
