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
import org.junit.After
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

    /** Starts the app with the link, then the page it leads to; that page's texts. */
    private fun openLink(link: String, row: String): List<String> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        declineUpdateOffer()
        var page = shadowOf(app).nextStartedActivity
        while (page != null && page.component?.className?.startsWith("com.evnedor.wxhn.newslist") != true) {
            page = shadowOf(app).nextStartedActivity
        }
        lateinit var activity: Activity
        ActivityScenario.launch<Activity>(page!!).onActivity { activity = it }
        // The page's list loads after the page starts; give it up to three rounds.
        assertTrue((0 until 3).any { waitUntil { compose.waitForIdle(); texts(activity.window.decorView).contains(row) } })
        return texts(activity.window.decorView)
    }

    @Test
    fun aChannelLinkOpensTheColumnPageWithTheChannelsNews() {
        val shown = openLink("xinjingshi://news/openChannel?classid=102&title=本地", "本地地铁新线试运行")
        assertTrue(shown.contains("本地"))
        assertTrue(shown.contains("老旧小区改造完成"))
    }

    @Test
    fun theGreatVideoLinkOpensTheSubColumnPage() {
        val shown = openLink("xinjingshi://openGreatVideoPage?classid=103&title=财经视频", "一季度经济数据发布")
        assertTrue(shown.contains("财经视频"))
    }
}
