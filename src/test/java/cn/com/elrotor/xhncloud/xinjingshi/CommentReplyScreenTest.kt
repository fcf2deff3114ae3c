/*
 * Starts the splash activity with an openCommentDetail link and drains the started activities
 * until the comment detail screen's intent appears. It then builds that screen with Robolectric.
 * The tests check the comment and its replies on screen, and use the server's reply endpoint to
 * check that a like and a signed-in reply were stored there. waitForTexts steps the main looper in
 * 100 ms slices and collects the shown TextViews until the expected texts and an optional extra
 * condition hold.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.commonview.comment.detail.CommentDetailActivity
import cn.com.elrotor.standin.StandInServer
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
import java.time.Duration

/**
 * A comment link given to the launcher opens the reply screen: the comment, then its replies from
 * the server; a like there is counted by the server.
 */
@RunWith(RobolectricTestRunner::class)
class CommentReplyScreenTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private lateinit var server: String

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** The reply screen that the link xinjingshi://openCommentDetail?id=[id], given to the launcher, opens. */
    private fun openReplyScreen(id: String): Activity {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        // The link goes in the intent's data, with the class set to SplashActivity, as a VIEW
        // intent given to the launcher.
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://openCommentDetail?id=$id"))
            .setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        // Skips any other started activities until CommentDetailActivity. If the queue runs out
        // first, started is null and the !! below throws.
        var started = shadowOf(app).nextStartedActivity
        while (started != null && started.component?.className != CommentDetailActivity::class.java.name) {
            started = shadowOf(app).nextStartedActivity
        }
        return Robolectric.buildActivity(CommentDetailActivity::class.java, started!!).setup().get()
    }

    @Test
    fun aCommentLinkShowsTheCommentAndItsReplies() {
        val screen = openReplyScreen("501")
        assertTrue(waitForTexts(screen, "湘江边的风", "这条新闻说到了点子上。", "岳麓山下", "同意，写得很实在。", "橘子洲头", "希望后续继续报道。"))
    }

    @Test
    fun aLikeOfTheCommentIsCountedByTheServer() {
        val screen = openReplyScreen("501")
        assertTrue(waitForTexts(screen, "这条新闻说到了点子上。", "12"))
        screen.findViewById<View>(R.id.like_layout)!!.performClick()
        assertTrue(waitForTexts(screen, "13"))
        // The server's state is read back over HTTP, so the test checks the stored count, not just
        // the number shown.
        val stored = URL(server + "apixhncloud/comment/reply?appid=x&id=501").readText()
        assertTrue(stored, stored.contains("\"upvote\":13"))
    }

    @Test
    fun aSignedInReaderRepliesAndTheServerStoresTheReply() {
        // An oauth_token in the USERINFO preferences makes the reader count as signed in.
        ApplicationProvider.getApplicationContext<android.app.Application>().getSharedPreferences("USERINFO", 0).edit()
            .putString("oauth_token", "token-1001").commit()
        val screen = openReplyScreen("501")
        assertTrue(waitForTexts(screen, "这条新闻说到了点子上。"))
        // Tapping the comment opens the reply box, so the test waits until edit_content exists
        // under the decor view.
        screen.findViewById<View>(R.id.comment_content)!!.performClick()
        assertTrue(waitForTexts(screen) { screen.window.decorView.findViewById<EditText>(R.id.edit_content) != null })
        val composer = screen.window.decorView.findViewById<EditText>(R.id.edit_content)!!
        // The hint names the author of comment 501.
        assertEquals("回复 湘江边的风：", composer.hint.toString())
        composer.setText("说得好")
        screen.window.decorView.findViewById<View>(R.id.btn_ok)!!.performClick()
        val replies = { URL(server + "apixhncloud/comment/reply?appid=x&id=501").readText() }
        // The stored reply is the hint text followed by the typed text.
        assertTrue(waitForTexts(screen) { replies().contains("\"Content\":\"回复 湘江边的风：说得好\"") })
    }

    /** Steps the main looper until every text shows on the screen (at most about ten seconds). */
    private fun waitForTexts(activity: Activity, vararg texts: String, also: () -> Boolean = { true }): Boolean {
        // 100 rounds of 100 ms of looper time give about ten seconds; the 20 ms real sleep between
        // rounds lets background work run. The also check runs only once every text is shown.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            val shown = mutableListOf<String>()
            collectTexts(activity.window.decorView, shown)
            if (texts.all { it in shown } && also()) return true
            Thread.sleep(20)
        }
        return false
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // Only TextViews that are shown count, so hidden text can't satisfy a wait.
        if (view is TextView && view.isShown) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
