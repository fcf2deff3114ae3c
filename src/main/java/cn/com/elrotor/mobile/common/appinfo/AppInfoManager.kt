package cn.com.elrotor.mobile.common.appinfo

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R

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
}
