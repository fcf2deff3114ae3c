/*
 * Tests the links that open 视听 pages, starting from the splash screen with StandInServer running.
 * pageIntent launches the splash with an ACTION_VIEW link and drains the started-activity queue
 * until an intent for the wanted page appears. openLink then launches that intent so the page runs
 * for real. shows retries textsOnceShown up to three times before the test reads the page's texts.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.xhnmedia.special.XinguiyangPlayActivity
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.TvRadioLiveActivity
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowToast
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The 视听 area's pages from the app's start: the links that open them.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * The getter fetches the application context anew on every access.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        // Initialisation runs once per test here, so each link is handled by an initialised app.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** Starts the app with [link], then the page of [type] it leads to. */
    private fun <T : Activity> openLink(link: String, type: Class<T>): Activity {
        lateinit var activity: Activity
        // onActivity runs synchronously, so the lateinit activity is set before it is returned.
        ActivityScenario.launch<Activity>(pageIntent(link, type)).onActivity { activity = it }
        return activity
    }

    /** Starts the app with [link]; the intent of the page of [type] it starts. */
    private fun <T : Activity> pageIntent(link: String, type: Class<T>): Intent {
        // The link intent is aimed explicitly at SplashActivity, so it is the splash that handles
        // the link.
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        declineUpdateOffer()
        var page: Intent? = null
        assertTrue(waitUntil {
            // The sequence drains the queue up to the first matching intent. Intents before it are
            // consumed and dropped, and a round without a match leaves the queue empty for the
            // next round.
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            page != null
        })
        return page!!
    }

    /** The page's texts once they hold [text] (up to three rounds). */
    private fun shows(activity: Activity, text: String): List<String> {
        // any stops at the first round in which textsOnceShown returns non-null, and the assertion
        // fails if none of the three rounds does.
        assertTrue((0 until 3).any { compose.textsOnceShown(activity, text) != null })
        return texts(activity.window.decorView)
    }

    @Test
    fun thePlayGuiYangLinkOpensATitledPageWithItsChannelsNews() {
        // The title and classId of the link are expected to show up as the page's title and its
        // channel's news.
        val page = openLink("xinjingshi://openPlayGuiYangPage?title=爽爽贵阳&classId=102", XinguiyangPlayActivity::class.java)
        val shown = shows(page, "本地地铁新线试运行")
        assertTrue(shown.contains("爽爽贵阳"))
    }

    /** Taps the list row (or grid entry) that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // The !! fails when no TextView carries exactly this text.
        var view: View = find(root, text)!!
        // The climb stops at the direct child of the RecyclerView, which is the row that takes the
        // click. Without a RecyclerView ancestor, the cast fails at the window root.
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    @Test
    fun theTvLiveLinkListsTheCastsAndTheEntrancesAndATapOpensTheCastsPage() {
        val page = openLink("xinjingshi://openTVLivePage?type=1", TvRadioLiveActivity::class.java)
        val shown = shows(page, "国际航线加密")
        assertTrue(shown.containsAll(listOf("电视直播", "新闻综合频道", "公共频道", "海外博览会开幕")))
        // The type=1 page must not list the radio channel "新闻广播".
        assertTrue(!shown.contains("新闻广播"))
        tapRow(page.window.decorView, "都市频道")
        // first() throws if tapping the row started no WebPageActivity.
        val web = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WebPageActivity::class.java.name }
        // The started web page gets the tapped channel's address in its "url" extra.
        assertEquals("https://live.news.example/tv/2", web.getStringExtra("url"))
    }

    @Test
    fun theRadioLinkListsTheRadioCastsAndAnotherTypeIsRefused() {
        assertTrue(shows(openLink("xinjingshi://openTVLivePage?type=2", TvRadioLiveActivity::class.java), "交通广播").contains("广播直播"))
        // The intent the splash produced for type=3 is only created, not resumed, and the page is
        // expected to finish at once.
        val other = Robolectric.buildActivity(TvRadioLiveActivity::class.java, pageIntent("xinjingshi://openTVLivePage?type=3", TvRadioLiveActivity::class.java)).create().get()
        assertTrue(other.isFinishing)
        // The refusal shows as a toast with the text "类型错误".
        assertEquals("类型错误", ShadowToast.getTextOfLatestToast())
    }
}
