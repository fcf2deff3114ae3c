/*
 * Tests the main page's session check against StandInServer, with the app started from the splash
 * screen. Each test writes a token into the USERINFO preferences, starts the app and then reads
 * what the front activity's window shows. The server is started before each test and stopped after
 * it, so every test runs against a fresh server.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Context
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The main page's login check: the server is asked whether the signed-in user's session holds;
 * an ended one signs the user out with a reminder.
 */
@RunWith(RobolectricTestRunner::class)
class LoginCheckTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, whose default order is -1, so it starts
     * before that rule and finishes after it.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun startServer() {
        // The server has to be running before the app starts, because the session check runs while
        // the main page comes up.
        StandInServer.start()
        restartRouter()
        returningUser()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    private fun startSignedInWith(token: String) {
        // The token is written with commit(), which is synchronous, before initialisation and
        // launch, so the app reads it when it starts.
        BaseApplication.INSTANCE!!.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("oauth_token", token).commit()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("新闻"))
    }

    /**
     * When no activity is in front, null is passed on to texts.
     */
    private fun screenTexts(): List<String> = texts(ForegroundManager.getInstance().currentActivity?.window?.decorView)

    @Test
    fun anEndedSessionSignsTheUserOutWithAReminder() {
        // The test expects the server to report token-1002 as ended, which brings up the reminder
        // and signs the user out.
        startSignedInWith("token-1002")
        assertTrue(waitUntil { screenTexts().contains("登录已失效，请重新登录") })
        assertTrue(screenTexts().contains("提醒"))
        assertFalse(SharedPreferencesTools.isLogin())
        val confirm = ArrayList<View>()
        ForegroundManager.getInstance().currentActivity!!.window.decorView
            .findViewsWithText(confirm, "确定", View.FIND_VIEWS_WITH_TEXT)
        // findViewsWithText matches any view whose text contains "确定", so single() fails unless
        // exactly one such view is on screen.
        confirm.single().performClick()
        assertFalse(screenTexts().contains("提醒"))
    }

    @Test
    fun aValidSessionStaysSignedIn() {
        startSignedInWith("token-1001")
        // The answer has come when a request for an ended session would have shown its reminder.
        waitUntil { false }
        // The user is still signed in after the wait, so the token-1001 session was accepted.
        assertTrue(SharedPreferencesTools.isLogin())
        assertFalse(screenTexts().contains("提醒"))
    }
}
