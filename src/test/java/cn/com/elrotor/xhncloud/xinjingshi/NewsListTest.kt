package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollToIndex
import androidx.core.content.ContextCompat
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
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

/**
 * The News tab's lists, from the app's start: a channel shows the server's news, pages on to the
 * end, and a tapped row opens its page.
 */
@RunWith(RobolectricTestRunner::class)
class NewsListTest {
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

    /** The app on its main page, once the News tab's first channel shows its rows. */
    private fun showFirstChannel(): Activity {
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        lateinit var activity: Activity
        scenario.onActivity { activity = it }
        assertTrue(compose.waitForText("新闻"))
        assertTrue(shows(activity, "全省重点项目集中开工"))
        return activity
    }

    /** Lets the app run (requests, compose frames) until [text] shows in a view. */
    private fun shows(activity: Activity, text: String) = waitUntil {
        compose.waitForIdle()
        texts(activity.window.decorView).contains(text)
    }

    /** The channel's list (the vertical one; the chip bar above it scrolls sideways). */
    private fun list() = compose.onAllNodes(hasScrollToIndexAction() and SemanticsMatcher.keyIsDefined(SemanticsProperties.VerticalScrollAxisRange))[0]

    private fun rowTitle(activity: Activity, title: String): VocTextView? {
        fun find(view: View): VocTextView? = when {
            view is VocTextView && view.text.toString() == title -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        return find(activity.window.decorView)
    }

    @Test
    fun theFirstChannelShowsAPageOfTheServersNewsUnderItsSubChannels() {
        val activity = showFirstChannel()
        assertTrue(compose.waitForText("国际"))
        val shown = texts(activity.window.decorView)
        assertTrue(shown.contains("政府工作报告解读"))
        // The eleventh item of the channel belongs to the second page.
        assertFalse(shown.contains("教育惠民实事清单"))
    }

    @Test
    fun scrollingToTheEndLoadsTheNextPageThenTheEndMarker() {
        val activity = showFirstChannel()
        list().performScrollToIndex(9)
        // The second page's last item, once it came, is the list's twelfth row.
        assertTrue(waitUntil { compose.waitForIdle(); runCatching { list().performScrollToIndex(11) }.isSuccess })
        assertTrue(shows(activity, "医疗服务便民举措"))
        // Back up and down to the end again: the next (empty) page ends the list.
        list().performScrollToIndex(0)
        compose.waitForIdle()
        list().performScrollToIndex(12)
        val end = activity.getString(cn.com.elrotor.mobile.common.R.string.list_end_text)
        assertTrue(shows(activity, end))
    }

    @Test
    fun tappingTheSelectedNewsTabAgainBringsTheListBackToItsTop() {
        val activity = showFirstChannel()
        list().performScrollToIndex(9)
        assertTrue(waitUntil { compose.waitForIdle(); rowTitle(activity, "全省重点项目集中开工") == null })
        compose.onNodeWithText("新闻").performClick()
        assertTrue(shows(activity, "全省重点项目集中开工"))
    }

    @Test
    fun tappingARowOpensItsDetailWithItsExtrasAndGreysItsTitle() {
        // A plain activity stands at the detail screen's route here: the test reads what the row sends.
        val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        routes["/xhnnews/detail"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/xhnnews/detail", "xhnnews", -1, Int.MIN_VALUE)
        val activity = showFirstChannel()
        val title = rowTitle(activity, "全省重点项目集中开工")!!
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() && it !is VocTextView }.performClick()
        val app = shadowOf(ApplicationProvider.getApplicationContext<Application>())
        var opened: Intent? = app.nextStartedActivity
        while (opened != null && opened.getStringExtra("newsID") == null) {
            opened = app.nextStartedActivity
        }
        assertEquals("1001", opened!!.getStringExtra("newsID"))
        assertEquals("1011", opened.getStringExtra("classid"))
        assertEquals("全省重点项目集中开工", opened.getStringExtra("title"))
        assertEquals(ContextCompat.getColor(activity, cn.com.elrotor.mobile.base.R.color.gray), title.currentTextColor)
    }
}
