package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnmedia.special.XinguiyangPlayActivity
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
 * The 视听 area's pages from the app's start: the links that open them.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** Starts the app with [link], then the page of [type] it leads to. */
    private fun <T : Activity> openLink(link: String, type: Class<T>): Activity {
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        declineUpdateOffer()
        var page: Intent? = null
        assertTrue(waitUntil {
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            page != null
        })
        lateinit var activity: Activity
        ActivityScenario.launch<Activity>(page!!).onActivity { activity = it }
        return activity
    }

    /** The page's texts once they hold [text] (up to three rounds). */
    private fun shows(activity: Activity, text: String): List<String> {
        assertTrue((0 until 3).any { waitUntil { compose.waitForIdle(); layOutComposeViews(activity.window.decorView); texts(activity.window.decorView).contains(text) } })
        return texts(activity.window.decorView)
    }

    @Test
    fun thePlayGuiYangLinkOpensATitledPageWithItsChannelsNews() {
        val page = openLink("xinjingshi://openPlayGuiYangPage?title=爽爽贵阳&classId=102", XinguiyangPlayActivity::class.java)
        val shown = shows(page, "本地地铁新线试运行")
        assertTrue(shown.contains("爽爽贵阳"))
    }
}
