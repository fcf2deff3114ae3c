package cn.com.elrotor.mobile.common.appinfo

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import io.reactivex.schedulers.Schedulers

/**
 * The app's settings on the user-growth service: whether it is on for this app (points rules),
 * whether points are awarded, and the service's app info (its pages) as last stored.
 */
object AppInfoManager {
    private const val APP_INFO_PREF_KEY = "usergrow_app_info_pref_key"

    fun isEnabled(): Boolean {
        return BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.usergrow_enabled)
    }

    fun isPointsEnabled(): Boolean {
        return isEnabled() && BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.usergrow_points_enabled)
    }

    /**
     * The app info (AppInfoBean.DataBean) as JSON; empty while none is stored.
     */
    fun getAppInfoJson(): String {
        return SharedPreferencesTools.getCommonDataString(APP_INFO_PREF_KEY, "") ?: ""
    }

    /** Whether the top bar's daily sign-in slot shows: with the user-growth service on. */
    fun isTodaySignEnabled(): Boolean {
        return isEnabled()
    }

    fun isLogin(): Boolean {
        return SharedPreferencesTools.isLogin()
    }

    /**
     * Loads the app info from the user-growth service and stores it (getAppInfoJson); a failed
     * load keeps the stored one.
     */
    fun refresh() {
        if (!isEnabled()) return
        TuiGuangApi.createService(UserGrowApiInterface::class.java)
            .getAppInfo("v2", BaseApplication.INSTANCE!!.getString(R.string.appid))
            .subscribeOn(Schedulers.io())
            .subscribe({ info ->
                info.data?.let { SharedPreferencesTools.setCommonDataString(APP_INFO_PREF_KEY, GsonUtils.toJson(it)) }
            }, { it.printStackTrace() })
    }
}
