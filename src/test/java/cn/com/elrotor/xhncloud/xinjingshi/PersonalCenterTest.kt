/*
 * Drives the personal centre and the user home pages from a link-based start, signed in through
 * the USERINFO preferences. Each entry is checked by the next intent the Robolectric application
 * shadow recorded. Setup starts the server but leaves the app's init to openCentre, which writes
 * the signed-in user first so that init sees it. tapFor empties the started-activity queue before
 * each click so the intent it returns belongs to that click, and tap cuts that intent down to the
 * simple class name. Screens that need a closer look are built from their intents with
 * Robolectric.buildActivity, because a recorded start does not create the activity.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainComposableFactory
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity
import cn.com.elrotor.loginutil.activity.xhn.PersonalHomePageActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.launcher.ARouter
import com.evnedor.wxhn.newslist.listpage.NewsListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The personal centre of the link xinjingshi://openPersonalCenter and the user home page it and a
 * commenter's name open, from the app's start against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class PersonalCenterTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, whose default order is -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private lateinit var server: String

    @Before
    fun start() {
        restartRouter()
        returningUser()
        // The factory may be null, in which case nothing is reloaded.
        mainComposableFactory?.reload()
        server = StandInServer.start()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** Starts the app signed in as 读者小王 with the link to the personal centre; the centre. */
    private fun openCentre(): PersonalCenterActivity {
        val app = BaseApplication.INSTANCE!!
        // commit() writes the token, uid and nickname at once, before
        // handleApplicationInitWithPrivacyAgreed reads them.
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("oauth_token", "token-1001")
            .putString("uid", "1001").putString("nickname", "读者小王").commit()
        app.handleApplicationInitWithPrivacyAgreed()
        // An ACTION_VIEW intent carrying the personal-centre link, aimed directly at
        // SplashActivity.
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://openPersonalCenter")).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        return started(PersonalCenterActivity::class.java)
    }

    /** Taps the view [id] (or the grid cell titled [title]) of [screen]; the screen it starts. */
    private fun tapFor(screen: Activity, id: Int = 0, title: String? = null): Intent {
        val app = shadowOf(BaseApplication.INSTANCE!!)
        // Drains every intent already recorded, so leftovers from the start or from earlier taps
        // are not returned.
        while (app.nextStartedActivity != null) continue
        // id is used only when no title is given; the default 0 is never looked up when a title is
        // passed.
        val view = if (title == null) screen.findViewById(id) else cell(screen.window.decorView, title)
        view!!.performClick()
        // The !! fails the test if the click started no activity.
        return app.nextStartedActivity!!
    }

    private fun tap(screen: Activity, id: Int = 0, title: String? = null): String =
        tapFor(screen, id, title).component!!.className.substringAfterLast('.')

    /**
     * The first FunctionView, depth-first, whose texts include the title; its first child is the
     * part that takes the click.
     */
    private fun cell(view: View, title: String): View? = when {
        view is cn.com.elrotor.loginutil.activity.xhn.views.FunctionView && texts(view).contains(title) -> view.getChildAt(0)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { cell(view.getChildAt(it), title) }
        else -> null
    }

    @Test
    fun thePersonalCentreShowsTheUserAndTheUnreadCountAndItsEntriesOpen() {
        val centre = openCentre()
        assertTrue(waitUntil { centre.findViewById<TextView>(R.id.pc_username)!!.text.toString() == "读者小王" })
        // The expected badge is read from the server with the same token instead of being fixed in
        // the test. For a reply holding "count":3, the captured group is "3".
        val unread = Regex("\"count\":(\\d+)").find(URL(server + "tuiguang/v2/message/unread?oauth_token=token-1001").readText())!!.groupValues[1]
        val badge = centre.findViewById<TextView>(R.id.message_num)!!
        assertTrue(waitUntil { badge.text.toString() == unread && badge.visibility == View.VISIBLE })

        assertEquals("MessageCenterActivity", tap(centre, R.id.pc_my_message))
        assertEquals("ReadHistoryActivity", tap(centre, R.id.pc_read_history))
        val favourites = tapFor(centre, R.id.my_collection_layout)
        // The favourites entry starts NewsListActivity; it is built from that intent to check that
        // its title is 我的收藏.
        val list = Robolectric.buildActivity(NewsListActivity::class.java, favourites).setup().get()
        assertTrue(texts(list.window.decorView).contains("我的收藏"))
        assertEquals("MyCommentActivity", tap(centre, R.id.pc_comment_layout))
        assertEquals("PushListActivity", tap(centre, title = "要闻推送"))
        assertEquals("SettingFontSizeActivity", tap(centre, title = "字号设置"))
        assertEquals("WebPageActivity", tap(centre, title = "积分商城"))
        assertEquals("NewSettingActivity", tap(centre, R.id.top_right_btn))
    }

    @Test
    fun aCommentersNameOpensTheirHomePageAndOnesAvatarOnesOwnWithTheAccountGear() {
        val centre = openCentre()
        declineUpdateOffer()
        // The user's own avatar opens their home page, and that page's gear leads to account
        // management.
        val home = Robolectric.buildActivity(PersonalHomePageActivity::class.java, tapFor(centre, R.id.center_head_img)).setup().get()
        assertTrue(texts(home.window.decorView).containsAll(listOf("评论", "关注")))
        assertEquals("UserManagementActivity", tap(home, R.id.iv_setting))

        // A commenter's name in an item's comment list (/comment/act, as the gallery opens it).
        ARouter.getInstance().build("/comment/act").withString("news_id", "9001").withString("title", "湘江新区开放日").navigation()
        val comments = started(cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity::class.java)
        val name = { comments.window.decorView.findViewById<TextView>(cn.com.elrotor.mobile.common.R.id.user_name) }
        assertTrue(waitUntil { name() != null })
        // Tapping the commenter's name is expected to start PersonalHomePageActivity for that
        // user.
        val intent = tapFor(comments, cn.com.elrotor.mobile.common.R.id.user_name)
        assertEquals(PersonalHomePageActivity::class.java.name, intent.component!!.className)
        val other = Robolectric.buildActivity(PersonalHomePageActivity::class.java, intent).setup().get()
        // On another user's home page the gear is hidden, unlike on one's own.
        assertEquals(View.GONE, other.findViewById<View>(R.id.iv_setting)!!.visibility)
        assertTrue(texts(other.window.decorView).containsAll(listOf("评论", "关注")))
    }
}
