package cn.com.elrotor.xhncloud.xinjingshi

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasScrollAction
import androidx.compose.ui.test.performTouchInput
import androidx.compose.ui.test.swipeDown
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment
import cn.com.elrotor.standin.StandInServer
import com.angcyo.tablayout.DslTabLayout
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The News tab's 推荐 channel (class_type tuijian), from the app's start: the recommended feed, and
 * a refresh leaves out the items already seen.
 */
@RunWith(RobolectricTestRunner::class)
class NewsRecommendedFeedTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        // The server's channels gain a 推荐 one at their end.
        val channels = StandInServer::class.java.getDeclaredField("channels").apply { isAccessible = true }.get(null) as JsonArray
        channels.add(JsonParser.parseString("""{"title": "推荐", "classid": "105", "class_type": "tuijian", "class": []}"""))
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    @Test
    fun theRecommendedChannelShowsTheFeedAndARefreshLeavesOutTheItemsSeen() {
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("新闻"))
        declineUpdateOffer()
        lateinit var root: View
        scenario.onActivity { root = it.window.decorView }
        assertTrue(waitUntil { (root.findViewById<DslTabLayout>(R.id.tabLayout)?.childCount ?: 0) == 5 })
        val strip = root.findViewById<DslTabLayout>(R.id.tabLayout)!!
        (strip.getChildAt(4) as TextView).performClick()
        // The texts of the page the pager shows (the one it keeps resumed).
        val indicator = generateSequence(strip as View) { it.parent as? View }.first { it is FragmentContainerView } as FragmentContainerView
        // (The rule's clock moves on too: the list shows after a delay() of its own.)
        val page = {
            compose.mainClock.advanceTimeBy(100)
            compose.waitForIdle()
            layOutComposeViews(root)
            texts(indicator.getFragment<NewsIndicatorFragment>().childFragmentManager.fragments.singleOrNull { it.isResumed }?.view)
        }
        // The feed: all channels' news, newest first.
        assertTrue(waitUntil { page().containsAll(listOf("全省重点项目集中开工", "乡村振兴示范村建设")) })
        val seen = page()
        // The rows on screen count as read a moment after they came; a pull on the list brings a
        // feed without them.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500))
        compose.onNode(hasScrollAction()).performTouchInput { swipeDown() }
        assertTrue(waitUntil { page().let { !it.contains("全省重点项目集中开工") && it.any { text -> text.isNotBlank() && text !in seen } } })
        assertFalse(page().contains("乡村振兴示范村建设"))
    }
}
