/*
 * Checks that the main page asks once to turn notifications on when they are off, and that
 * accepting opens the system settings. Notifications are switched off through the Robolectric
 * shadow before the app starts. The test then steps the main looper until a dialog appears, taps
 * its positive button and reads the intent that was started.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/**
 * The main page's popups, once the splash is gone: with notifications off, the prompt to turn
 * them on.
 */
@RunWith(RobolectricTestRunner::class)
class MainPagePopupTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
    }

    @Test
    fun withNotificationsOffThePromptShowsOnceAndOpensTheSettings() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // Notifications must be off before initialisation and launch, because the app checks their
        // state while the main page comes up.
        shadowOf(context.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        // The loop runs at most 50 rounds of compose idling plus 100 ms on the main looper, which
        // is about 5 s of looper time. It stops at the first dialog that appears.
        for (i in 0 until 50) {
            compose.waitForIdle()
            if (ShadowDialog.getLatestDialog() != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        compose.onAllNodes(hasText("新闻")).fetchSemanticsNodes().isNotEmpty().let(::assertTrue)
        // The cast fails if no dialog was shown or if the latest one is not an appcompat
        // AlertDialog.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // Idling runs the work the click posted, including the activity start that is checked
        // next.
        shadowOf(Looper.getMainLooper()).idle()
        scenario.onActivity {
            // nextStartedActivity is taken from the scenario's current activity, so this checks
            // what that activity started.
            assertEquals(Settings.ACTION_APP_NOTIFICATION_SETTINGS, shadowOf(it).nextStartedActivity.action)
        }
        // Redrawing the main page does not ask again.
        compose.waitForIdle()
        // getShownDialogs counts every dialog shown during the test, so a count of 1 also rules
        // out any other dialog.
        assertEquals(1, ShadowDialog.getShownDialogs().size)
    }
}
