package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * Whether the user follows a complaint (1) or not (0).
 */
@NotProguard
class XiangWenFollowBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: Int = 0
}
