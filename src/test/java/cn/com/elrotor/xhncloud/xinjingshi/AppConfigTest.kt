package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Context
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.URL

/**
 * The app config the main page loads from the server (its own JVM: the config model is a
 * singleton of the app's process).
 */
@RunWith(RobolectricTestRunner::class)
class AppConfigTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Counts AppConfigFinishEvent deliveries. JUnit builds a new instance for each test, so the
     * count starts at zero every time.
     */
    private var finished = 0

    /**
     * RxBus calls this only while the instance is registered in secondStart.
     */
    @Subscribe
    fun onConfig(event: AppConfigFinishEvent) {
        finished++
    }

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
        // Registered before the test body starts the app, so no finish event sent during start-up
        // is missed.
        RxBus.getInstance().register(this)
    }

    @After
    fun stop() {
        // Unregistered first, so the bus holds no reference to this instance after the test ends.
        RxBus.getInstance().unregister(this)
        StandInServer.stop()
    }

    private fun startAndWaitForTab(label: String) {
        // Initialisation as after the privacy agreement has to run before the splash activity
        // launches.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        ActivityScenario.launch(SplashActivity::class.java)
        if (!compose.waitForText(label)) throw AssertionError("no tab $label")
    }

    @Test
    fun theServersConfigIsLoadedStoredAndItsTabsShown() {
        StandInServer.start()
        // 问政 is a tab of the server's config only, not of the defaults.
        startAndWaitForTab("问政")
        // The check is above zero rather than exactly one, so the test still passes if the event
        // fires more than once.
        assertTrue(finished > 0)
        val config = AppConfigInstance.getInstance()!!.appConfigData!!
        assertEquals(6, config.tabs!!.size)
        // Reads the cached config from the same preference file and key the app stores it under.
        // It defaults to "" when nothing is stored, and then the 问政 check fails.
        val cache = ApplicationProvider.getApplicationContext<Context>()
            .getSharedPreferences("network_api_module_basic_data_preference", 0)
            .getString("pref_key_xhn_cloud_app_config", "")!!
        assertTrue(cache.contains("问政"))
    }
}
