package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Application
import android.os.Looper
import android.os.SystemClock
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.mobile.wxhn.ad.AdActivity
import cn.com.elrotor.mobile.wxhn.ad.BackgroundAdInstance
import cn.com.elrotor.standin.StandInServer
import com.evnedor.wxhn.activity.R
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
import java.time.Duration

/**
 * Back in front after ten minutes away, left from the main page: the ad page shows, back doesn't
 * leave it, and its end opens the launcher page again.
 */
@RunWith(RobolectricTestRunner::class)
class BackgroundAdTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        // The app stamps stored ads with the real time and reads "today" from Robolectric's clock.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        deleteStoredAds()
    }

    @Test
    fun tenMinutesAwayFromTheMainPageShowTheAdThenTheLauncherPage() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("新闻"))
        declineUpdateOffer()
        scenario.moveToState(Lifecycle.State.CREATED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Eleven minutes pass (the app reads the wall clock, which a test can't move on).
        BackgroundAdInstance::class.java.getDeclaredField("lastBackgroundTime").apply { isAccessible = true }
            .setLong(null, System.currentTimeMillis() - Duration.ofMinutes(11).toMillis())
        while (shadowOf(app).nextStartedActivity != null) Unit
        scenario.moveToState(Lifecycle.State.RESUMED)
        val ad = shadowOf(app).nextStartedActivity!!
        assertEquals(AdActivity::class.java.name, ad.component!!.className)

        // The return to the front also stored the server's ads: the page shows one.
        assertTrue(waitUntil { WelcomeInstance.getInstance().unshownAds.isNotEmpty() })
        val page = Robolectric.buildActivity(AdActivity::class.java, ad).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The same full-screen ad view as at start.
        val picture = page.findViewById<View>(R.id.welcome_ad_image)!!
        assertTrue(picture.width > 0 && picture.width == page.window.decorView.width)
        page.onBackPressed()
        assertFalse(page.isFinishing)
        // Its countdown ends it, and the launcher page opens.
        assertTrue(waitUntil { page.isFinishing })
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity!!.component!!.className)
    }
}
