package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.ComposeTestRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteTables
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Welcome_ad
import com.j256.ormlite.dao.RuntimeExceptionDao
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.Robolectric
import com.alibaba.android.arouter.launcher.ARouter
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import cn.com.elrotor.mobile.versionupdate.R as VersionUpdateR
import java.time.Duration

/**
 * ARouter keeps its state in statics for the life of the JVM, while Robolectric makes a new
 * application for each test: start it again on this test's application.
 */
fun restartRouter() {
    listOf(ARouter::class.java, Class.forName("com.alibaba.android.arouter.launcher._ARouter")).forEach {
        it.getDeclaredField("hasInit").apply { isAccessible = true }.setBoolean(null, false)
    }
    Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredMethod("clear")
        .apply { isAccessible = true }.invoke(null)
    RouteTables.init(ApplicationProvider.getApplicationContext())
}

/**
 * A returning user: agreed to the privacy terms, passed the signature check and seen the guide on
 * an earlier start.
 */
fun returningUser() {
    SharedPreferencesTools.setCommonDataBoolean("privacy_policy_pref_key_v2", true)
    SharedPreferencesTools.setCommonDataBoolean("app_signature_verification_pref_key_v2", false)
    SharedPreferencesTools.cancelGuide(null, "showhelp_9_1")
}

/**
 * Steps the main looper (server answers arrive from other threads) until a node with [text] shows;
 * false when none has after about ten seconds.
 */
fun ComposeTestRule.waitForText(text: String): Boolean {
    repeat(100) {
        waitForIdle()
        if (onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()) return true
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        Thread.sleep(20)
    }
    return false
}

/** Gives [link] to the launcher as the system does, and lets the app settle; its scenario. */
fun ComposeTestRule.launchLink(link: String): ActivityScenario<SplashActivity> {
    val app = ApplicationProvider.getApplicationContext<android.app.Application>()
    val scenario = ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(link)).setClass(app, SplashActivity::class.java))
    waitForIdle()
    return scenario
}

/** The update offer the main page shows (the newer release), once it shows; null when none does. */
fun updateOffer(): Dialog? {
    val offer = { ShadowDialog.getShownDialogs().firstOrNull { it.isShowing && it.findViewById<View>(VersionUpdateR.id.tv_feature) != null } }
    waitUntil { offer() != null }
    return offer()
}

/**
 * Turns down the newer release that the main page offers (以后再说), as a user does before going
 * on: while that dialog shows, Robolectric lays out no screen below it again.
 */
fun declineUpdateOffer() {
    updateOffer()?.findViewById<View>(VersionUpdateR.id.call_dialog_cancel)?.performClick()
}

/** The screen of [type] the app starts (waiting for it), created and shown. */
fun <T : Activity> started(type: Class<T>): T {
    val app = BaseApplication.INSTANCE!!
    var intent: Intent? = null
    assertTrue(type.simpleName, waitUntil {
        generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            ?.also { intent = it } != null
    })
    return Robolectric.buildActivity(type, intent).setup().get()
}

/** The database helper lives as long as the JVM: tests that store start-page ads leave none behind. */
fun deleteStoredAds() {
    val ads: RuntimeExceptionDao<Welcome_ad, Int> =
        NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Welcome_ad::class.java)
    ads.delete(ads.queryForAll())
}

/**
 * Lays out the compose screens under [view] as the device's next frame would: Robolectric draws no
 * frames, and a compose screen whose rows came after its first layout only asks to be drawn again.
 */
@OptIn(ExperimentalComposeUiApi::class)
fun layOutComposeViews(view: View?) {
    if (view is ViewRootForTest) view.measureAndLayoutForTest()
    if (view is ViewGroup) (0 until view.childCount).forEach { layOutComposeViews(view.getChildAt(it)) }
}

/**
 * Runs what is due on the main looper before Robolectric drops its queue at a test's end. Compose
 * keeps one UI dispatcher per JVM, and the snapshot notifier runs on it: a callback of it that is
 * dropped leaves it waiting for good, and the class's later tests never recompose after a load.
 */
fun idleMainLooperBeforeReset() = shadowOf(Looper.getMainLooper()).idle()

/**
 * Runs [idleMainLooperBeforeReset] once a test and its compose rule have ended: the compose rule's
 * own ending still dispatches to that UI dispatcher, so this rule goes outside it (a lower order).
 */
class MainLooperIdledAtEnd : ExternalResource() {
    override fun after() = idleMainLooperBeforeReset()
}

/** Lets the main looper and the requests run until the condition holds (at most about 10 s). */
fun waitUntil(condition: () -> Boolean): Boolean {
    repeat(100) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        if (condition()) return true
        Thread.sleep(50)
    }
    return condition()
}

/** The texts of the text views in [view] and below it. */
fun texts(view: View?): List<String> = when (view) {
    is TextView -> listOf(view.text.toString())
    is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
    else -> emptyList()
}
