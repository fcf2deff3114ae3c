/*
 * Supplies this app's settings to BaseApplication: the refresh background state comes from the
 * AppConfigInstance singleton, the welcome drawable is chosen by the sIsXinhunan flag, privacy
 * consent is read from shared preferences and events are handed to Monitor.
 */
package cn.com.elrotor.mobile.wxhn.application

import android.util.Pair
import androidx.compose.runtime.MutableState
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.bumptech.glide.Glide

class XApplication : BaseApplication() {

    override fun getRefreshBackgroundImageUrl(): MutableState<String> {
        // Throws if getInstance() returns null, so the config singleton must exist before this is
        // asked for.
        return AppConfigInstance.getInstance()!!.refreshBgState
    }

    override fun getThemeBackgroundDrawable(): Int {
        if (sIsXinhunan) {
            return R.drawable.welcome_drawable
        } else {
            return com.evnedor.wxhn.activity.R.drawable.welcome_xhncloud_drawable
        }
    }

    override fun isPrivacyAgreementAgreed(): Boolean {
            // Reads false until a value has been saved under this key, so a fresh install counts
            // as not agreed.
            val privacyAgreementAgreed =
                SharedPreferencesTools.getCommonDataBoolean("privacy_policy_pref_key_v2",
                        false)
            return privacyAgreementAgreed
        }

    override fun isDebug(): Boolean = false

    override fun onEvent(key: String, vararg pairs: Pair<String, Any>?) {
        Monitor.getInstance().onEvent(key, Monitor.buildParams(*pairs))
    }

    override fun getApplicationId(): String {
        return "cn.com.elrotor.xhncloud.xinjingshi"
    }

    override fun onLowMemory() {
        // Glide's in-memory image cache is cleared before the base class handles low memory.
        Glide.get(this).clearMemory()
        super.onLowMemory()
    }

}
