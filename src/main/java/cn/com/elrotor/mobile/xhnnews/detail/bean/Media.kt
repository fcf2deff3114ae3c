package cn.com.elrotor.mobile.xhnnews.detail.bean

/**
 * The media account an article comes from.
 */
class Media {
    var account_id: String? = null
    var account_name: String? = null
    var avatar: String? = null
}
