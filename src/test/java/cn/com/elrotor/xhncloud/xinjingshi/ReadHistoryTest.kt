package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.view.MotionEvent
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * 阅读历史: the titles tapped in the News tab's list, newest first, once each.
 */
@RunWith(RobolectricTestRunner::class)
class ReadHistoryTest {
    /**
     * An empty compose rule: the test launches its own activities and uses the rule only to wait
     * for idle and for texts.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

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

    /**
     * A depth-first search over the window finds the first VocTextView whose whole text equals
     * title; if no title matches, the cast of null to View throws and the test fails.
     */
    private fun tapRow(activity: Activity, title: String) {
        fun find(view: View): VocTextView? = when {
            view is VocTextView && view.text.toString() == title -> view
            view is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
            else -> null
        }
        // Walks from the text up through its parents to the nearest view that has a click listener
        // and is not itself a VocTextView, so the row's own handler is the one that runs.
        generateSequence(find(activity.window.decorView) as View) { it.parent as? View }
            .first { it.hasOnClickListeners() && it !is VocTextView }.performClick()
        compose.waitForIdle()
    }

    @Test
    fun titlesTappedInTheNewsListShowInTheReadHistoryNewestFirstOnceEach() {
        // A plain activity stands at the detail screen's route here: the test reads what the row sends.
        val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // Writes straight into the router's static route table before any tap, so the row's
        // navigation to /xhnnews/detail starts this bare Activity.
        routes["/xhnnews/detail"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/xhnnews/detail", "xhnnews", -1, Int.MIN_VALUE)
        lateinit var main: Activity
        ActivityScenario.launch(SplashActivity::class.java).onActivity { main = it }
        assertTrue(compose.waitForText("新闻"))
        declineUpdateOffer()
        assertTrue(waitUntil { compose.waitForIdle(); texts(main.window.decorView).contains("政府工作报告解读") })
        // The history is written off the main thread: each tap's entry shows before the next tap.
        val a = "全省重点项目集中开工"
        val b = "政府工作报告解读"
        tapRow(main, a)
        // Each tap waits for its entry in the stored list before the next tap, because the write
        // lands later.
        assertTrue(waitUntil { SharedPreferencesTools.getReadHistoryList().contains(a) })
        tapRow(main, b)
        // Holds only when both titles are stored and b comes first: for [b, a], indexOf(b)=0 lies
        // in 0 until 1; for [a, b] the range 0 until 0 is empty; with a missing, 0 until -1 is
        // empty too.
        assertTrue(waitUntil { SharedPreferencesTools.getReadHistoryList().indexOf(b) in 0 until SharedPreferencesTools.getReadHistoryList().indexOf(a) })
        // A title read before stays once.
        tapRow(main, a)
        // The condition never holds, so this returns only when waitUntil gives up; it gives the
        // repeat tap's write time to land, and the result is ignored.
        waitUntil { false }

        // The personal centre's 阅读历史 row opens this route.
        val app = ApplicationProvider.getApplicationContext<Application>()
        ARouter.getInstance().build("/readhistory/act").navigation()
        var page = shadowOf(app).nextStartedActivity
        // Drains the shadow application's started activities, skipping the others, to get the
        // intent for ReadHistoryActivity; page!! fails the test if none was started.
        while (page != null && page.component?.className?.endsWith("ReadHistoryActivity") != true) {
            page = shadowOf(app).nextStartedActivity
        }
        lateinit var history: Activity
        ActivityScenario.launch<Activity>(page!!).onActivity { history = it }
        assertTrue(waitUntil { compose.waitForIdle(); texts(history.window.decorView).contains(a) })
        val shown = texts(history.window.decorView)
        assertTrue(shown.contains("阅读历史"))
        // After the taps a, b, a the screen holds b before a, each once, so reading a again
        // neither adds a row nor moves it.
        assertEquals(listOf(b, a), shown.filter { it == a || it == b })

        // Another title read, a pull on the history lists it first, the others after it.
        val c = "冬季安全生产检查"
        tapRow(main, c)
        assertTrue(waitUntil { SharedPreferencesTools.getReadHistoryList().contains(c) })
        val layout = history.findViewById<SmartRefreshLayout>(com.evnedor.wxhn.newslist.R.id.smartLayout)!!
        // A pull down on the refresh layout at x=50: down at y=10, move to 200, up at 400, so the
        // history reloads from storage and shows c.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 400f).forEach { (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        }
        assertTrue(waitUntil { compose.waitForIdle(); texts(history.window.decorView).contains(c) })
        // After the refresh the new title comes first and the older two keep their order.
        assertEquals(listOf(c, b, a), texts(history.window.decorView).filter { it == a || it == b || it == c })
    }
}
