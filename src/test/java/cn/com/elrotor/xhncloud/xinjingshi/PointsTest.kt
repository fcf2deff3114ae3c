/*
 * Checks how the points award turns out at the app's start in three login states. Each test writes
 * a token, or none, into USERINFO and then calls startApp. startApp runs init, waits until
 * AppPointsInfo holds rule "3", launches SplashActivity and requests points for "2". The outcome
 * is read from the latest toast, from SharedPreferencesTools.isLogin and from the texts of
 * ForegroundManager's current activity. With "token-1002" the tests expect the login_expired toast
 * and a signed-out user; with "token-1001" they expect a "+2积分" banner and the user still signed
 * in.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Context
import android.os.SystemClock
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

/**
 * Points from the app's start: the rules load at the agreed init pass; the start-page request of
 * the first foreground matches the rule for opening the app, which asks the server for its points.
 */
@RunWith(RobolectricTestRunner::class)
class PointsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun startServer() {
        // Sets the clock the app reads through SystemClock to the host's current time before the
        // server or the app starts.
        SystemClock.setCurrentTimeMillis(System.currentTimeMillis())
        StandInServer.start()
        returningUser()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** A user signed in earlier, with the token the server gave then. */
    private fun signedInWith(token: String) {
        // Committed synchronously, so the init pass in startApp already sees the token and the
        // mobile number.
        BaseApplication.INSTANCE!!.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("oauth_token", token).putString("mobile", "13800000001").commit()
    }

    private fun startApp() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The point rules load during init; requesting points before rule "3" is present would
        // have nothing to match.
        assertTrue(waitUntil { AppPointsInfo.getInstance()!!.hasRule("3") })
        ActivityScenario.launch(SplashActivity::class.java)
        // Asks for the points of rule "2" directly, after the activity has been launched.
        PointsApiUtil.requestPoints("2")
    }

    @Test
    fun anExpiredLoginIsClearedWithItsToastWhenTheServerRefusesPoints() {
        signedInWith("token-1002")
        startApp()
        val expired = BaseApplication.INSTANCE!!.getString(R.string.login_expired)
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == expired })
        assertFalse(SharedPreferencesTools.isLogin())
    }

    @Test
    fun aUserWhoNeverSignedInIsNotToldTheLoginExpiredAndGetsNoAward() {
        startApp()
        val expired = BaseApplication.INSTANCE!!.getString(R.string.login_expired)
        // This negative check passes only if the expired toast never shows within waitUntil's
        // wait.
        assertFalse(waitUntil { ShadowToast.getTextOfLatestToast() == expired })
        assertFalse(texts(ForegroundManager.getInstance().currentActivity?.window?.decorView).contains("+2积分"))
    }

    @Test
    fun aSignedInUserSeesTheAwardOnTopOfTheScreen() {
        signedInWith("token-1001")
        startApp()
        assertTrue(waitUntil { texts(ForegroundManager.getInstance().currentActivity?.window?.decorView).contains("+2积分") })
        assertTrue(texts(ForegroundManager.getInstance().currentActivity!!.window.decorView).contains("阅读新闻"))
        // A successful award leaves the login in place, unlike the refused token in the first
        // test.
        assertTrue(SharedPreferencesTools.isLogin())
    }
}
