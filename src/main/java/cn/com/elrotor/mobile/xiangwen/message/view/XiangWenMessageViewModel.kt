package cn.com.elrotor.mobile.xiangwen.message.view

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * A message tag of the user's messages (usergrow message/tagType) with its unread count.
 */
@NotProguard
class XiangWenMessageViewModel : BaseViewModel() {
    var tagTypeId: Int? = null
    var title: String? = null
    var unread: Int = 0
}
