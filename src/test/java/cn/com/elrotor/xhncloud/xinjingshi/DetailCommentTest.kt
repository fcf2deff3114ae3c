/*
 * Robolectric tests for the comment pages: an item's comment list, the user's own and government
 * comments, and posting on a topic, each checked against the test server. open() launches the main
 * page, clears the queue of started intents, navigates an ARouter path and builds the activity
 * named by the resulting intent. openFromMyTab() signs in, launches the main page, taps a row on
 * the 我的 tab and builds MyCommentActivity from the intent that tap starts. Each test reads state
 * back through the server's comment endpoint (comments) and the list's adapter items (rows). Only
 * the most recent main-page scenario is stored in main and closed in stop().
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainComposableFactory
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.commonview.comment.my.MyCommentActivity
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.adapter.CommentAdapter
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.facade.Postcard
import com.alibaba.android.arouter.launcher.ARouter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * The comment pages of news from the app's start: the list of an item (/comment/act, as the
 * gallery and the videos open it), the user's own comments (/comment/my, from the 我的 tab's rows as the personal centre
 * opens it) and a topic's comment page (/comment/publish), against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class DetailCommentTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * At order -2 this rule wraps the compose rule (default -1), so its closing work runs after
     * the compose rule's.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Set in start() and used only by comments(), which appends the endpoint path straight onto
     * it.
     */
    private lateinit var server: String

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
    }

    @After
    fun stop() {
        // Only the last scenario assigned to main is closed, because each launch replaces the
        // field.
        main?.close()
        StandInServer.stop()
    }

    /** The main page a test started, closed after it (so nothing of it is left to settle). */
    private var main: ActivityScenario<SplashActivity>? = null

    /**
     * Stores only the token and uid. commit() is synchronous, so the screens opened afterwards see
     * the user as signed in.
     */
    private fun signIn() {
        BaseApplication.INSTANCE!!.getSharedPreferences("USERINFO", 0).edit()
            .putString("oauth_token", "token-1001").putString("uid", "1001").commit()
    }

    /** Starts the app, then opens [path] as the app's screens do; the page it opens. */
    private fun open(path: String, extras: Postcard.() -> Postcard = { this }): Activity {
        main = ActivityScenario.launch(SplashActivity::class.java)
        declineUpdateOffer()
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Drains the intents queued by the main page, so the next one read is the one the
        // navigation started.
        while (app.nextStartedActivity != null) continue
        ARouter.getInstance().build(path).extras().navigation()
        // Throws if the navigation started nothing. Otherwise the class named in the intent is
        // built with that intent and set up.
        val intent = app.nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    /** Starts the app signed in, opens the 我的 tab and taps its row [row]; the page it opens. */
    private fun openFromMyTab(row: Int): Activity {
        // The sign-in is written before the main page is built, and the factory reload and init
        // call come before the launch.
        signIn()
        mainComposableFactory?.reload()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        main = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("我的"))
        declineUpdateOffer()
        compose.onNodeWithText("我的").performClick()
        compose.waitForIdle()
        // A local that hides the main field: this is the foreground activity after the tab tap,
        // the one that holds the row.
        val main = ForegroundManager.getInstance().currentActivity!!
        assertTrue(waitUntil { main.findViewById<View>(row) != null })
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // The queue is drained again, so the intent read after the click is the row's.
        while (app.nextStartedActivity != null) continue
        main.findViewById<View>(row)!!.performClick()
        val intent = app.nextStartedActivity!!
        // Always builds MyCommentActivity, whichever row was tapped; the row only changes the
        // intent's contents.
        return Robolectric.buildActivity(MyCommentActivity::class.java, intent).setup().get()
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** Taps the last view showing [text] (a popup's, over the page). */
    private fun tapText(activity: Activity, text: String) = find(activity.window.decorView) { it is TextView && it.text.toString() == text }.last().performClick()

    /**
     * Collects every matching view in pre-order, the view itself before its children.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        (if (match(view)) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    /**
     * Raw response text for one page of an item's comments, with page 1 by default.
     */
    private fun comments(newsId: String, page: Int = 1) = URL(server + "apixhncloud/comment/$newsId?appid=x&page=$page").readText()

    /** The rows of a comment list: section titles and comments' texts, in order. */
    private fun rows(page: Activity) = (page.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as CommentAdapter).items
        .map { if (it is Comment) it.Content else (it as TitleLabelViewModel).title }

    @Test
    fun theCommentListShowsHotThenNewestAndLoadsTheNextPageAtTheEnd() {
        val page = open("/comment/act") { withString("news_id", "9001").withString("title", "湘江新区开放日") }
        assertTrue(waitUntil { rows(page).isNotEmpty() })
        assertTrue(shown(page).contains("湘江新区开放日"))
        // The first page opens with the hot header and three comments, then the newest header and
        // its first comment.
        assertEquals(listOf("热门评论", "现场图片很清楚。", "这条新闻说到了点子上。", "交通方面写得很细。", "最新评论", "这是今天最新的一条。"), rows(page).take(6))
        // The whole first page holds 15 rows.
        assertEquals(15, rows(page).size)
        // At the end of the list the next page (the oldest comment) comes.
        val list = page.findViewById<RecyclerView>(R.id.recycler_view)!!
        assertTrue(waitUntil {
            // Scrolls on each poll until the end of the list brings more than the first 15 rows.
            list.scrollBy(0, 5000)
            rows(page).size > 15
        })
        // The next page ends with the oldest comment, whose text matches one of the hot comments.
        assertEquals("这条新闻说到了点子上。", rows(page).last())
    }

    @Test
    fun aSignedInReaderCommentsAndTheCommentIsStoredAndShownFirst() {
        signIn()
        val page = open("/comment/act") { withString("news_id", "9001").withString("title", "湘江新区开放日") }
        assertTrue(waitUntil { rows(page).isNotEmpty() })
        page.findViewById<View>(R.id.btn_pinglun)!!.performClick()
        assertTrue(waitUntil { page.window.decorView.findViewById<EditText>(R.id.edit_content) != null })
        page.window.decorView.findViewById<EditText>(R.id.edit_content)!!.setText("周末带孩子去看看")
        page.window.decorView.findViewById<View>(R.id.btn_ok)!!.performClick()
        // The match needs UserName immediately followed by Content, with the exact name and text,
        // in the stored JSON.
        assertTrue(waitUntil { comments("9001").contains("\"UserName\":\"读者小王\",\"Content\":\"周末带孩子去看看\"") })
        // The list reloads: the new comment is the newest.
        assertTrue(waitUntil { rows(page).indexOf("周末带孩子去看看") == rows(page).indexOf("最新评论") + 1 })
    }

    @Test
    fun aSignedOutReaderIsSentToSignInInsteadOfTheComposer() {
        val page = open("/comment/act") { withString("news_id", "9001") }
        page.findViewById<View>(R.id.btn_pinglun)!!.performClick()
        assertEquals(listOf("您还未登录,请先登录"), texts(ShadowToast.getLatestToast().view))
        // The composer never opened, so no input is found in the window.
        assertEquals(null, page.window.decorView.findViewById<EditText>(R.id.edit_content))
    }

    @Test
    fun myCommentsListsTheUsersOwnAndDeletesOneAtTheServer() {
        val page = openFromMyTab(cn.com.elrotor.loginutil.R.id.my_comment_layout)
        assertTrue(waitUntil { shown(page).containsAll(listOf("我的评论", "期待更多这样的报道。")) })
        // Comments by other users, such as a hot comment on item 9001, are not listed.
        assertFalse(shown(page).contains("现场图片很清楚。"))
        page.findViewById<View>(R.id.delete_btn)!!.performClick()
        // The delete button opens a confirmation, and its 删除 is tapped.
        tapText(page, "删除")
        assertTrue(waitUntil { !comments("9001").contains("期待更多这样的报道。") })
    }

    @Test
    fun governmentCommentsAreTheUsersOnGovernmentItems() {
        val page = openFromMyTab(cn.com.elrotor.loginutil.R.id.wz_comment_layout)
        assertTrue(waitUntil { shown(page).containsAll(listOf("政务评论", "办事大厅的窗口多了。")) })
        // The 我的评论 comment is absent from the government list.
        assertFalse(shown(page).contains("期待更多这样的报道。"))
    }

    @Test
    fun aTopicCommentIsPostedFromItsPageWhichThenCloses() {
        signIn()
        val page = open("/comment/publish") { withString("topicid", "9001").withString("hint", "说说你的看法") }
        val input = page.findViewById<EditText>(R.id.edit_content)!!
        // The hint extra passed through the router appears as the input's hint.
        assertEquals("说说你的看法", input.hint.toString())
        input.setText("这个话题值得讨论")
        page.findViewById<View>(R.id.btn_publish)!!.performClick()
        assertTrue(waitUntil { page.isFinishing })
        // The page finishes after posting, and the server then holds the text under topic 9001.
        assertTrue(comments("9001").contains("\"Content\":\"这个话题值得讨论\""))
    }
}
