package cn.com.elrotor.xhncloud.xinjingshi

import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance
import cn.com.elrotor.standin.StandInServer
import com.evnedor.wxhn.activity.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The splash ad, the step after the guide: a stored start-page ad shows with its skip button.
 */
@RunWith(RobolectricTestRunner::class)
class SplashAdTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun secondStart() {
        // The framework's clock (DateUtils.isToday) is Robolectric's; the app stamps the ad cache
        // with the real time. Same day on both, as on a phone.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        StandInServer.start()
        // The agreed init pass, as the app runs it at start once the agreement was accepted: it
        // starts the foreground tracking the ad step needs (it runs only while the app is in front).
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        returningUser()
        deleteStoredAds()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        deleteStoredAds()
    }

    private fun skipButton(scenario: ActivityScenario<SplashActivity>): TextView? {
        var skip: TextView? = null
        scenario.onActivity { skip = it.findViewById(R.id.welcome_ad_skip) }
        return skip
    }

    @Test
    fun storedAdShowsWithSkipAndSkippingMovesOn() {
        // The sync the app runs when it comes to the foreground: the server's ads become rows.
        var synced = false
        WelcomeInstance.getInstance().refreshWelcome(object : BaseCallbackInterface<Any> {
            override fun onSuccess(model: Any?) { synced = true }
            override fun onFailure(model: Any?) {}
            override fun onFinish() {}
        })
        for (i in 0 until 100) {
            if (synced) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertTrue(synced)

        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        compose.waitForIdle()
        val skip = skipButton(scenario)!!
        assertEquals(View.VISIBLE, skip.visibility)
        assertEquals("跳过 3", skip.text.toString())
        // The ad covers the screen: its picture fills it, the tag sits at the bottom left and the
        // skip button at the top right, as its layout puts them.
        scenario.onActivity {
            val screen = it.window.decorView
            val picture = it.findViewById<View>(R.id.welcome_ad_image)!!
            val tag = it.findViewById<TextView>(R.id.welcome_ad_tag)!!
            assertEquals(screen.width, picture.width)
            assertEquals(screen.height, picture.height)
            assertEquals("广告", tag.text.toString())
            assertTrue(tag.left < screen.width / 2 && tag.bottom > screen.height / 2)
            assertTrue(skip.left > screen.width / 2 && skip.bottom < screen.height / 2)
        }

        scenario.onActivity { skip.performClick() }
        compose.waitForIdle()
        assertNull(skipButton(scenario))
    }

    @Test
    fun withoutAdsTheStepEndsAtOnce() {
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        compose.waitForIdle()
        assertNull(skipButton(scenario))
    }
}
