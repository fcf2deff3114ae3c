/*
 * Opens list pages from SplashActivity deep links and checks their titles and rows, then builds
 * GreatVideoActivity directly. openLink looks for the first recorded intent whose class is in the
 * com.evnedor.wxhn.newslist package and launches it with ActivityScenario, because Robolectric
 * only records started activities. rowsOf then waits until a given row shows before it reads the
 * page's texts.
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
import cn.com.elrotor.standin.StandInServer
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import com.evnedor.wxhn.newslist.listpage.SubColumnActivity
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.GreatVideoActivity
import org.junit.After
import org.robolectric.Robolectric
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The list pages links open: a column and a sub-column.
 */
@RunWith(RobolectricTestRunner::class)
class NewsListPagesTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, so it closes after the compose rule does.
     */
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

    /** Starts the app with the link, then the page it leads to. */
    private fun openLink(link: String): Activity {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        declineUpdateOffer()
        var page = shadowOf(app).nextStartedActivity
        // Skips any intents that do not lead to a list page. If none matches, page ends as null
        // and page!! throws.
        while (page != null && page.component?.className?.startsWith("com.evnedor.wxhn.newslist") != true) {
            page = shadowOf(app).nextStartedActivity
        }
        lateinit var activity: Activity
        // onActivity runs on the main thread before launch returns, so activity is set by the time
        // it is returned.
        ActivityScenario.launch<Activity>(page!!).onActivity { activity = it }
        return activity
    }

    /** The page's texts once its list shows [row] (it loads after the page starts; up to three rounds). */
    private fun rowsOf(activity: Activity, row: String): List<String> {
        // textsOnceShown gives null when its wait runs out. Up to three rounds give a late list
        // more time, and any() stops at the first success.
        assertTrue((0 until 3).any { compose.textsOnceShown(activity, row) != null })
        return texts(activity.window.decorView)
    }

    @Test
    fun aChannelLinkOpensTheColumnPageWithTheChannelsNews() {
        val shown = rowsOf(openLink("xinjingshi://news/openChannel?classid=102&title=本地"), "本地地铁新线试运行")
        assertTrue(shown.contains("本地"))
        assertTrue(shown.contains("老旧小区改造完成"))
    }

    @Test
    fun theGreatVideoLinkOpensTheSubColumnPageOfItsChannel() {
        val page = openLink("xinjingshi://openGreatVideoPage?classid=103&title=财经视频")
        // The great-video link leads to a SubColumnActivity rather than to GreatVideoActivity.
        assertTrue(page is SubColumnActivity)
        // The channel's rows under the page's title.
        val rows = compose.textsOnceShown(page, "一季度经济数据发布")!!
        assertTrue(rows.contains("财经视频"))
        // Newest first, though the seed holds them the other way round.
        assertTrue(rows.indexOf("一季度经济数据发布") < rows.indexOf("消费市场持续回暖"))
        // The page must hold exactly one fragment. Its arguments carry the list parameters under
        // NewsListFragmentParams, and classId is checked against the link's 103.
        val list = (page as SubColumnActivity).supportFragmentManager.fragments.single().arguments!!
        assertEquals("103", (list.getSerializable("NewsListFragmentParams") as NewsListParams).classId)
    }

    @Test
    fun theGreatVideoPageOpensByItsIntent() {
        // Built with no extras at all. The page title still shows.
        val page = Robolectric.buildActivity(GreatVideoActivity::class.java).setup().get()
        assertTrue(texts(page.window.decorView).contains("精品视频"))
    }
}
