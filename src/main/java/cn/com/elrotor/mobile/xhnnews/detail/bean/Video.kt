package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * The lead video of an rmt article.
 */
class Video {
    var url: String? = null
    var pic: String? = null
}
