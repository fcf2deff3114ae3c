/*
 * Starts the splash screen without agreed privacy terms, finds a link in the agreement's compose
 * text and taps its characters. It then checks which intent the tap started. The user-agreement
 * test also launches the SystemWebViewActivity of that intent, checks its title and loaded url,
 * and presses back. Native graphics and a fixed screen size give a real text layout, so a point
 * taken from that layout lands on the link.
 */
package cn.com.elrotor.xhncloud.xinjingshi


import android.content.Intent
import android.widget.TextView
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.click
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.text.TextLayoutResult
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.webview.SystemWebViewActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode

/**
 * The privacy agreement's links open the web page through the router, and back closes it.
 */
// Real text measurement, so a tap lands on the link's characters.
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class WebPageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun setUp() = restartRouter()

    private fun tapLink(link: String): Intent {
        // Only the signature flag is written, and privacy stays unagreed, so the splash shows the
        // agreement whose links are tapped.
        SharedPreferencesTools.setCommonDataBoolean("app_signature_verification_pref_key_v2", false)
        ActivityScenario.launch(SplashActivity::class.java)
        compose.waitForIdle()
        // substring = true, because the link is only part of the agreement's text node.
        val text = compose.onNodeWithText(link, substring = true)
        val layouts = ArrayList<TextLayoutResult>()
        // GetTextLayoutResult appends the node's layout to the list, and its first entry is used.
        text.fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(layouts)
        val layout = layouts[0]
        // lastIndexOf finds the link's last occurrence in the full text, and +2 moves inside it:
        // for 《用户协议》 the offset lands on 户, past the opening bracket.
        val box = layout.getBoundingBox(layout.layoutInput.text.text.lastIndexOf(link) + 2)
        text.performTouchInput { click(Offset(box.center.x, box.center.y)) }
        compose.waitForIdle()
        // The first started activity is taken as the page the link asked for.
        return shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
    }

    @Test
    fun userAgreementLinkOpensTheWebPageWithItsUrlAndTitle() {
        val intent = tapLink("《用户协议》")
        assertEquals(SystemWebViewActivity::class.java.name, intent.component!!.className)
        assertEquals("https://h5.news.example/agreement/user?appid=100", intent.getStringExtra("url"))

        // The captured intent is launched directly, because the router's start was only recorded.
        val page = ActivityScenario.launch<SystemWebViewActivity>(intent)
        page.onActivity { activity ->
            assertEquals("用户协议", activity.findViewById<TextView>(R.id.title)!!.text.toString())
            assertEquals("https://h5.news.example/agreement/user?appid=100",
                shadowOf(activity.findViewById<android.webkit.WebView>(R.id.webView)).lastLoadedUrl)
            // Back finishes the page, which isFinishing reports at once.
            activity.onBackPressedDispatcher.onBackPressed()
            assertTrue(activity.isFinishing)
        }
    }

    @Test
    fun privacyPolicyLinkOpensItsPage() {
        val intent = tapLink("《隐私政策》")
        assertEquals("隐私政策", intent.getStringExtra("title"))
        assertEquals("https://h5.news.example/agreement/privacy?appid=100", intent.getStringExtra("url"))
    }
}
