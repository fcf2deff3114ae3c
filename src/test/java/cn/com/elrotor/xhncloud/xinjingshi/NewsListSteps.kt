package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.view.View
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Shadows.shadowOf

/**
 * Starts the app with [link] (closing the main page's update offer) and then the page of [type]
 * the link leads to.
 */
fun <T : Activity> ComposeTestRule.openByLink(link: String, type: Class<T>): T {
    val app = ApplicationProvider.getApplicationContext<Application>()
    ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
    waitForIdle()
    declineUpdateOffer()
    val page = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == type.name }
    lateinit var activity: T
    ActivityScenario.launch<T>(page).onActivity { activity = it }
    return activity
}

/**
 * The texts of [activity]'s screen (or of the part [of] gives) once they hold [text]; null when
 * it never shows.
 * Time passes for the compose screens too: the rule's clock moves on only while a frame is
 * awaited, so an effect's delay() (the lists' showAfterDelay) on a screen with nothing else to
 * draw, as on a second activity once the main page is still, would wait for ever.
 */
fun ComposeTestRule.textsOnceShown(activity: Activity, text: String, of: () -> View? = { activity.window.decorView }): List<String>? {
    val shown = {
        mainClock.advanceTimeBy(100)
        waitForIdle()
        layOutComposeViews(activity.window.decorView)
        texts(of())
    }
    // The file's waitUntil, not the rule's (which returns nothing).
    return if (cn.com.elrotor.xhncloud.xinjingshi.waitUntil { shown().contains(text) }) shown() else null
}
