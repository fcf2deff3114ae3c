package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

/**
 * A media account's page: isFollow "1" when the user follows it.
 */
class XinHuNanHaoPersonalPageData {
    var accountId: String? = null
    var accountName: String? = null
    var avatar: String? = null
    var label: String? = null
    var backgroundUrl: String? = null
    var isFollow: String? = null
    var shareUrl: String? = null
    var shareTitle: String? = null
    var shareContent: String? = null
    var shareImageUrl: String? = null
}
