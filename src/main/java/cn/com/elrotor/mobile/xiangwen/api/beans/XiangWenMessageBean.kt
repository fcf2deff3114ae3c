/*
 * Extends BaseBean with a data list of XiangWenMessageViewModel items, which starts empty rather
 * than null.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.message.view.XiangWenMessageViewModel

@NotProguard
class XiangWenMessageBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data = arrayListOf<XiangWenMessageViewModel>()
}
