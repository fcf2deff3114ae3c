/*
 * Drives the witness video pages from app links against StandInServer. When a test needs a user,
 * signIn writes a token to the USERINFO preferences. openLink starts SplashActivity with the link,
 * declines the update offer and launches the page that the app asked for. Likes, comments,
 * deletions and submissions are checked where they are stored, by posting forms to the shortvideo
 * API. Before each test the media player shadow learns the seed videos' lengths, and playingPage
 * tells which pager page holds the playing player.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.loginutil.activity.xhn.PersonalCenterActivity
import cn.com.elrotor.loginutil.activity.xhn.views.FunctionView
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.Tiktok2Adapter
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity
import cn.com.elrotor.mobile.xhnmedia.witness.submit.WitnessSubmitActivity
import cn.com.elrotor.standin.StandInServer
import com.like.LikeButton
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * The 目击者 (witness) videos from the app's start: the short-video link's vertical player and the
 * author's works it leads to, against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class WitnessTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    private lateinit var server: String

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        (5001..5008).forEach {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://video.example/witness/$it.mp4"), ShadowMediaPlayer.MediaInfo(60000, 0))
        }
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    private fun signIn() {
        // commit writes synchronously, so user 1001 with token-1001 is stored before the app reads
        // it.
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit().putString("oauth_token", "token-1001")
            .putString("uid", "1001").putString("nickname", "读者小王").commit()
    }

    /** Starts the app with [link]; the page of [type] it leads to, started. */
    private fun <T : Activity> openLink(link: String, type: Class<T>): Activity {
        // The app init runs here, not in start, so a signIn that a test called first is already
        // stored when it runs.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse(link)).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        declineUpdateOffer()
        var page: Intent? = null
        // On each poll, started intents of other types are drained and dropped until one for
        // [type] appears.
        assertTrue(waitUntil {
            page = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == type.name }
            page != null
        })
        // The app's own start was only recorded, so the page is launched from the captured intent.
        return open(page!!)
    }

    private fun open(intent: Intent): Activity {
        lateinit var activity: Activity
        // onActivity runs before launch returns, so activity is set when it is read.
        ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /** The link of the seed video [id] as the pages that share it write it. */
    private fun videoLink(id: String, title: String, author: String, type: String = ""): String {
        // The video url matches one of those registered in start, for the ids 5001 to 5008.
        val json = """{"id":"$id","userid":"2001","username":"$author","title":"$title","video":"https://video.example/witness/$id.mp4","upvote":"12","comment":"2","status":1}"""
        // [type] is appended unencoded after the encoded params, so &type=1 adds a second query
        // parameter.
        return "xinjingshi://openShortVideoDetail?params=" + URLEncoder.encode(json, "UTF-8") + type
    }

    private fun shows(activity: Activity, text: String) =
        assertTrue(text, waitUntil { texts(activity.window.decorView).contains(text) })

    /**
     * Collects, depth-first, every view of [type] from the root down, the root included; the cast
     * follows the isInstance check.
     */
    private fun <T : View> find(view: View, type: Class<T>): List<T> = when {
        type.isInstance(view) -> listOf(type.cast(view)!!)
        view is ViewGroup -> (0 until view.childCount).flatMap { find(view.getChildAt(it), type) }
        else -> emptyList()
    }

    /**
     * Returns the first TextView, depth-first, whose whole text equals [text]; a text that only
     * contains it does not match.
     */
    private fun view(root: View, text: String): View? = when {
        root is TextView && root.text.toString() == text -> root
        root is ViewGroup -> (0 until root.childCount).firstNotNullOfOrNull { view(root.getChildAt(it), text) }
        else -> null
    }

    /** The page (its position) the playing video is in. */
    private fun playingPage(activity: Activity): Int? {
        // Climbs from the playing VideoView through its parents until a view's tag is a
        // Tiktok2Adapter.ViewHolder, so one of its ancestors must carry such a tag.
        val player = find(activity.window.decorView, VideoView::class.java).firstOrNull { it.isPlaying } ?: return null
        var page: View = player
        while (page.tag !is Tiktok2Adapter.ViewHolder) page = page.parent as View
        return (page.tag as Tiktok2Adapter.ViewHolder).mPosition
    }

    /** The server's form answer to [path] (under apixhncloud/shortvideo/). */
    private fun post(path: String, form: String): String {
        // The form is written as the request body, and the whole answer is read as UTF-8; an error
        // status makes inputStream throw, failing the test.
        val connection = URL(server + "apixhncloud/shortvideo/" + path).openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use { it.write(form.toByteArray()) }
        return connection.inputStream.use { it.readBytes().toString(Charsets.UTF_8) }
    }

    private fun upvotes(id: String): String =
        Regex("\"id\":\"$id\"[^}]*\"upvote\":\"(\\d+)\"").find(post("getList", "uid=2001"))!!.groupValues[1]

    @Test
    fun theShortVideoLinkPlaysItItsLikeCountsOnceAndASignedInCommentIsStored() {
        signIn()
        val page = openLink(videoLink("5001", "江边晨跑的人们", "目击者老周"), WitnessDetailActivity::class.java)
        shows(page, "江边晨跑的人们")
        // The linked video sits on page 0, which must be playing before the like button is used.
        assertTrue(waitUntil { playingPage(page) == 0 })

        val like = find(page.window.decorView, LikeButton::class.java).single()
        like.performClick()
        assertTrue(waitUntil { upvotes("5001") == "13" })
        // A second click sends no further upvote: after idling, the count is still 13.
        like.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("13", upvotes("5001"))

        // Opening the comments shows a seeded comment before the input box is used.
        page.findViewById<View>(R.id.comment_ll)!!.performClick()
        shows(page, "空气真好，明天我也去跑。")
        page.findViewById<View>(R.id.btn_pinglun)!!.performClick()
        val box = find(page.window.decorView, EditText::class.java).single()
        box.setText("我也常去那里跑步")
        page.findViewById<View>(R.id.btn_ok)!!.performClick()
        shows(page, "我也常去那里跑步")
        // The new comment must appear both on screen and in the server's commentList.
        assertTrue(post("commentList", "id=5001").contains("我也常去那里跑步"))
        // A reply to the first comment (回复 on its row) is stored among its replies.
        var row = view(page.window.decorView, "网友乙")!!
        // The climb stops at the direct child of the RecyclerView, which is the comment's row.
        while (row.parent !is RecyclerView) row = row.parent as View
        row.findViewById<View>(R.id.btn_comment)!!.performClick()
        find(page.window.decorView, EditText::class.java).single().setText("江边北段")
        page.findViewById<View>(R.id.btn_ok)!!.performClick()
        // The reply is checked in the replyList of 7003, the first comment.
        assertTrue(waitUntil { post("replyList", "id=7003").contains("江边北段") })

        (page as androidx.activity.ComponentActivity).onBackPressedDispatcher.onBackPressed()
        page.findViewById<View>(R.id.btn_share)!!.performClick()
        shows(page, "微信")
    }

    @Test
    fun theAuthorLinkListsTheWorksAndATappedOnePlaysSwipingPlaysTheNextAndShowsTheAuthorsWorks() {
        // The same video link with &type=1 leads to the author's works page instead of the player.
        val works = openLink(videoLink("5001", "江边晨跑的人们", "目击者老周", "&type=1"), WitnessPersonalHomePageActivity::class.java)
        shows(works, "老街早市开张")
        // 作品 3 is the works count, and the three titles of the works are checked next.
        shows(works, "作品 3")
        assertTrue(texts(works.window.decorView).containsAll(listOf("目击者老周", "江边晨跑的人们", "公园里的合唱团")))

        var row = view(works.window.decorView, "老街早市开张")!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
        val detail = open(shadowOf(app).nextStartedActivity)
        // The tapped work sits at position 1, so the player must start on page 1.
        assertTrue(waitUntil { playingPage(detail) == 1 })
        // Setting currentItem moves the pager as a swipe would, and page 2 must then play.
        detail.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem = 2
        assertTrue(waitUntil { playingPage(detail) == 2 })

        // The second page of vp holds the author's works; isShown skips lists on hidden pages.
        detail.findViewById<ViewPager>(R.id.vp)!!.currentItem = 1
        assertTrue(waitUntil { find(detail.window.decorView, RecyclerView::class.java).any { list -> list.isShown && list.adapter?.itemCount == 3 } })
    }

    /** Taps the row of [list] that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // Climbs from the text's view to the direct child of the RecyclerView and clicks that row.
        var row = view(root, text)!!
        while (row.parent !is RecyclerView) row = row.parent as View
        row.performClick()
    }

    @Test
    fun myWorksFromThePersonalCentreHoldThePendingOneAndIDeleteOne() {
        signIn()
        val centre = openLink("xinjingshi://openPersonalCenter", PersonalCenterActivity::class.java)
        val entry = find(centre.window.decorView, FunctionView::class.java).first { texts(it).contains("目击者作品集") }
        // The click goes to the entry's first child, not to the FunctionView itself.
        entry.getChildAt(0).performClick()
        val works = open(generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WitnessPersonalHomePageActivity::class.java.name })
        shows(works, "待审的街角小店")
        // The signed-in user's works include one marked 审核中, so 作品 2 counts it too.
        assertTrue(texts(works.window.decorView).containsAll(listOf("审核中", "小区门口的银杏黄了", "读者小王", "作品 2")))

        tapRow(works.window.decorView, "小区门口的银杏黄了")
        val detail = open(shadowOf(app).nextStartedActivity)
        assertTrue(waitUntil { playingPage(detail) == 0 })
        detail.findViewById<View>(R.id.btnMenu)!!.performClick()
        // The latest dialog is the menu's confirmation, and its btn_ok deletes the playing work.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok)!!.performClick()
        // The server's myList must drop the deleted work and still keep the pending one.
        assertTrue(waitUntil { !post("myList", "oauth_token=token-1001").contains("小区门口的银杏黄了") })
        assertTrue(post("myList", "oauth_token=token-1001").contains("待审的街角小店"))
    }

    @Test
    fun theSubmitLinkSendsASignedInUsersVideoWhichWaitsForReviewAmongMyWorks() {
        signIn()
        // The permissions are granted before the submit page opens.
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        val page = openLink("xinjingshi://openWitnessSubmitPage", WitnessSubmitActivity::class.java)
        page.findViewById<EditText>(R.id.et_title)!!.setText("路口的新红绿灯")
        page.findViewById<View>(R.id.btn_pick_video)!!.performClick()
        val pick = shadowOf(page).nextStartedActivityForResult
        assertEquals("video/*", pick.intent.type)
        // The picker is answered with RESULT_OK and a content uri, as a picked video would be.
        shadowOf(page).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.parse("content://media/external/video/media/42")))
        page.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertTrue(waitUntil { page.isFinishing })
        // Within its item in myList, the new title must be followed by status 0, while the seeded
        // links carry status 1.
        assertTrue(Regex("路口的新红绿灯[^}]*\"status\":0").containsMatchIn(post("myList", "oauth_token=token-1001")))
    }
}
