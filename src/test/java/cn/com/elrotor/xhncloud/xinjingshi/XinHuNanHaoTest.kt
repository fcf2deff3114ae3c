package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Context
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.XinHuNanHaoPersonalActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeActivity
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The media accounts (新湖南号): the account home from its link, an account's page, the 关注 tab,
 * the account lists; follows are kept per user on the server.
 */
@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** Signed in as 读者小王 (or not), the app's start done. */
    private fun startApp(signedIn: Boolean) {
        val app = BaseApplication.INSTANCE!!
        if (signedIn) {
            app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("oauth_token", "token-1001")
                .putString("uid", "1001").putString("nickname", "读者小王").commit()
        }
        app.handleApplicationInitWithPrivacyAgreed()
    }

    /** Taps [view]; the next screen the app starts, of [type], shown. */
    private fun <T : Activity> tapTo(view: () -> Unit, type: Class<T>): T {
        val app = shadowOf(BaseApplication.INSTANCE!!)
        while (app.nextStartedActivity != null) continue
        view()
        lateinit var next: T
        val intent = generateSequence { compose.waitForIdle(); app.nextStartedActivity }.first { it.component?.className == type.name }
        ActivityScenario.launch<T>(intent).onActivity { next = it }
        return next
    }

    private fun tapText(text: String) {
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    @Test
    fun theAccountHomeShowsTheRecommendedAccountsAndArticlesAndOpensAnAccountAndRegistration() {
        startApp(signedIn = false)
        val home = compose.openByLink("xinjingshi://openMediaNumber?group", XinHuNanHaoHomeActivity::class.java)
        // 推荐: the accounts card, then the accounts' articles.
        assertTrue(compose.textsOnceShown(home, "政府工作报告解读") != null)
        assertTrue(compose.waitForText("新湖南号推荐"))
        assertTrue(compose.waitForText("长沙晚报"))
        val page = tapTo({ tapText("湖南发布") }, XinHuNanHaoPersonalActivity::class.java)
        assertEquals("9001", page.intent.getStringExtra("accountId"))
        val web = tapTo({ home.findViewById<View>(R.id.btn_register)!!.performClick() }, WebPageActivity::class.java)
        assertEquals("申请入驻", web.intent.getStringExtra("title"))
    }
}
