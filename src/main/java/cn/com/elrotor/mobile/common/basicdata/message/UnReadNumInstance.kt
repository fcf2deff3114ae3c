package cn.com.elrotor.mobile.common.basicdata.message

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.rxbusevent.message.MessageRefreshEvent
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * 未读消息数: the signed-in user's unread messages as last loaded (0 signed out); each load posts
 * MessageRefreshEvent.
 */
object UnReadNumInstance {
    @JvmStatic
    var unreadNum = 0
        private set

    fun refresh() {
        if (!SharedPreferencesTools.isLogin()) {
            unreadNum = 0
            RxBus.getInstance().post(MessageRefreshEvent())
            return
        }
        TuiGuangApi.createService(UserGrowApiInterface::class.java)
            .getUnreadCount("v2", SharedPreferencesTools.getUserInfo("oauth_token"),
                BaseApplication.INSTANCE!!.getString(R.string.appid))
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ answer ->
                unreadNum = answer.data?.points ?: 0
                RxBus.getInstance().post(MessageRefreshEvent())
            }, { it.printStackTrace() })
    }
}
