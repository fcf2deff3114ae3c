package cn.com.elrotor.xhncloud.xinjingshi

import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteTables
import com.alibaba.android.arouter.launcher.ARouter

/**
 * ARouter keeps its state in statics for the life of the JVM, while Robolectric makes a new
 * application for each test: start it again on this test's application.
 */
fun restartRouter() {
    listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
        it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
        .apply { isAccessible = true }.invoke(null)
    RouteTables.init(ApplicationProvider.getApplicationContext())
}

/**
 * A returning user: agreed to the privacy terms, passed the signature check and seen the guide on
 * an earlier start.
 */
fun returningUser() {
    SharedPreferencesTools.setCommonDataBoolean("privacy_policy_pref_key_v2", true)
    SharedPreferencesTools.setCommonDataBoolean("app_signature_verification_pref_key_v2", false)
    SharedPreferencesTools.cancelGuide(null, "showhelp_9_1")
}
