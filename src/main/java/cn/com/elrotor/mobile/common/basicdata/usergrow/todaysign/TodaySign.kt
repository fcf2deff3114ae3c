/*
 * Tracks in memory whether the logged-in user has signed in today and keeps it in step with login
 * state. A LoginEvent on RxBus calls the inherited refresh(); loadData then either sends the
 * request or clears the flag, and results land in onSuccess or onError. Every outcome ends by
 * posting TodaySignUpdateEvent, so listeners read isTodaySigned() after that event. State code
 * 20004 in a response also clears the stored login.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign

import android.util.Log
import android.widget.Toast
import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import kotlin.jvm.JvmStatic

/**
 * 今日是否签到原数据存储
 */
@StabilityInferred(parameters = 0)
class TodaySign private constructor(

) : MvvmBaseModel<TodaySignResponseData,TodaySignResponseData>(false, null, null) {

    companion object {
        const val TAG = "TodaySign"
        @Volatile
        private var instance: TodaySign? = null

        @JvmStatic
        fun getInstance(): TodaySign? {
            return instance ?: synchronized(TodaySign::class.java) {
                instance ?: TodaySign().also { instance = it }
            }
        }
    }

    /**
     * Not persisted; it reads false until the first result arrives and is written only by the
     * three result paths below.
     */
    private var todaySigned = false

    init {
        RxBus.getInstance().register(this);
    }

    @Subscribe
    public fun onLoginEvent(event: LoginEvent) {
        Log.d(logTag, "LoginEvent received:${event.isLogin}")
        refresh()
        // 是否登录的状态，调用登录  退出不调用
        if (event.isLogin == true) {
            PointsApiUtil.requestPoints("1");
        }
    }

    fun isTodaySigned() : Boolean{
        return todaySigned
    }

    override fun onSuccess(t: TodaySignResponseData, isFromCache: Boolean) {
        // Assigned before the state-code check, so a missing data block gives false and listeners
        // see this response's value even on the 20004 path.
        todaySigned = if (t.data != null) t.data.isTodaySigned else false
        t.statecode?.let {
            // 用户token未登录或者过期
            if(it == 20004) {
                // 清除文件中的已存储用户信息
                SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE)
                // 退出登录
                RxBus.getInstance().post(UpdateInfoEvent(true))
                Toast.makeText(
                    BaseApplication.INSTANCE,
                    R.string.login_expired,
                    Toast.LENGTH_LONG
                ).show()
                // This object subscribes to LoginEvent itself, so this post also reaches
                // onLoginEvent and starts another refresh.
                RxBus.getInstance().post(LoginEvent(false))
            }
        }
        ThemeManager.getInstance().refresh()
        RxBus.getInstance().post(TodaySignUpdateEvent())
    }

    override suspend fun loadData() {
        var isLogin = AppInfoManager.isLogin()
        if (isLogin) {
            // The result returns to this model's onSuccess or onError through the BaseObserver
            // subscribed below.
            val userGrowApiService = TuiGuangApi.createService(
                UserGrowApiInterface::class.java
            )
            val token = SharedPreferencesTools.getUserInfo("oauth_token")
            val appid: String =
                BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
            // The request is sent only when logged in. Otherwise todaySigned is cleared and
            // listeners are notified.
            userGrowApiService.getTodaySignInfo("v2",token, appid)
                .subscribe(BaseObserver(null, this as MvvmNetworkObserver<Any?>))
        } else {
            todaySigned = false
            RxBus.getInstance().post(TodaySignUpdateEvent())
        }
    }

    override fun onError(e: ResponseThrowable) {
        e.printStackTrace()
        Log.e(logTag, e.message!!)
        // A failure counts as not signed, and listeners are still notified.
        todaySigned = false
        RxBus.getInstance().post(TodaySignUpdateEvent())
    }
}
