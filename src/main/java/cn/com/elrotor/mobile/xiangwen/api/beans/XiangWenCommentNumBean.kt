package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * 评论数量
 */
@NotProguard
class XiangWenCommentNumBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    /**
     * Comment count is kept as text, defaulting to "0".
     */
    var data = "0"
}
