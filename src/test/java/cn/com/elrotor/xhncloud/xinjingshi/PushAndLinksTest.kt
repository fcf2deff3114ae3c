/*
 * Checks push registration, tapped pushes, pushed notices and links of the app's scheme from the
 * app's start. Before each test the router is restarted, a returning user is set up, the server is
 * started and ANDROID_ID is fixed as "device-7" so that the server's device record can be looked
 * up by it. startApp runs init, loads the config and waits for the server's tabs. started pops the
 * recorded starts until one matches a class name. launcherOpensPage turns a push's launcher intent
 * into the web page it opens. openLink hands a link to SchemeActivity and idles the main looper so
 * the link is handled before the checks.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.provider.Settings
import android.widget.TextView
import androidx.compose.ui.test.assertIsSelected
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.wxhn.push.MiPushActivity
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengListActivity
import cn.com.elrotor.mobile.xhnmessage.R
import cn.com.elrotor.standin.PushRoutes
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import com.unity.arstandin.UnityArService
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/**
 * Push and links from the app's start: the device registers for push and the server keeps its
 * token; tapped pushes, pushed notices and links reach their pages.
 */
@RunWith(RobolectricTestRunner::class)
class PushAndLinksTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, whose default order is -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun secondStart() {
        restartRouter()
        returningUser()
        StandInServer.start()
        // PushRoutes.device looks up a registration by this id, so the id must be fixed before the
        // app reads it.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "device-7")
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** The app's start as a returning user, up to the main page with the server's tabs. */
    private fun startApp() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        loadConfig()
        ActivityScenario.launch(SplashActivity::class.java)
        // "问政" is one of the server's tabs, so its showing means the main page has been built from
        // the server's data.
        assertTrue(compose.waitForText("问政"))
    }

    /**
     * The server's config as the app loads it on coming to the foreground (the config model lives
     * as long as the JVM, so an earlier test may have left it loading); its allowed schemes hold
     * the app's own.
     */
    private fun loadConfig() {
        // Clears a loading flag that an earlier test in the same JVM may have left set, so refresh
        // starts a new load.
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        assertTrue(waitUntil { SharedPreferencesTools.getAllowScheme().contains("xinjingshi") })
    }

    /** The next started activity of [className], passing by the others; null if none. */
    private fun started(className: String): Intent? {
        var intent = shadowOf(app).nextStartedActivity
        // Intents of other classes are consumed and dropped while searching, so a later call
        // cannot see them. Null means the queue ran out.
        while (intent != null && intent.component?.className != className) intent = shadowOf(app).nextStartedActivity
        return intent
    }

    /** Opens what a tapped push hands the launcher, and returns the web page it opens. */
    private fun launcherOpensPage(): Intent {
        val launch = started(SplashActivity::class.java.name)!!
        // A tapped push reaches the launcher with the message under umeng_message; the page opens
        // only once SplashActivity handles it.
        assertTrue(launch.hasExtra("umeng_message"))
        ActivityScenario.launch<SplashActivity>(launch)
        // Up to 50 rounds, each idling Compose and then moving the main looper 100 ms on, about 5
        // s of looper time before the test fails.
        repeat(50) {
            compose.waitForIdle()
            started(WebPageActivity::class.java.name)?.let { return it }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("no web page opened")
    }

    @Test
    fun eachStartRegistersForPushAndTheServerKeepsTheTokenWithTheUser() {
        // Signed in as uid 1001 before the start, so the first upload carries that user.
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("uid", "1001").putString("oauth_token", "token-1001").commit()
        startApp()
        assertTrue(waitUntil { PushRoutes.device("device-7") != null })
        val token = SharedPreferencesTools.getPushDeviceToken()
        assertTrue(token.isNotEmpty())
        // The server keeps the same token the app stored, along with the user and the app's appid.
        assertEquals(token, PushRoutes.device("device-7")!!.get("device_token").asString)
        assertEquals("1001", PushRoutes.device("device-7")!!.get("uid").asString)
        assertEquals(app.getString(cn.com.elrotor.mobile.common.R.string.appid), PushRoutes.device("device-7")!!.get("appid").asString)

        // Signing out uploads again, now without the user.
        SharedPreferencesTools.clearUserInfo(app)
        // Clearing the user's data and posting a sign-out event triggers a new upload with an
        // empty uid, while the device token stays the same.
        RxBus.getInstance().post(LoginEvent(false))
        assertTrue(waitUntil { PushRoutes.device("device-7")!!.get("uid").asString == "" })
        assertEquals(token, PushRoutes.device("device-7")!!.get("device_token").asString)
    }

    @Test
    fun aVendorChannelTapOpensThePushedWebPageThroughTheLauncher() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The vendor body nests the title as an escaped JSON string inside "body", next to type
        // "6" and the URL in "extra".
        val body = """{"extra":{"type":"6","url":"https://h5.news.example/push/6"},"body":"{\"title\":\"推送专题\"}"}"""
        // MiPushActivity is built with the body; idling the looper then lets it start the launcher
        // intent that launcherOpensPage reads.
        Robolectric.buildActivity(MiPushActivity::class.java, Intent().putExtra("body", body)).setup()
        shadowOf(Looper.getMainLooper()).idle()
        val page = launcherOpensPage()
        assertEquals("https://h5.news.example/push/6", page.getStringExtra("url"))
        assertEquals("推送专题", page.getStringExtra("title"))
    }

    @Test
    fun aTappedPushWithTheAppsOwnLinkOpensItsPage() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The config is loaded as in startApp, but the main page is not launched first.
        loadConfig()
        val message = UMessage().apply {
            title = "要闻"
            extra["type"] = "13"
            // The jump URL is percent-encoded inside the link and must reach the web page decoded.
            extra["param"] = """{"jump_url":"xhnscheme://openUrl?url=https%3A%2F%2Fh5.news.example%2Fpush%2F13"}"""
        }
        // Calls the push SDK's click handler directly, as tapping the notification would.
        PushAgent.getInstance(app).notificationClickHandler.launchApp(app, message)
        assertEquals("https://h5.news.example/push/13", launcherOpensPage().getStringExtra("url"))
    }

    @Test
    fun aPushedNoticeShowsOverTheCurrentScreenAndOkClosesIt() {
        startApp()
        val notice = UMessage().apply {
            extra["type"] = "13"
            extra["param"] = """{"message_type_id":3,"tag_type_id":1,"title":"停水通知","content":"明日上午停水"}"""
        }
        // For this param the handler shows a dialog over the current screen, read back as
        // Robolectric's latest dialog.
        PushAgent.getInstance(app).messageHandler.dealWithNotificationMessage(app, notice)
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertEquals("停水通知", dialog.findViewById<TextView>(R.id.message_notify_title)!!.text.toString())
        assertEquals("明日上午停水", dialog.findViewById<TextView>(R.id.message_notify_content)!!.text.toString())
        dialog.findViewById<TextView>(R.id.message_notify_ok)!!.performClick()
        assertFalse(dialog.isShowing)
    }

    /** A link of the app's own scheme, as a web page or another app hands it in. */
    private fun openLink(link: String) {
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun linksOfTheAppsSchemeReachTheirPages() {
        startApp()
        // Drops the starts recorded during startup so they cannot match the links below.
        shadowOf(app).clearNextStartedActivities()
        openLink("xinjingshi://openUrl?url=https%3A%2F%2Fh5.news.example%2Flink")
        assertEquals("https://h5.news.example/link", started(WebPageActivity::class.java.name)!!.getStringExtra("url"))
        // The address is decoded once, so a plus sign in it stays.
        openLink("xinjingshi://openUrl?url=https%3A%2F%2Fh5.news.example%2Fs%3Fq%3Da%2Bb")
        assertEquals("https://h5.news.example/s?q=a+b", started(WebPageActivity::class.java.name)!!.getStringExtra("url"))

        // id=4 selects the 政务 tab on the main page.
        openLink("xinjingshi://jumpTab?id=4")
        compose.waitForIdle()
        compose.onNodeWithText("政务").assertIsSelected()

        openLink("xinjingshi://openCommentDetail?id=501")
        // The link's id arrives at the comment detail screen as its reply_id extra.
        assertEquals("501", started("cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity")!!.getStringExtra("reply_id"))

        // An allowed scheme of another app: told, then handed to the system.
        openLink("weixin://dl/business")
        assertTrue(texts(ShadowToast.getLatestToast()?.view).contains("正在打开微信"))
        // The other app's link is started as a view intent with its own Uri and
        // FLAG_ACTIVITY_NEW_TASK set.
        val view = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("weixin://dl/business"), view.data)
        assertTrue(view.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // Unknown: nothing opens.
        openLink("xinjingshi://noSuchThing?id=1")
        // Any start recorded for an unknown path fails here.
        assertNull(shadowOf(app).nextStartedActivity)

        // A config without a tab list (the default tabs show): the 服务 link opens the service page.
        val config = AppConfigInstance.getInstance()!!
        // copy keeps every other field of the loaded config and sets only tabs to null.
        config.appConfigData = config.appConfigData!!.copy(tabs = null)
        openLink("xinjingshi://jumpServicePage")
        // With the default tabs in place, the service link opens WenZhengListActivity titled 服务.
        assertEquals("服务", started(WenZhengListActivity::class.java.name)!!.getStringExtra("title"))
    }

    @Test
    fun miniProgramLinksHandWeChatTheProgramAndItsPath() {
        startApp()
        // The path is decoded once, so pages%2Findex%3Fid%3D3 arrives as pages/index?id=3.
        openLink("xinjingshi://openMiniProgram?username=gh_news&path=pages%2Findex%3Fid%3D3&type=0")
        // The launch request is read back from WXAPIFactory.lastRefused and must carry the program
        // name and path from the link.
        val request = WXAPIFactory.lastRefused as WXLaunchMiniProgram.Req
        assertEquals("gh_news", request.userName)
        assertEquals("pages/index?id=3", request.path)
    }

    @Test
    fun arScanTellsItIsNotAvailable() {
        startApp()
        // With the camera permission granted, the scan link ends at the toast text
        // UnityArService.UNAVAILABLE.
        shadowOf(app).grantPermissions(android.Manifest.permission.CAMERA)
        openLink("xinjingshi://openArScan")
        assertTrue(waitUntil { ShadowToast.getTextOfLatestToast() == UnityArService.UNAVAILABLE })
    }
}
