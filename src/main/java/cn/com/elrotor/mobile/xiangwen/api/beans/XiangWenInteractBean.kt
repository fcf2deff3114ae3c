/*
 * Extends BaseBean with one nullable XiangWenInteractData in data, which stays null until
 * assigned.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 赞、踩的bean
 */
@NotProguard
class XiangWenInteractBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: XiangWenInteractData? = null
}
