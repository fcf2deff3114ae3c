package cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans

import cn.com.elrotor.composebase.beans.BaseBean

/**
 * A page of media accounts; text "1" marks one the user follows, count its followers.
 */
class XinHuNanHaoFocusListBean : BaseBean() {
    var data: Data? = null

    class Data {
        var list: List<Account>? = null
    }

    class Account {
        var accountId: String? = null
        var accountName: String? = null
        var avatar: String? = null
        var describe: String? = null
        var text: String? = null
        var count: Int = 0
    }
}
