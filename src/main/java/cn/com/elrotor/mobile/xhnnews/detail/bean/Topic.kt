package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * The special topic (zhuanti) an rmt article belongs to.
 */
class Topic {
    var id: String? = null
    var title: String? = null
}
