package cn.com.elrotor.mobile.base.autoservice

import cn.com.elrotor.composebase.beans.BaseBean

/**
 * The media-account module's entry points.
 */
interface IXinHuNanHaoService {
    /** type 1 follows the account, 0 unfollows it. */
    suspend fun apiFocus(account_id: String, type: Int?): BaseBean

    fun startXinHuNanHaoHome()

    fun startXinHuNanHaoFocusListActivity(type: String?)

    fun startXinHuNanHaoPersonalHome(accountId: String)

    fun startXinHuNanHaoPersonalHome(accountId: String, accountName: String, avatar: String)
}
