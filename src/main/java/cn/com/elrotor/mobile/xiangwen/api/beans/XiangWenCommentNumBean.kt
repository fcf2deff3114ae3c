package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * The number of comments of a complaint or article.
 */
@NotProguard
class XiangWenCommentNumBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: String? = null
}
