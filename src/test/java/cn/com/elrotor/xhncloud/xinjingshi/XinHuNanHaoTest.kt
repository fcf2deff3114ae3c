/*
 * Covers the media-account screens under Robolectric, reached by app links and driven through
 * Compose semantics. Each test calls startApp, which writes the sign-in preferences when asked,
 * then runs the app's initialisation with the privacy agreement accepted. tapTo drains recorded
 * intents, runs an action, and looks for an intent of the wanted class. It then launches that
 * intent as a real scenario. Follows are checked against the server's isfocus endpoint through
 * follows. seen and count query Compose nodes by text, and seen moves the compose clock 100 ms on
 * each poll.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ViewSwitcher
import androidx.viewpager.widget.ViewPager
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.hasAnyDescendant
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasParent
import androidx.compose.ui.test.hasScrollToIndexAction
import androidx.compose.ui.test.onFirst
import androidx.compose.ui.test.performScrollToIndex
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.loginutil.activity.LoginActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.XinHuNanHaoPersonalActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.list.XinHuNanHaoFocusListActivity
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.home.XinHuNanHaoHomeActivity
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView
import com.elrotor.xhn.social_sdk_library.WebPageActivity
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
import java.net.URL

/**
 * The media accounts (新湖南号): the account home from its link, an account's page, the 关注 tab,
 * the account lists; follows are kept per user on the server.
 */
@RunWith(RobolectricTestRunner::class)
class XinHuNanHaoTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, whose default order is -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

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
        // The preferences are written before the initialisation on the next line, so a signed-in
        // start already sees token-1001.
        if (signedIn) {
            app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("oauth_token", "token-1001")
                .putString("uid", "1001").putString("nickname", "读者小王").commit()
        }
        app.handleApplicationInitWithPrivacyAgreed()
    }

    /** Taps [view]; the next screen the app starts, of [type], shown. */
    private fun <T : Activity> tapTo(view: () -> Unit, type: Class<T>): T {
        val app = shadowOf(BaseApplication.INSTANCE!!)
        // Drains intents recorded earlier, so only ones caused by the action are looked at.
        while (app.nextStartedActivity != null) continue
        view()
        lateinit var next: T
        // Each step idles compose and reads the next recorded intent, skipping those of other
        // classes. generateSequence ends at the first null, so first throws if no matching intent
        // was recorded.
        val intent = generateSequence { compose.waitForIdle(); app.nextStartedActivity }.first { it.component?.className == type.name }
        // The recorded intent is launched as a real scenario, and onActivity captures the running
        // activity in next.
        ActivityScenario.launch<T>(intent).onActivity { next = it }
        return next
    }

    /** Whether a compose node with [text] shows (the compose clock moving on, as frames come). */
    private fun seen(text: String) = waitUntil {
        // Moves the compose clock on by 100 ms on each poll, so animations and delayed content get
        // a chance to appear.
        compose.mainClock.advanceTimeBy(100)
        compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty()
    }

    private fun count(text: String) = compose.onAllNodes(hasText(text)).fetchSemanticsNodes().size

    private fun tapText(text: String) {
        // onFirst takes the first node in match order when the text shows more than once.
        compose.onAllNodes(hasText(text)).onFirst().performClick()
    }

    @Test
    fun theAccountHomeShowsTheRecommendedAccountsAndArticlesAndOpensAnAccountAndRegistration() {
        startApp(signedIn = false)
        // The ?group query opens the account home with its recommended tab.
        val home = compose.openByLink("xinjingshi://openMediaNumber?group", XinHuNanHaoHomeActivity::class.java)
        // 推荐: the accounts card, then the accounts' articles.
        assertTrue(compose.textsOnceShown(home, "政府工作报告解读") != null)
        assertTrue(seen("新湖南号推荐"))
        assertTrue(seen("长沙晚报"))
        val page = tapTo({ tapText("湖南发布") }, XinHuNanHaoPersonalActivity::class.java)
        // The account page receives the account id as a string extra; 9001 belongs to the account
        // tapped.
        assertEquals("9001", page.intent.getStringExtra("accountId"))
        val web = tapTo({ home.findViewById<View>(R.id.btn_register)!!.performClick() }, WebPageActivity::class.java)
        // The register button opens a web page whose title extra is 申请入驻.
        assertEquals("申请入驻", web.intent.getStringExtra("title"))
    }

    /** Whether the server holds that [token]'s user follows [account]. */
    private fun follows(token: String, account: String) =
        URL(System.getProperty(StandInServer.SERVER_PROPERTY) + "vocrmt/v4/media/isfocus?account_id=$account&oauth_token=$token")
            .readText().contains("\"status\":1")

    private fun shows(view: View, type: Class<*>): Boolean =
        type.isInstance(view) || (view is ViewGroup && (0 until view.childCount).any { shows(view.getChildAt(it), type) })

    @Test
    fun anAccountPageShowsTheAccountAndItsArticlesFollowsAndShares() {
        startApp(signedIn = true)
        val home = compose.openByLink("xinjingshi://openMediaNumber?group", XinHuNanHaoHomeActivity::class.java)
        assertTrue(compose.textsOnceShown(home, "政府工作报告解读") != null)
        val page = tapTo({ tapText("湖南发布") }, XinHuNanHaoPersonalActivity::class.java)
        val shown = compose.textsOnceShown(page, "政务")!!
        assertTrue(shown.toString(), shown.containsAll(listOf("湖南发布", "关注")))
        assertTrue(texts(page.window.decorView).toString(), compose.textsOnceShown(page, "全省重点项目集中开工") != null)
        val follow = page.findViewById<ViewSwitcher>(R.id.focus_switcher)!!
        // Child 0 is the unfollowed face of the switcher. After the tap it flips to child 1, and
        // the server must then hold the follow.
        assertEquals(0, follow.displayedChild)
        follow.performClick()
        assertTrue(waitUntil { follow.displayedChild == 1 })
        assertTrue(follows("token-1001", "9001"))
        page.findViewById<View>(R.id.btn_share)!!.performClick()
        // Sharing counts as shown once a ShareNewPopupView is anywhere under the decor view.
        assertTrue(waitUntil { shows(page.window.decorView, ShareNewPopupView::class.java) })
    }

    @Test
    fun theFollowTabAsksToSignInThenFollowsThePicksAndShowsTheirArticles() {
        startApp(signedIn = false)
        compose.openByLink("xinjingshi://openMediaNumber?group", XinHuNanHaoHomeActivity::class.java)
        assertTrue(seen("立即登录"))
        // Signed out, the follow tab shows a sign-in prompt, and tapping it starts LoginActivity.
        tapTo({ tapText("立即登录") }, LoginActivity::class.java)

        // The server is restarted between the signed-out and signed-in halves. The test then
        // expects token-1001 to follow nothing yet.
        StandInServer.stop()
        StandInServer.start()
        startApp(signedIn = true)
        val home = compose.openByLink("xinjingshi://openMediaNumber?group", XinHuNanHaoHomeActivity::class.java)
        // Page 1 of the view pager is the 关注 tab.
        home.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem = 1
        // No follows yet: the recommended accounts, all picked.
        assertTrue(seen("推荐关注"))
        assertTrue(seen("湖南交通"))
        // One tap follows every picked account. 9003 is waited on, then 9001 must be followed and
        // 9004 must not, so 9004 was not among the picks.
        tapText("一键关注")
        assertTrue(waitUntil { follows("token-1001", "9003") })
        assertTrue(follows("token-1001", "9001") && !follows("token-1001", "9004"))
        // The tab now shows the followed accounts' row and their articles.
        assertTrue(compose.textsOnceShown(home, "交通枢纽建设提速") != null)
        // The bulk button disappears once follows exist, since the tab then shows the followed
        // accounts.
        assertTrue(waitUntil { count("一键关注") == 0 })
        // The two homes' cards and the row.
        assertEquals(3, count("长沙晚报"))
    }

    /** Taps the follow toggle on the row of [account]. */
    private fun toggle(account: String) {
        // Matches clickable nodes whose parent carries the account's text; onFirst takes the first
        // in match order.
        compose.onAllNodes(hasClickAction() and hasParent(hasText(account))).onFirst().performClick()
    }

    @Test
    fun theAccountListsFollowPerUserLoadMoreAndMyFollowsRefresh() {
        startApp(signedIn = true)
        // The ?myFocused query opens the signed-in reader's followed list.
        compose.openByLink("xinjingshi://openMediaNumber?myFocused", XinHuNanHaoFocusListActivity::class.java)
        assertTrue(seen("我的关注"))
        compose.openByLink("xinjingshi://openMediaNumber?all", XinHuNanHaoFocusListActivity::class.java)
        assertTrue(seen("湖南文旅"))
        // Before the follow, 湖南文旅 appears once, in the all-accounts list only.
        assertEquals(1, count("湖南文旅"))
        toggle("湖南文旅")
        assertTrue(waitUntil { follows("token-1001", "9004") })
        // Follows are kept per user: token-1003 still doesn't follow 9004.
        assertFalse(follows("token-1003", "9004"))
        // 我的关注 below refreshes and lists it.
        assertTrue(waitUntil { compose.mainClock.advanceTimeBy(100); count("湖南文旅") == 2 })
        // The second page of all accounts, then a row opens its account.
        compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("湖南发布"))).onFirst().performScrollToIndex(10)
        // The second page's last account, once it came, is the list's twelfth row.
        assertTrue(waitUntil {
            compose.mainClock.advanceTimeBy(100)
            // performScrollToIndex(11) throws until the list has a twelfth item. runCatching turns
            // that failure into another poll while the second page loads.
            runCatching { compose.onAllNodes(hasScrollToIndexAction() and hasAnyDescendant(hasText("湖南商务"))).onFirst().performScrollToIndex(11) }.isSuccess
        })
        assertTrue(seen("湖南能源"))
        val page = tapTo({ tapText("湖南能源") }, XinHuNanHaoPersonalActivity::class.java)
        // The second page's account keeps its own id, 9012, when its row is tapped.
        assertEquals("9012", page.intent.getStringExtra("accountId"))
    }
}
