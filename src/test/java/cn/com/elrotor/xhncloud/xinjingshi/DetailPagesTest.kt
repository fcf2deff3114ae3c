package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ViewFlipper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Pages a news item or a link opens, from the app's start: the newspaper.
 */
@RunWith(RobolectricTestRunner::class)
class DetailPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** The page that [link], given to the launcher, opens. */
    private fun openLink(link: String): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        var started = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className?.startsWith("cn.com.elrotor.xhncloud") != false) {
            started = shadowOf(app).nextStartedActivity
        }
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(started!!.component!!.className) as Class<Activity>, started).setup().get()
    }

    /** The system web view inside the paper container [id]. */
    private fun paper(page: Activity, id: Int) = webViewIn(page.findViewById(id)!!)!!

    private fun webViewIn(view: View): android.webkit.WebView? = view as? android.webkit.WebView
        ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { webViewIn(group.getChildAt(it)) } }

    /**
     * The back key as the web view hands it to its key listener (the system web view here has no
     * engine that would).
     */
    private fun pressBack(web: View): Boolean {
        val info = View::class.java.getDeclaredMethod("getListenerInfo").apply { isAccessible = true }.invoke(web)
        val listener = info.javaClass.getDeclaredField("mOnKeyListener").apply { isAccessible = true }.get(info) as View.OnKeyListener
        return listener.onKey(web, KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
    }

    @Test
    fun theNewspaperLinkShowsThePapersTabsRefreshesAndGoesBackThroughItsPagesThenOut() {
        val page = openLink("xinjingshi://openNewsPaperPage")
        assertTrue(texts(page.window.decorView).containsAll(listOf("日报", "都市报", "晚报", "周刊")))
        val main = paper(page, R.id.webView)
        assertEquals("https://paper.example/daily/", shadowOf(main).lastLoadedUrl)
        // Another paper: its tab shows it, loaded on the first tap.
        page.findViewById<View>(R.id.sxdsb_btn)!!.performClick()
        assertEquals(1, page.findViewById<ViewFlipper>(R.id.webview_vf)!!.displayedChild)
        assertEquals("https://paper.example/metro/", shadowOf(paper(page, R.id.sxds_webView)).lastLoadedUrl)
        page.findViewById<View>(R.id.hnrb_btn)!!.performClick()
        assertEquals(0, page.findViewById<ViewFlipper>(R.id.webview_vf)!!.displayedChild)
        // A page of the paper, then back to the paper's front page by the back key.
        shadowOf(main).pushEntryToHistory("https://paper.example/daily/")
        shadowOf(main).pushEntryToHistory("https://paper.example/daily/page2.html")
        assertTrue(pressBack(main))
        assertEquals(1, shadowOf(main).goBackInvocations)
        // On the front page the back key is the page's.
        assertFalse(pressBack(main))
        // Refresh loads the main paper again.
        main.loadUrl("https://paper.example/daily/page3.html")
        page.findViewById<View>(R.id.iv_refresh)!!.performClick()
        assertEquals("https://paper.example/daily/", shadowOf(main).lastLoadedUrl)
        // Back from the paper leaves it.
        assertFalse(page.isFinishing)
        page.findViewById<View>(R.id.common_back_iv)!!.performClick()
        assertTrue(waitUntil { page.isFinishing })
    }
}
