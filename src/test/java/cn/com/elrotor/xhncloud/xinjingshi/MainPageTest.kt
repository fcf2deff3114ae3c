package cn.com.elrotor.xhncloud.xinjingshi

import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.assertIsNotSelected
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.JumpMediaEvent
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The main page the splash ends on: the bottom tabs and switching between them.
 */
@RunWith(RobolectricTestRunner::class)
class MainPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** Starts the app and waits until the server's tab list ("问政" is only there) shows. */
    private fun startWithServerTabs() {
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The config model and the foreground tracking live as long as the JVM, so an earlier
        // test may have left a load pending or the app "in front": run the load the app runs on
        // coming to the foreground.
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        ActivityScenario.launch(SplashActivity::class.java)
        compose.waitForText("问政")
    }

    @Test
    fun afterTheSplashTheBottomBarShowsTheServersTabs() {
        startWithServerTabs()
        listOf("新闻" to "news", "视听" to "shiting", "政务" to "zhengwu", "问政" to "wenzheng",
            "服务" to "service", "我的" to "my").forEach { (label, icon) ->
            compose.onNodeWithText(label).assertExists()
            compose.onNodeWithContentDescription(icon).assertExists()
        }
        compose.onNodeWithText("新闻").assertIsSelected()
    }

    @Test
    fun tappingATabSelectsIt() {
        startWithServerTabs()
        compose.onNodeWithText("服务").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("服务").assertIsSelected()
        compose.onNodeWithText("新闻").assertIsNotSelected()
        // Back to the first tab: its page comes back.
        compose.onNodeWithText("新闻").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("新闻").assertIsSelected()
    }

    @Test
    fun aMediaJumpFromElsewhereSwitchesToTheShiTingTab() {
        startWithServerTabs()
        RxBus.getInstance().post(JumpMediaEvent(1))
        compose.waitForIdle()
        compose.onNodeWithText("视听").assertIsSelected()
        compose.onNodeWithText("新闻").assertIsNotSelected()
    }

    @Test
    fun theH5TabShowsItsWebPage() {
        startWithServerTabs()
        compose.onNodeWithText("问政").performClick()
        compose.waitForIdle()
        // The server's tab has no url, so the page address is made from the tab id and the appid.
        val app = BaseApplication.INSTANCE!!
        val url = "https://h5.news.example/app/?page=2&appid=" + app.getString(cn.com.elrotor.app_for_xhn_cloud.R.string.appid)
        val webView = ForegroundManager.getInstance().currentActivity!!
            .findViewById<ViewGroup>(com.elrotor.xhn.social_sdk_library.R.id.webView)
        assertEquals(url, shadowOf(webView!!.getChildAt(0) as WebView).lastLoadedUrl)
    }
}
