/*
 * Drives the live section from a splash link. It covers the list of notices, lives on air and past
 * lives loaded page by page; row taps that open web pages; the on-air screen, whose player starts
 * in the list; and the notices screen. next() works through started activities until one of the
 * wanted type appears. open() then launches that intent for real, so each screen runs with the
 * extras the app gave it. find, view and texts read the live view tree. A separate test hosts the
 * 本视频 fragment in a bare FragmentActivity.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.LiveHomeActivity
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin.BenVideoLiveHomeFragment
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.VideoLivingActivity
import cn.com.elrotor.mobile.xhnmedia.live.ui.notice.LiveNoticeActivity
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView

/**
 * 直播 from the app's start: the live link's page (notices, the lives on air, the past ones page
 * by page), the player pages its rows open, 正在直播 playing in the list and 直播预告.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w360dp-h700dp")
class LiveTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 makes this rule wrap the compose rule (default -1), so its end step runs last.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * A getter, so each use fetches the current test application rather than one kept from
     * construction.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        // Registers the live stream's URL with the shadow media player: 60000 ms long, with no
        // preparation delay. Without this the list player could not prepare the stream.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/live/21.m3u8"), ShadowMediaPlayer.MediaInfo(60000, 0))
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** The next screen the app starts, of [type]. */
    private fun next(type: Class<out Activity>): Intent {
        var page: Intent? = null
        assertTrue(type.simpleName, waitUntil {
            // generateSequence stops at the first null, and every non-matching intent it passes is
            // consumed and lost. waitUntil retries until an intent of the type turns up, and the
            // assertion message names the type.
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            page != null
        })
        return page!!
    }

    private fun open(intent: Intent): Activity {
        lateinit var activity: Activity
        // onActivity runs its block before launch returns, so activity is set by the time it is
        // returned.
        ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /**
     * On failure the message holds the missing text followed by everything that was showing.
     */
    private fun shows(activity: Activity, text: String) =
        assertTrue(text + texts(activity.window.decorView), waitUntil { texts(activity.window.decorView).contains(text) })

    private fun view(root: View, text: String): View? = when {
        // Only a TextView whose whole text equals the argument matches. Labels such as 正在直播 > must
        // be given in full.
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        // A matching view is returned without searching its children. A non-matching group
        // contributes every match in its subtree, in child order.
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    private fun openLiveHome(): Activity {
        // Initialisation must run before the splash launch, which receives the live link carrying
        // module_id=1.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://openLiveMain?module_id=1")).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        declineUpdateOffer()
        val intent = next(LiveHomeActivity::class.java)
        // The link's query value arrives as a string extra, "1", not as a number.
        assertEquals("1", intent.getStringExtra("module_id"))
        return open(intent)
    }

    @Test
    fun theLiveLinkListsTheModulesLivesPagesThePastOnesAndItsRowsOpenTheirPages() {
        val home = openLiveHome()
        shows(home, "湘江大桥通车仪式")
        val screen = texts(home.window.decorView)
        assertTrue(screen.containsAll(listOf("直播", "春季招聘会现场直播", "非遗文化进校园", "直播回顾")))
        // 县城马拉松起跑 is in neither the on-air nor the past rows shown here.
        assertFalse(screen.contains("县城马拉松起跑"))

        // Notices, lives, review head and the first four past lives; the end loads the other two.
        val list = home.findViewById<RecyclerView>(R.id.recyclerview)!!
        // 7 items = one notices row, one lives row, one review head and four past lives. After
        // reaching the end, 9 = 7 + the remaining two.
        assertEquals(7, list.adapter!!.itemCount)
        // Scrolling far past the end triggers the next page. The second scroll brings the newly
        // added last rows into view.
        list.scrollBy(0, 100000)
        assertTrue(waitUntil { list.adapter!!.itemCount == 9 })
        list.scrollBy(0, 100000)
        shows(home, "秋季运动会闭幕式")
        (view(home.window.decorView, "秋季运动会闭幕式")!!.parent as View).performClick()
        // A past live's row opens WebPageActivity with that live's h5 URL.
        assertEquals("https://h5.live.example/live/36", next(WebPageActivity::class.java).getStringExtra("url"))

        // Scrolling back rebinds the top rows, so the on-air title can be found and tapped again.
        list.scrollToPosition(0)
        shows(home, "湘江大桥通车仪式")
        view(home.window.decorView, "湘江大桥通车仪式")!!.performClick()
        assertEquals("https://h5.live.example/live/21", next(WebPageActivity::class.java).getStringExtra("url"))
    }

    @Test
    fun theEntranceListsTheLivesOnAirThatPlayInTheListAndMoreListsTheComingOnes() {
        val home = openLiveHome()
        shows(home, "正在直播 >")
        // The entrance starts VideoLivingActivity, which is then opened from the recorded intent.
        home.findViewById<View>(R.id.liveEntrance)!!.performClick()
        val living = open(next(VideoLivingActivity::class.java))
        shows(living, "正在直播")
        shows(living, "湘江大桥通车仪式")
        // 乡村篮球赛决赛 must not be among the lives on air.
        assertFalse(texts(living.window.decorView).contains("乡村篮球赛决赛"))
        // prepare_view is declared in the news-list module, hence the fully qualified R. Tapping
        // it starts the list's player on the registered stream.
        living.findViewById<View>(com.evnedor.wxhn.newslist.R.id.prepare_view)!!.performClick()
        assertTrue(waitUntil { find(living.window.decorView, VideoView::class.java).any { it.isPlaying } })

        // view_btn on the live home starts the notices screen.
        home.findViewById<View>(R.id.view_btn)!!.performClick()
        val notices = open(next(LiveNoticeActivity::class.java))
        shows(notices, "直播预告")
        shows(notices, "非遗文化进校园")
        assertTrue(texts(notices.window.decorView).containsAll(listOf("春季招聘会现场直播", "市人社局")))
        // The notices screen lists 非遗文化进校园 and 春季招聘会现场直播 with 市人社局, but not 县城马拉松起跑.
        assertFalse(texts(notices.window.decorView).contains("县城马拉松起跑"))
    }

    /** The 本视频 live page (no caller in the app) lists the videos of bsp/getbsplist's kind 3. */
    @Test
    fun theBenVideoLivePageListsItsVideos() {
        // setup() creates, starts and resumes the bare host.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views exist before the texts are
        // awaited.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, BenVideoLiveHomeFragment()).commitNow()
        shows(host, "早高峰的地铁站")
        assertTrue(texts(host.window.decorView).contains("老街的修鞋匠"))
        // 雪后公园组图 must not be listed among the fragment's videos.
        assertFalse(texts(host.window.decorView).contains("雪后公园组图"))
    }
}
