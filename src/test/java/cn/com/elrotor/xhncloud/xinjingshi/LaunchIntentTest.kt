package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The splash's dispatch step hands the launch intent on: a link or a tapped push opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchIntentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 is lower than the compose rule's default of -1, so this rule wraps the compose rule
     * and its closing step runs after the compose rule has finished.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()


    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
    }

    private fun launch(intent: Intent): Intent {
        // setClass points the caller's intent at SplashActivity while keeping its action, data and
        // extras.
        ActivityScenario.launch<SplashActivity>(intent.setClass(ApplicationProvider.getApplicationContext(), SplashActivity::class.java))
        compose.waitForIdle()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        var started = app.nextStartedActivity
        // Each call removes one started intent. If none is a WebPageActivity, started ends as null
        // and the `!!` below fails the test.
        while (started != null && started.component?.className != WebPageActivity::class.java.name) {
            started = app.nextStartedActivity
        }
        return started!!
    }

    @Test
    fun aLinkOpensItsWebPage() {
        val page = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://h5.news.example/topic/9")))
        assertEquals("https://h5.news.example/topic/9", page.getStringExtra("url"))
    }

    @Test
    fun aTappedPushOpensItsPage() {
        // The push payload is a JSON string under umeng_message. Its url, and the separate title
        // extra, must reach the web page intent.
        val page = launch(Intent().putExtra("umeng_message", """{"type":"6","url":"https://h5.news.example/topic/7"}""")
            .putExtra("umeng_message_title", "专题活动"))
        assertEquals("专题活动", page.getStringExtra("title"))
        assertEquals("https://h5.news.example/topic/7", page.getStringExtra("url"))
    }
}
