/*
 * Starts the app as a returning user against StandInServer and checks the main page's update offer
 * and its promotion picture. secondStart writes the preferences, starts the server and refreshes
 * the app config before each launch. startApp waits for the main page's 问政 text, and then
 * updateOffer and promotionPicture poll the window. stopServer dismisses every dialog still listed
 * as shown, because the update task outlives the test.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.AlertDialog
import android.app.Application
import android.app.Dialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.os.Looper
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.versionupdate.R
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date

/**
 * The main page's update offer and promotion: the server's newer release is offered and can be
 * downloaded and installed; the current promotion shows once and opens its link.
 */
@RunWith(RobolectricTestRunner::class)
class UpdateAndPromotionTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The base URL of StandInServer, set in secondStart; paths such as files/huodong.png are
     * appended to it directly.
     */
    private lateinit var server: String

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        // The router, the preferences and the server are all ready before this init runs, so it
        // starts from this test's state.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The config object is a single shared instance, so its loading flag is cleared before
        // refresh is called.
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        // The day's activity popup was seen already: only the promotion's picture can show.
        SharedPreferencesTools.setHuodongDateAndPic(SimpleDateFormat("yyyy-MM-dd").format(Date()), server + "files/huodong.png")
    }

    @After
    fun stopServer() {
        StandInServer.stop()
        // The update task lives as long as the JVM: close what this test left open, as a user would.
        ShadowDialog.getShownDialogs().forEach { it.dismiss() }
    }

    /**
     * Launches without a link and waits at most about ten seconds for 问政; a timeout fails the
     * test, and the scenario is returned for promotionPicture.
     */
    private fun startApp(): ActivityScenario<SplashActivity> {
        val scenario = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("问政"))
        return scenario
    }

    private fun Dialog.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun theMainPageOffersTheNewVersionAndLaterClosesIt() {
        startApp()
        // The !! fails the test when no dialog with a feature title showed within the wait.
        val dialog = updateOffer()!!
        // The title joins the app name from resources with the server's version, 4.3.0.
        assertEquals(app.getString(R.string.application_name) + "客户端4.3.0功能特性", dialog.text(R.id.tv_feature))
        assertTrue(dialog.text(R.id.tv_des).contains("新增扫码打开链接"))
        assertEquals("立即升级", dialog.text(R.id.call_dialog_ok_tv))
        assertEquals("以后再说", dialog.text(R.id.call_dialog_cancel_tv))
        dialog.findViewById<View>(R.id.call_dialog_cancel)!!.performClick()
        // After 以后再说 the dialog is closed, and updateOffer finds none even after its full wait.
        assertFalse(dialog.isShowing)
        compose.waitForIdle()
        assertNull(updateOffer())
    }

    @Test
    fun upgradingOnMobileDataDownloadsWithProgressAndOpensTheInstaller() {
        // A connected mobile network is reported, so the 温馨提示 warning comes before the download
        // starts.
        shadowOf(app.getSystemService(ConnectivityManager::class.java)).setActiveNetworkInfo(
            ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.CONNECTED))
        startApp()
        updateOffer()!!.findViewById<View>(R.id.call_dialog_ok)!!.performClick()
        // The latest dialog is the warning that the 立即升级 tap opened.
        val warning = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("温馨提示", shadowOf(warning).title.toString())
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick()

        var install: Intent? = null
        // Each poll takes one started intent and drops it unless its action is ACTION_VIEW, so any
        // earlier starts are consumed on the way.
        assertTrue(waitUntil {
            install = shadowOf(app).nextStartedActivity?.takeIf { it.action == Intent.ACTION_VIEW }
            install != null
        })
        assertEquals("application/vnd.android.package-archive", install!!.type)
        // The progress dialog went to 100 and closed; the downloaded package is the server's.
        assertTrue(ShadowDialog.getShownDialogs().any { it is android.app.ProgressDialog && it.progress == 100 && !it.isShowing })
        // The package is saved in the cache dir's update folder under its version name, and it
        // must match the server's resource byte for byte.
        val apk = File(app.cacheDir, "update/xinjingshi-4.3.0.apk")
        assertArrayEquals(StandInServer::class.java.getResourceAsStream("data/files/xinjingshi-4.3.0.apk")!!.readBytes(), apk.readBytes())
    }

    /** The promotion's picture over the main page, once it has loaded; null if none shows. */
    private fun promotionPicture(scenario: ActivityScenario<SplashActivity>): ImageView? {
        // onActivity runs the lookup on the main thread, and the var carries its result out of the
        // lambda.
        var picture: ImageView? = null
        waitUntil {
            scenario.onActivity { picture = it.window.decorView.findViewById(cn.com.elrotor.mobile.xhnnews.R.id.ivBg) }
            picture != null
        }
        return picture
    }

    @Test
    fun theMainPageShowsTheCurrentPromotionAndATapOpensIt() {
        val picture = promotionPicture(startApp())
        assertNotNull(picture!!.drawable)
        picture.performClick()
        var page: Intent? = shadowOf(app).nextStartedActivity
        // The tap may start other activities first; those are skipped until the WebPageActivity
        // intent appears, and an emptied queue leaves page null.
        while (page != null && page.component?.className != WebPageActivity::class.java.name) page = shadowOf(app).nextStartedActivity
        assertEquals("https://h5.news.example/tuiguang/now", page!!.getStringExtra("url"))
        assertEquals("客户端推广", page.getStringExtra("title"))
    }

    @Test
    fun aPromotionShownBeforeIsNotShownAgain() {
        // This promotion is marked as shown before the app starts, so promotionPicture returns
        // null after its full wait.
        SharedPreferencesTools.setCommonDataBoolean("tuiguang_shown_tg-now", true)
        assertNull(promotionPicture(startApp()))
    }
}
