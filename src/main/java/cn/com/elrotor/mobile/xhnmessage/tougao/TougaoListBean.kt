package cn.com.elrotor.mobile.xhnmessage.tougao

import cn.com.elrotor.mobile.xhnmessage.sysmessage.SYSMessageListBean

/**
 * A page of 投稿 messages; each has its read status ("0" unread, "1" read).
 */
class TougaoListBean {
    var data: List<SYSMessageListBean.Message>? = null
}
