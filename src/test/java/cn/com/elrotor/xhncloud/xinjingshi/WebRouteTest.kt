/*
 * Runs the push handler with a type 6 payload and a title, then launches the WebPageActivity
 * intent that it started. The test checks the title bar and the url that the inner web view
 * loaded, and that back finishes the page. The router is started again before the test so that the
 * page's route resolves.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.widget.TextView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.wxhn.push.UMengMessageParserUtil
import com.elrotor.xhn.social_sdk_library.R
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The web page of "/social_sdk_library/web", opened by the handler of a tapped push.
 */
@RunWith(RobolectricTestRunner::class)
class WebRouteTest {
    @Before
    fun setUp() = restartRouter()

    @Test
    fun webPushOpensThePageWithItsUrlAndTitleAndBackClosesIt() {
        // What a tapped push of the web type runs (the launcher hands its payload on).
        UMengMessageParserUtil.handlePushMessage("""{"type":"6","url":"https://h5.news.example/topic/7"}""", "专题活动")
        // The handler starts the page through the application, so the intent is read from the
        // application's queue of started activities.
        val intent = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
        ActivityScenario.launch<WebPageActivity>(intent).onActivity { page ->
            assertEquals("专题活动", page.findViewById<TextView>(R.id.title)!!.text.toString())
            // R.id.webView is a container, and its first child is the WebView whose last url is
            // read.
            assertEquals("https://h5.news.example/topic/7",
                shadowOf(page.findViewById<android.view.ViewGroup>(R.id.webView)!!.getChildAt(0) as android.webkit.WebView).lastLoadedUrl)
            page.onBackPressedDispatcher.onBackPressed()
            assertTrue(page.isFinishing)
        }
    }
}
