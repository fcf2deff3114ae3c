package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import com.elrotor.xhn.social_sdk_library.R
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The web page of "/social_sdk_library/web", reached from the app's start.
 */
@RunWith(RobolectricTestRunner::class)
class WebRouteTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun setUp() = restartRouter()

    @Test
    fun tappedWebPushOpensThePageWithItsUrlAndTitleAndBackClosesIt() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        SharedPreferencesTools.setCommonDataBoolean("privacy_policy_pref_key_v2", true)
        SharedPreferencesTools.setCommonDataBoolean("app_signature_verification_pref_key_v2", false)
        SharedPreferencesTools.cancelGuide(null, "showhelp_9_1")
        val push = Intent(ApplicationProvider.getApplicationContext(), SplashActivity::class.java)
            .putExtra("umeng_message", """{"type":"6","url":"https://h5.news.example/topic/7"}""")
            .putExtra("umeng_message_title", "专题活动")
        ActivityScenario.launch<SplashActivity>(push)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        compose.waitForIdle()

        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var intent = app.nextStartedActivity
        while (intent != null && intent.component?.className != WebPageActivity::class.java.name) {
            intent = app.nextStartedActivity
        }
        ActivityScenario.launch<WebPageActivity>(intent!!).onActivity { page ->
            assertEquals("专题活动", page.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals("https://h5.news.example/topic/7",
                shadowOf(page.findViewById<android.view.ViewGroup>(R.id.webView)!!.getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
            page.onBackPressedDispatcher.onBackPressed()
            assertTrue(page.isFinishing)
        }
    }
}
