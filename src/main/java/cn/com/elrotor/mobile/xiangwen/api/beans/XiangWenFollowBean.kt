package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 关注响应回来的实体
 */
@NotProguard
class XiangWenFollowBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    /**
     * Follow result is an integer, defaulting to 0.
     */
    var data = 0
}
