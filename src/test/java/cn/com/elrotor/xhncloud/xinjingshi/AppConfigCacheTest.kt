package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * A later start with the server down shows the app config the last start stored (its own JVM:
 * the config model is a singleton of the app's process).
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigCacheTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    private fun startAndWaitForTab(label: String) {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        ActivityScenario.launch(SplashActivity::class.java)
        if (!compose.waitForText(label)) throw AssertionError("no tab $label")
    }

    @Test
    fun withTheServerDownTheCachedConfigIsUsed() {
        // What an earlier start stored: the server's answer.
        val base = StandInServer.start()
        val answer = URL(base + "apixhncloud/app/getinfo?appid=100").readText()
        StandInServer.stop()
        ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("network_api_module_basic_data_preference", 0).edit()
            .putString("pref_key_xhn_cloud_app_config", answer).commit()

        startAndWaitForTab("问政")
    }
}
