package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.os.Looper
import android.widget.ImageView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.main.widget.HuodongPopWindow
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Date

/**
 * The main page's activity popup: the server's current huodong (from the stored app config) shows
 * its picture over the main page; a tap opens its link; the same picture is not shown again that day.
 */
@RunWith(RobolectricTestRunner::class)
class HuodongPopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** The popup's picture on the activity's window, once the picture has loaded; null if none shows. */
    private fun popupPicture(scenario: ActivityScenario<SplashActivity>): ImageView? {
        var picture: ImageView? = null
        repeat(50) {
            scenario.onActivity { picture = it.window.decorView.findViewById(R.id.ivBg) }
            if (picture != null) return picture
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        return null
    }

    /** What the main page's popup task has the news service do. */
    private fun showHuodong(scenario: ActivityScenario<SplashActivity>) =
        scenario.onActivity { activity: Activity -> HuodongPopWindow.showCachedPopup(activity) }

    @Test
    fun theServersHuodongShowsOnceADayAndItsPictureOpensItsLink() {
        // The first start stores the server's config; the next one's main page shows its huodong.
        ActivityScenario.launch(SplashActivity::class.java).use { assertTrue(compose.waitForText("问政")) }
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("问政"))
        val picture = popupPicture(scenario)
        assertNotNull(picture!!.drawable)
        val today = SimpleDateFormat("yyyy-MM-dd").format(Date())
        assertEquals(today, SharedPreferencesTools.getHuodongDate())
        assertTrue(SharedPreferencesTools.getHuodongLastPic().endsWith("/files/huodong.png"))

        picture.performClick()
        val page = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>()).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, page.component!!.className)
        assertEquals("https://h5.news.example/huodong/1", page.getStringExtra("url"))
        assertNull(popupPicture(scenario))

        // The same picture, the same day: no popup.
        showHuodong(scenario)
        assertNull(popupPicture(scenario))
    }
}
