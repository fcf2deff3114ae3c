package cn.com.elrotor.xhncloud.xinjingshi

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentContainerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.main.NewsIndicatorFragment
import cn.com.elrotor.standin.StandInServer
import com.angcyo.tablayout.DslTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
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
 * The News tab's channel strip, from the app's start: the news service's view on the main page
 * shows the server's channels, a page per channel with the channel's news.
 */
@RunWith(RobolectricTestRunner::class)
class NewsChannelStripTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** The News tab's view on the main page, once its strip shows the server's channels, laid out as a user sees them. */
    private fun showNewsTab(): View {
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("新闻"))
        declineUpdateOffer()
        var newsView: View? = null
        for (i in 0 until 100) {
            scenario.onActivity { newsView = it.window.decorView.findViewById<DslTabLayout>(R.id.tabLayout)?.let { strip ->
                if (strip.childCount > 0 && strip.getChildAt(0).width > 0) generateSequence(strip as View) { it.parent as? View }.first { it is FragmentContainerView } else null
            } }
            if (newsView != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return newsView!!
    }

    private fun tabs(view: View): List<TextView> {
        val strip = view.findViewById<DslTabLayout>(R.id.tabLayout)!!
        return (0 until strip.childCount).map { strip.getChildAt(it) as TextView }
    }

    /** The texts of the page the pager shows (the one page it keeps resumed), once its rows came. */
    private fun currentPage(view: View, row: String): List<String> {
        // The pages as they are now (the pager adds a page when it moves to it).
        val pages = { (view as FragmentContainerView).getFragment<NewsIndicatorFragment>().childFragmentManager.fragments }
        // A page's list loads when the pager shows it; give it up to six rounds. The rule's clock
        // moves on too, or the list's showAfterDelay waits for ever once nothing else draws.
        for (round in 0 until 6) {
            if (waitUntil { compose.mainClock.advanceTimeBy(100); compose.waitForIdle(); layOutComposeViews(view); texts(pages().singleOrNull { it.isResumed }?.view).contains(row) }) break
        }
        return texts(pages().single { it.isResumed }.view)
    }

    @Test
    fun theNewsTabShowsTheServersChannelsAndTheFirstOnesPage() {
        val view = showNewsTab()
        assertEquals(listOf("要闻", "本地", "财经", "体育"), tabs(view).map { it.text.toString() })
        assertTrue(tabs(view)[0].isSelected)
        assertTrue(currentPage(view, "全省重点项目集中开工").contains("全省重点项目集中开工"))
    }

    @Test
    fun tappingAnotherChannelSelectsItAndShowsItsPage() {
        val view = showNewsTab()
        tabs(view)[2].performClick()
        // Lets the pager's scroll to the page run to its end (the main page's popups may be drawn too).
        assertTrue(waitUntil { compose.waitForIdle(); tabs(view)[2].isSelected })
        assertTrue(tabs(view)[2].isSelected)
        assertFalse(tabs(view)[0].isSelected)
        assertEquals(2, view.findViewById<ViewPager>(R.id.viewPager)!!.currentItem)
        assertTrue(currentPage(view, "一季度经济数据发布").contains("一季度经济数据发布"))
    }
}
