/*
 * Data shape of one page of comment replies: data wraps the supports list, and each Support is one
 * reply with its id, time, sender name, content and link.
 */
package cn.com.elrotor.mobile.xhnmessage.mysupportlist

/**
 * A page of replies to comments (time in seconds).
 */
class MySupportListBean {
    var data: Data? = null

    class Data {
        var supports: List<Support> = emptyList()
    }

    class Support {
        var pic: String? = null
        var title: String? = null
        var id: String? = null
        var time: Long = 0
        var name: String? = null
        var content: String? = null
        var status: String? = null
        var url: String? = null
    }
}
