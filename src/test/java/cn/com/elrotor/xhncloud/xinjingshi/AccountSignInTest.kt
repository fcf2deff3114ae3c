/*
 * Drives the app end to end under Robolectric. Each test launches SplashActivity, reaches screens
 * by clicking real views, and checks the result in two places: in the UI (header text, toasts,
 * flipper children) and in the server's state, read over plain HTTP. Before each test,
 * restartRouter and returningUser run, the main page's model is reloaded and the server is
 * started; its base URL prefixes every direct request in the file. The server is stopped after
 * each test. The foreground activity is captured once the 我的 tab is open, so main() only works
 * after openMyTab or the relaunch step.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.lifecycle.Lifecycle
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainComposableFactory
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * The 我的 tab from the app's start: signing in against the server, and the account screen it
 * reaches (sign-out).
 */
@RunWith(RobolectricTestRunner::class)
class AccountSignInTest {
    /**
     * createEmptyComposeRule launches no activity of its own. The tests launch SplashActivity
     * through ActivityScenario, and this rule only finds and clicks nodes in whatever Compose
     * content is showing.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * An order of -2 is below JUnit's default rule order of -1. So JUnit applies this rule outside
     * the compose rule, and its closing step runs after the compose rule has finished.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Base URL returned by StandInServer.start. Paths such as tuiguang/v2/points/info are appended
     * to it directly, so it has to end with a slash for the URLs to be valid.
     */
    private lateinit var server: String
    /**
     * Set by openMyTab, and replaced after the relaunch in the daily sign-in test. Tests that
     * start from a deep link launch their own scenarios and leave this one unset.
     */
    private lateinit var scenario: ActivityScenario<SplashActivity>

    @Before
    fun start() {
        // restartRouter and returningUser run before any activity launches, so whatever state they
        // set is already in place when SplashActivity starts.
        restartRouter()
        returningUser()
        // The main page's model lives as long as the JVM: its tabs' pages belong to an earlier test.
        mainComposableFactory?.reload()
        // Started last in setup and stopped in stop(), so each test uses a server that lives only
        // for that test.
        server = StandInServer.start()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    private lateinit var mainActivity: Activity

    /**
     * mainActivity is lateinit. Calling main() before openMyTab or the relaunch step throws
     * UninitializedPropertyAccessException; it does not return null.
     */
    private fun main(): Activity = mainActivity

    /** Starts the app (signed in with [token], if given) and opens the 我的 tab. */
    private fun openMyTab(token: String? = null) {
        // A non-null token is written to the USERINFO preferences with the nickname 读者小王 before
        // launch, so the app starts signed in. commit() writes synchronously, so the launch below
        // already sees these values.
        if (token != null) {
            BaseApplication.INSTANCE!!.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("oauth_token", token).putString("nickname", "读者小王").commit()
        }
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        scenario = ActivityScenario.launch(SplashActivity::class.java)
        // waitForText returns a Boolean. A tab label that never appears therefore fails this
        // assertion, instead of making the click below throw.
        assertTrue(compose.waitForText("我的"))
        compose.onNodeWithText("我的").performClick()
        compose.waitForIdle()
        // The 我的 tab's views are classic Android views, looked up in whichever activity is in the
        // foreground after the click. Every later main() lookup of an R.id view goes through this
        // activity.
        mainActivity = ForegroundManager.getInstance().currentActivity!!
        // Waits for login_text to exist. header() and the other lookups below use !! and rely on
        // the tab's layout having been inflated.
        assertTrue(waitUntil { main().findViewById<TextView>(R.id.login_text) != null })
    }

    /**
     * header() is the login_text label. The tests expect 未登录 while signed out and the nickname,
     * such as 读者小王, while signed in.
     */
    private fun header(): String = main().findViewById<TextView>(R.id.login_text)!!.text.toString()

    /**
     * Reads the text of tvToast in the latest toast's view. It is null when no toast has shown or
     * the view lacks that id, so a waitUntil comparing it with an expected text keeps polling
     * until the right toast arrives.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(cn.com.elrotor.mobile.base.R.id.tvToast)?.text?.toString()

    @Test
    fun signingInFromTheMyTabShowsTheServersMessageThenTheUser() {
        val login = loginScreen()
        assertEquals("未登录", header())
        // A wrong password must leave the user signed out, with the server's message shown as a
        // toast.
        signIn(login, "13800000001", "wrong")
        assertTrue(waitUntil { toast() == "用户名或密码错误" })
        assertFalse(SharedPreferencesTools.isLogin())

        // The same LoginActivity is used again. It stays open after the failed attempt, and only
        // the correct password finishes it.
        signIn(login, "13800000001", "wang123")
        assertTrue(waitUntil { login.isFinishing })
        // Back on the main page: the header shows the user, the server's points and today's sign-in
        // (signing in earns the day's sign-in).
        scenario.moveToState(Lifecycle.State.STARTED)
        // Moving the scenario to STARTED and then RESUMED pauses and resumes its activity, so the
        // checks below run after a new onResume.
        scenario.moveToState(Lifecycle.State.RESUMED)
        assertTrue(waitUntil { header() == "读者小王" })
        // Points are read from the server's JSON for the saved token. For a body containing
        // "points":120, the group is 120 and the label must read 积分 120.
        val points = Regex("\"points\":(\\d+)").find(URL(server + "tuiguang/v2/points/info?oauth_token="
                + SharedPreferencesTools.getUserInfo("oauth_token")).readText())!!.groupValues[1]
        assertTrue(waitUntil { main().findViewById<TextView>(R.id.my_jifen_tv)!!.text.toString() == "积分 $points" })
        // Child 1 of vf_sign_btn is the signed-today state. The daily sign-in test sees child 0
        // before its click and child 1 after it.
        assertTrue(waitUntil { main().findViewById<ViewFlipper>(R.id.vf_sign_btn)!!.displayedChild == 1 })
    }

    @Test
    fun signingOutFromTheAccountScreenEndsTheSession() {
        openMyTab("token-1001")
        assertTrue(waitUntil { header() == "读者小王" })
        main().findViewById<View>(R.id.change_info_layout)!!.performClick()
        val account = started(cn.com.elrotor.loginutil.activity.UserManagementActivity::class.java)
        // The account screen must show the saved nickname with its 昵称： prefix.
        assertTrue(texts(account.window.decorView).contains("昵称：读者小王"))
        account.findViewById<View>(R.id.login_out_btn)!!.performClick()
        assertTrue(waitUntil { account.isFinishing })
        assertFalse(SharedPreferencesTools.isLogin())
        // Asks the server directly about token-1001 after sign-out. Its answer must now contain
        // 20001.
        assertTrue(URL(server + "apixhncloud/user/info?oauth_token=token-1001").readText().contains("20001"))
        // The header returns to 未登录 with no relaunch, so the tab updates while it stays open.
        assertTrue(waitUntil { header() == "未登录" })
    }

    /** The sign-in screen, reached from the 我的 tab signed out. */
    private fun loginScreen(): cn.com.elrotor.loginutil.activity.LoginActivity {
        // No token is passed, so the 我的 tab starts signed out and a tap on login_text opens
        // LoginActivity.
        openMyTab()
        main().findViewById<View>(R.id.login_text)!!.performClick()
        return started(cn.com.elrotor.loginutil.activity.LoginActivity::class.java)
    }

    private fun signIn(login: Activity, mobile: String, password: String) {
        login.findViewById<EditText>(R.id.login_username)!!.setText(mobile)
        login.findViewById<EditText>(R.id.login_password)!!.setText(password)
        // Only fills in the fields and taps. The caller waits for a toast or for the screen to
        // finish, because the answer arrives asynchronously.
        login.findViewById<View>(R.id.login)!!.performClick()
    }

    /** The code of [type] the server sent to [mobile] (its SMS inbox). */
    private fun smsCode(mobile: String, type: String): String =
        Regex("\"$type\":\"(\\d+)\"").find(URL(server + "sms/inbox?mobile=$mobile").readText())!!.groupValues[1]

    @Test
    fun aThirdPartySignInIsRefusedAndTheUserStaysSignedOut() {
        val login = loginScreen()
        // Each of the three platform buttons is tried on the same screen. The toast is reset
        // first, so an earlier 授权失败！ cannot satisfy the next wait.
        for (platform in listOf(R.id.login_weixin, R.id.login_qq, R.id.login_sina)) {
            ShadowToast.reset()
            login.findViewById<View>(platform)!!.performClick()
            assertTrue(waitUntil { toast() == "授权失败！" })
        }
        assertFalse(SharedPreferencesTools.isLogin())
    }

    @Test
    fun registeringWithTheServersCodeSignsInAndTheSamePhoneFailsAgain() {
        val login = loginScreen()
        // Two passes with the same number. The first registers and signs in. The second must be
        // refused with 该手机号已注册 while the register screen stays open.
        for (attempt in 1..2) {
            login.findViewById<View>(R.id.login_register)!!.performClick()
            val register = started(cn.com.elrotor.loginutil.activity.RegisterActivity::class.java)
            register.findViewById<EditText>(R.id.register_phonenum)!!.setText("13900000009")
            register.findViewById<View>(R.id.register_countdown)!!.performClick()
            assertTrue(waitUntil { toast() == "验证码已发送" })
            // The code is read from the server's SMS inbox under type "1". The password-reset,
            // phone-binding and account-deletion flows below read types "2", "3" and "4".
            register.findViewById<EditText>(R.id.register_ver_code)!!.setText(smsCode("13900000009", "1"))
            register.findViewById<EditText>(R.id.register_pwd)!!.setText("pass9")
            register.findViewById<View>(R.id.bind_btn)!!.performClick()
            if (attempt == 1) {
                assertTrue(waitUntil { register.isFinishing })
                // The nickname ends with the last four digits of the phone number: 13900000009
                // gives 用户0009.
                assertEquals("用户0009", SharedPreferencesTools.getUserInfo("nickname"))
            } else {
                assertTrue(waitUntil { toast() == "该手机号已注册" })
                assertFalse(register.isFinishing)
            }
        }
    }

    @Test
    fun aPasswordResetWithTheServersCodeReplacesTheOldPassword() {
        val login = loginScreen()
        login.findViewById<View>(R.id.login_forgotPw)!!.performClick()
        val first = started(cn.com.elrotor.loginutil.activity.FindPWFirstStep::class.java)
        first.findViewById<EditText>(R.id.register_phonenum)!!.setText("13800000001")
        first.findViewById<View>(R.id.next_btn)!!.performClick()
        // The first step must finish before the second step is looked up, so the reset goes on in
        // FindPWSecondStep.
        assertTrue(waitUntil { first.isFinishing })
        val second = started(cn.com.elrotor.loginutil.activity.FindPWSecondStep::class.java)
        second.findViewById<EditText>(R.id.register_ver_code)!!.setText(smsCode("13800000001", "2"))
        second.findViewById<EditText>(R.id.register_pwd)!!.setText("new456")
        second.findViewById<View>(R.id.register_register)!!.performClick()
        assertTrue(waitUntil { second.isFinishing })

        // login is still the sign-in screen opened before the reset. The old password must now
        // fail, and only the new one finishes the screen.
        signIn(login, "13800000001", "wang123")
        assertTrue(waitUntil { toast() == "用户名或密码错误" })
        signIn(login, "13800000001", "new456")
        assertTrue(waitUntil { login.isFinishing })
        assertTrue(SharedPreferencesTools.isLogin())
    }

    @Test
    fun replyingSignedOutAsksForSignInThenTheReplyIsStored() {
        val app = BaseApplication.INSTANCE!!
        // A deep link with id 501, sent straight to SplashActivity, opens the comment detail
        // without passing through the 我的 tab, so mainActivity is never set here.
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("xinjingshi://openCommentDetail?id=501"))
            .setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        val screen = started(cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity::class.java)
        // The common module's R.id is read by reflection: getField(name).getInt(null) returns the
        // static id. These lookups therefore use that module's ids, not those of the loginutil R
        // imported at the top.
        val common = cn.com.elrotor.mobile.common.R.id::class.java
        // A lambda, not a value, so the view is looked up again on each call, after the sign-in
        // screen has opened and closed.
        val reply = { screen.window.decorView.findViewById<View>(common.getField("comment_content").getInt(null)) }
        assertTrue(waitUntil { texts(screen.window.decorView).contains("这条新闻说到了点子上。") })
        reply()!!.performClick()
        // Tapping reply while signed out shows this toast and opens LoginActivity, which is picked
        // up on the next line.
        assertTrue(waitUntil { toast() == "您还未登录,请先登录" })
        val login = started(cn.com.elrotor.loginutil.activity.LoginActivity::class.java)
        signIn(login, "13800000001", "wang123")
        assertTrue(waitUntil { login.isFinishing })

        // The same comment screen is used again. After sign-in, the tap opens the reply composer
        // instead of showing the toast.
        reply()!!.performClick()
        val composer = { screen.window.decorView.findViewById<EditText>(common.getField("edit_content").getInt(null)) }
        // edit_content is in the decor view only once the reply popup shows, so the test waits for
        // it before writing.
        assertTrue(waitUntil { composer() != null })
        composer()!!.setText("说得好")
        screen.window.decorView.findViewById<View>(common.getField("btn_ok").getInt(null))!!.performClick()
        // The reply is checked on the server by reading back the replies stored for comment 501.
        assertTrue(waitUntil { URL(server + "apixhncloud/comment/reply?appid=x&id=501").readText().contains("说得好") })
    }

    @Test
    fun favouritesSignedOutAskForSignIn() {
        openMyTab()
        main().findViewById<View>(R.id.shoucang_layout)!!.performClick()
        // Compared at once rather than through waitUntil, since the toast must already show by the
        // time the click returns.
        assertEquals("您还未登录,请先登录", toast())
        started(cn.com.elrotor.loginutil.activity.LoginActivity::class.java)
    }

    /** The account screen, from the 我的 tab's 修改资料 signed in with [token]. */
    private fun accountScreen(token: String): Activity {
        // Shared by the password and account-deletion tests. Both start signed in as token-1001.
        openMyTab(token)
        main().findViewById<View>(R.id.change_info_layout)!!.performClick()
        return started(cn.com.elrotor.loginutil.activity.UserManagementActivity::class.java)
    }

    /** Whether the server signs in [mobile] with [password]. */
    private fun serverSignsIn(mobile: String, password: String): Boolean {
        // Posts the credentials as a form directly to the server, without the app, so a test can
        // check which password the server now accepts.
        val connection = URL(server + "apixhncloud/user/login").openConnection() as java.net.HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write("username=$mobile&password=$password".toByteArray()) }
        // True only when the body contains "errorID":0. Any other errorID counts as refused.
        return connection.inputStream.bufferedReader().readText().contains("\"errorID\":0")
    }

    @Test
    fun changingThePasswordNeedsTheOldOneAndTheSameNewOneTwice() {
        val account = accountScreen("token-1001")
        account.findViewById<View>(R.id.modify_pwd_tv)!!.performClick()
        val modify = started(cn.com.elrotor.loginutil.activity.PasswordModifyActivity::class.java)
        val fields = listOf(R.id.activity_pwd_modify_old_et, R.id.activity_pwd_modify_new1_et, R.id.activity_pwd_modify_new2_et)
        // Three attempts in order on one screen: mismatched new passwords, then a wrong old
        // password, then a valid change. Each expects its own toast, and only the last should
        // finish the screen.
        for ((entries, answer) in listOf(listOf("wang123", "a1", "a2") to "两次输入的新密码不一致",
                listOf("nope", "wang456", "wang456") to "原密码错误", listOf("wang123", "wang456", "wang456") to "密码修改成功")) {
            fields.zip(entries).forEach { (id, text) -> modify.findViewById<EditText>(id)!!.setText(text) }
            modify.findViewById<View>(R.id.activity_pwd_modify_ok_btn)!!.performClick()
            // answer is also the assertion message, so a failed wait names the toast that never
            // came.
            assertTrue(answer, waitUntil { toast() == answer })
        }
        // Not waited for: by the time 密码修改成功 has shown, the screen must already be finishing.
        assertTrue(modify.isFinishing)
        assertFalse(serverSignsIn("13800000001", "wang123"))
        assertTrue(serverSignsIn("13800000001", "wang456"))
    }

    @Test
    fun deletingTheAccountNeedsTheNoticeTickedAndTheCodeThenSignInFails() {
        val account = accountScreen("token-1001")
        account.findViewById<View>(R.id.logoff_tv)!!.performClick()
        val logoff = started(cn.com.elrotor.loginutil.activity.LogOffActivity::class.java)
        // Tapping next with the notice unticked is refused with a toast. Ticking checkbox and
        // tapping again moves vf_logoff to child 1, the code form.
        logoff.findViewById<View>(R.id.next_btn)!!.performClick()
        assertEquals("请先阅读并同意注销须知", toast())
        logoff.findViewById<android.widget.CheckBox>(R.id.checkbox)!!.isChecked = true
        logoff.findViewById<View>(R.id.next_btn)!!.performClick()
        assertEquals(1, logoff.findViewById<ViewFlipper>(R.id.vf_logoff)!!.displayedChild)
        logoff.findViewById<EditText>(R.id.register_name)!!.setText("13800000001")
        logoff.findViewById<View>(R.id.logoff_countdown)!!.performClick()
        assertTrue(waitUntil { toast() == "验证码已发送" })
        // Type "4" in the inbox is the account-deletion code.
        logoff.findViewById<EditText>(R.id.register_ver_code)!!.setText(smsCode("13800000001", "4"))
        logoff.findViewById<View>(R.id.logoff_btn)!!.performClick()
        assertTrue(waitUntil { logoff.isFinishing })
        assertFalse(SharedPreferencesTools.isLogin())
        assertTrue(waitUntil { header() == "未登录" })
        // After deletion the server no longer signs in the old credentials.
        assertFalse(serverSignsIn("13800000001", "wang123"))
    }

    @Test
    fun aUserWithoutAPhoneBindsOneWhenReplyingThenTheReplyPosts() {
        val app = BaseApplication.INSTANCE!!
        // Only a token is saved, with no mobile. token-1003 is the account the test expects to be
        // asked to bind a phone.
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("oauth_token", "token-1003").commit()
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, android.net.Uri.parse("xinjingshi://openCommentDetail?id=501"))
            .setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        val screen = started(cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity::class.java)
        val common = cn.com.elrotor.mobile.common.R.id::class.java
        val id = { name: String -> common.getField(name).getInt(null) }
        assertTrue(waitUntil { texts(screen.window.decorView).contains("这条新闻说到了点子上。") })
        // Each call reopens the composer from comment_content, waits for edit_content, writes the
        // text and taps btn_ok.
        val replyWith = { text: String ->
            screen.findViewById<View>(id("comment_content"))!!.performClick()
            assertTrue(waitUntil { screen.window.decorView.findViewById<EditText>(id("edit_content")) != null })
            screen.window.decorView.findViewById<EditText>(id("edit_content"))!!.setText(text)
            screen.window.decorView.findViewById<View>(id("btn_ok"))!!.performClick()
        }
        replyWith("先绑定")
        assertTrue(waitUntil { toast() == "请先绑定手机号" })
        // The comment module's error handler: 20003 opens the binding screen.
        cn.com.elrotor.mobile.common.commonview.comment.model.CommentModel.handleErrorCode(screen, 20003)
        val bind = started(cn.com.elrotor.loginutil.activity.BandlePhone::class.java)
        // BandlePhone must open with register_step_2_layout set to GONE.
        assertEquals(View.GONE, bind.findViewById<View>(R.id.register_step_2_layout)!!.visibility)
        bind.findViewById<EditText>(R.id.register_phonenum)!!.setText("13900000003")
        bind.findViewById<View>(R.id.register_countdown)!!.performClick()
        assertTrue(waitUntil { toast() == "验证码已发送" })
        // Type "3" in the inbox is the phone-binding code.
        bind.findViewById<EditText>(R.id.register_ver_code)!!.setText(smsCode("13900000003", "3"))
        bind.findViewById<View>(R.id.bind_btn)!!.performClick()
        assertTrue(waitUntil { bind.isFinishing })
        // The bound number is saved in the user info before the second reply is sent, and that
        // reply must then reach the server.
        assertEquals("13900000003", SharedPreferencesTools.getUserInfo("mobile"))
        replyWith("绑定后回复")
        assertTrue(waitUntil { URL(server + "apixhncloud/comment/reply?appid=x&id=501").readText().contains("绑定后回复") })
    }

    @Test
    fun signingInForTheDayShowsTheAwardAndStaysSignedAfterARestart() {
        openMyTab("token-1001")
        val flipper = { main().findViewById<ViewFlipper>(R.id.vf_sign_btn)!! }
        // Before the tap, the user is shown and the flipper is at child 0. The tap must show +10积分
        // and move the flipper to child 1.
        assertTrue(waitUntil { header() == "读者小王" && flipper().displayedChild == 0 })
        main().findViewById<View>(R.id.sign_btn)!!.performClick()
        assertTrue(waitUntil { texts(main().window.decorView).contains("+10积分") })
        assertTrue(waitUntil { flipper().displayedChild == 1 })

        // Closes the scenario and reloads the main page's model, so after the relaunch the tab is
        // built anew and child 1 cannot be left over from the old views.
        scenario.close()
        mainComposableFactory?.reload()
        scenario = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("我的"))
        compose.onNodeWithText("我的").performClick()
        compose.waitForIdle()
        // Taken again, because the earlier activity was closed along with the scenario.
        mainActivity = ForegroundManager.getInstance().currentActivity!!
        // Uses ?. because the new tab may not be inflated yet. A null never equals 1, so the wait
        // simply continues.
        assertTrue(waitUntil { main().findViewById<ViewFlipper>(R.id.vf_sign_btn)?.displayedChild == 1 })
    }

    /** Gives the launcher the link [uri], as a tap on it elsewhere would. */
    private fun openLink(uri: String) {
        val app = BaseApplication.INSTANCE!!
        // setClass sends the VIEW intent straight to SplashActivity instead of letting the system
        // resolve the xinjingshi scheme.
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(uri)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
    }

    @Test
    fun aMessageListLinkAsksForSignInThenAnUnreadRowIsReadOnTheServerAndOpensItsLink() {
        // The same link is opened twice: first while signed out, when it leads to LoginActivity,
        // then again after signing in.
        val link = "xinjingshi://openMessageList?message_type_id=4&need_login=1&title=投稿消息"
        openLink(link)
        signIn(started(cn.com.elrotor.loginutil.activity.LoginActivity::class.java), "13800000001", "wang123")
        assertTrue(waitUntil { SharedPreferencesTools.isLogin() })
        openLink(link)
        val center = started(cn.com.elrotor.mobile.xhnmessage.home.MessageCenterActivity::class.java)
        val unread = { cn.com.elrotor.mobile.common.basicdata.message.UnReadNumInstance.unreadNum }
        // The unread count lives in a shared instance. It must be 4 before a row is opened and 3
        // after one row is read.
        assertTrue(waitUntil { unread() == 4 })
        val list = center.findViewById<androidx.recyclerview.widget.RecyclerView>(cn.com.elrotor.mobile.xhnmessage.R.id.message_list)!!
        // Two rows are expected, and child 0 is the newer message, 您的投稿正在审核.
        assertTrue(waitUntil { list.childCount == 2 })
        assertTrue(texts(center.window.decorView).containsAll(listOf("投稿消息", "您的投稿正在审核", "您的投稿已采用")))
        val newest = list.getChildAt(0)
        val title = newest.findViewById<TextView>(cn.com.elrotor.mobile.xhnmessage.R.id.title_view)!!
        assertEquals("您的投稿正在审核", title.text.toString())
        (newest as android.view.ViewGroup).getChildAt(0).performClick()
        // The title's gray color is asserted right after the tap, while the drop in the unread
        // count is waited for.
        assertEquals(center.getColor(cn.com.elrotor.mobile.xhnmessage.R.color.gray), title.currentTextColor)
        assertTrue(waitUntil { unread() == 3 })
        val web = started(com.elrotor.xhn.social_sdk_library.WebPageActivity::class.java)
        // The tapped row's link reaches WebPageActivity as its url extra.
        assertEquals("https://www.example/tougao/9102", web.intent.getStringExtra("url"))
    }

    @Test
    fun theDailySignPromptAsksSignedOutUsersOnceADayAndSignsInSignedInUsersSilently() {
        openMyTab()
        assertTrue(waitUntil { cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo.getInstance()!!.hasRule("1") })
        var dismissed = 0
        // Each call counts one dismissal. Signed out, the first call shows a dialog and the second
        // shows none but still calls back. Signed in, the third signs in without a dialog. So
        // dismissed goes 1, 2, 3.
        val prompt = { cn.com.elrotor.mobile.common.basicdata.usergrow.views.TodaySignDialog.showSignDialog(main()) { dismissed++ } }
        prompt()
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog()!!
        assertTrue(dialog.isShowing)
        assertTrue(texts(dialog.window!!.decorView).contains("恭喜您，获得10积分"))
        // login_button in the dialog opens LoginActivity, and dismissing the dialog this way gives
        // the first count.
        dialog.findViewById<View>(cn.com.elrotor.mobile.common.R.id.login_button)!!.performClick()
        started(cn.com.elrotor.loginutil.activity.LoginActivity::class.java)
        assertEquals(1, dismissed)
        prompt()
        assertEquals(2, dismissed)
        // The latest dialog is still the first one, now closed: the second prompt on the same day
        // shows no new dialog.
        assertFalse(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.isShowing)

        // Writing a token and a mobile number makes the third prompt run signed in, without going
        // through LoginActivity.
        BaseApplication.INSTANCE!!.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("oauth_token", "token-1001").putString("mobile", "13800000001").commit()
        prompt()
        assertEquals(3, dismissed)
        // The server must now record today's sign-in for token-1001.
        assertTrue(waitUntil { URL(server + "tuiguang/v2/points/sign?oauth_token=token-1001").readText().contains("\"isTodaySigned\":true") })
    }
}
