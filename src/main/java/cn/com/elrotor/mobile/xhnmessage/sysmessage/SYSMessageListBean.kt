/*
 * Data shape of one page of typed messages, read as a bare list under data. Its Message class is
 * also the item type of the 投稿 list, where status carries the read flag.
 */
package cn.com.elrotor.mobile.xhnmessage.sysmessage

/**
 * A page of messages of one type (createTime in milliseconds).
 */
class SYSMessageListBean {
    var data: List<Message>? = null

    class Message {
        var messageId: Long = 0
        var messageTypeId: String? = null
        var tagTypeId: String? = null
        var createTime: Long = 0
        var appParam: String? = null
        var flag: String? = null
        var messageContent: String? = null
        var messagePic: String? = null
        var title: String? = null
        var messageTypeName: String? = null
        var jumpUrl: String? = null
        var status: String? = null
    }
}
