/*
 * Checks the channel panel reached through the jumpNewsChannel link, and that moving a channel out
 * of "my channels" removes it from the News strip. The removal must also hold after the app starts
 * again. The main scenario is kept in a field so that a test can close it, restart the app and
 * close it again afterwards. strip polls the tab layout until it shows an exact number of
 * channels.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Intent
import android.net.Uri
import android.view.ViewGroup
import android.widget.GridView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.dingyue.DingyuePanelActivity
import cn.com.elrotor.standin.StandInServer
import com.angcyo.tablayout.DslTabLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The channel panel, from the app's start: xinjingshi://jumpNewsChannel?classid=10086 opens it, and a
 * channel moved out of "my channels" leaves the News strip, also once the app starts again.
 */
@RunWith(RobolectricTestRunner::class)
class NewsChannelPanelTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The main scenario stays null until the app is first started, so teardown has to handle a
     * test that fails before launch.
     */
    private var main: ActivityScenario<SplashActivity>? = null

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        // The safe call covers a test that fails before the main scenario is set.
        main?.close()
        StandInServer.stop()
    }

    /** The app started to its main page; the News strip's channels once it shows [count] of them. */
    private fun startAndReadStrip(count: Int): List<String> {
        main = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("新闻"))
        declineUpdateOffer()
        return strip(count)
    }

    /**
     * The poll waits until the tab count matches exactly. A missing tab layout reads as an empty
     * list, and each tab is assumed to be a TextView.
     */
    private fun strip(count: Int): List<String> {
        var tabs = listOf<String>()
        assertTrue(waitUntil {
            main!!.onActivity { a -> tabs = a.window.decorView.findViewById<DslTabLayout>(R.id.tabLayout)
                ?.let { s -> (0 until s.childCount).map { (s.getChildAt(it) as TextView).text.toString() } } ?: listOf() }
            tabs.size == count
        })
        return tabs
    }

    /**
     * Titles come from the adapter's items through toString, not from the grid's laid-out
     * children.
     */
    private fun titles(grid: GridView) = (0 until grid.adapter.count).map { grid.adapter.getItem(it).toString() }

    @Test
    fun aChannelMovedOutOnThePanelLeavesTheStrip() {
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        // The link is sent only after the refreshed config's allowed schemes contain "xinjingshi".
        assertTrue(waitUntil { SharedPreferencesTools.getAllowScheme().contains("xinjingshi") })
        assertEquals(listOf("要闻", "本地", "财经", "体育"), startAndReadStrip(4))

        // The link goes to SchemeActivity, and the panel activity it starts is caught from the
        // queue of started activities.
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://jumpNewsChannel?classid=10086"))).setup()
        var intent: Intent? = null
        assertTrue(waitUntil {
            generateSequence { shadowOf(BaseApplication.INSTANCE!!).nextStartedActivity }
                .firstOrNull { it.component?.className == DingyuePanelActivity::class.java.name }?.also { intent = it } != null
        })
        // The panel is built from the caught intent so it receives the same extras.
        val panel = Robolectric.buildActivity(DingyuePanelActivity::class.java, intent).setup()
        val grids = texts(panel.get().window.decorView)
        assertTrue(grids.containsAll(listOf("我的频道", "更多频道")))
        val g = panel.get().findViewById<ViewGroup>(R.id.dingyue_panel_grids)!!
        val gridViews = (0 until g.childCount).map { g.getChildAt(it).findViewById<GridView>(R.id.grid_view_id)!! }
        // The destructuring takes the first two grids and fails if there are fewer.
        val (mine, more) = gridViews
        // A click on "本地" in my channels moves it into the more-channels grid.
        mine.performItemClick(null, titles(mine).indexOf("本地"), 0)
        assertEquals(listOf("要闻", "财经", "体育"), titles(mine))
        assertEquals(listOf("本地"), titles(more))
        // The strip is checked only after the panel's lifecycle has run through destroy.
        panel.pause().stop().destroy()
        // The strip read here is the main page that is still open.
        assertEquals(listOf("要闻", "财经", "体育"), strip(3))

        // Closing main and launching again shows that the three-channel strip holds after the app
        // restarts.
        main!!.close()
        assertEquals(listOf("要闻", "财经", "体育"), startAndReadStrip(3))
    }
}
