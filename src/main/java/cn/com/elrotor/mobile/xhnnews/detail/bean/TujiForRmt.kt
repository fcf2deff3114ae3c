package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * A picture of a gallery as the rmt server sends it.
 */
class TujiForRmt {
    var content: String? = null
    var id: String? = null
    var pictureUrl: String? = null
    var title: String? = null
}
