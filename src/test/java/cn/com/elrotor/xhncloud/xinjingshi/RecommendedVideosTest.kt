package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.recommendedVideos.RecommendedVideosActivityV2
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import java.net.URL

/**
 * Recommended videos from the app's start: a video row of a channel (体育) opens them; the lead
 * video plays, the channel's other videos are rows that page on; the lead's like, favourite; the
 * message tag it was opened from is marked read.
 */
@RunWith(RobolectricTestRunner::class)
class RecommendedVideosTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit applies lower orders further out, so order -2 wraps this rule around the compose rule,
     * which has the default order -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private lateinit var server: String
    /**
     * A getter, so each use reads the current application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // Registers a 60000 ms duration with no preparation delay for this address; Robolectric's
        // shadow player only prepares data sources it has media info for.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "files/welcome-1.png"), ShadowMediaPlayer.MediaInfo(60000, 0))
        val favourites = NewsDBHelper.getHelper(app).getCachedDao(Shoucang::class.java)
        // Empties the favourites table so each test's favourite checks start from none.
        favourites.delete(favourites.queryForAll())
    }

    @After
    fun stop() {
        // The player is a shared instance, so it is released here to keep one test's playback from
        // carrying into the next.
        VideoPlayer.getInstance().release()
        StandInServer.stop()
    }

    @Test
    fun aVideoRowOpensTheLeadVideoPlayingOverRowsThatPageOnWithItsLikeAndFavourite() {
        val page = openRecommendedVideos(compose, "篮球联赛揭幕")
        assertTrue(waitUntil { page.findViewById<TextView>(R.id.ftv_title)!!.text.toString() == "篮球联赛揭幕" })
        assertTrue(waitUntil { VideoPlayer.getInstance().isPlaying })
        val list = page.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The channel's first page gives ten rows.
        assertTrue(waitUntil { list.adapter!!.itemCount == 10 })
        assertTrue(texts(list).contains("马拉松鸣枪开跑"))

        // Scrolled to its end, the list loads the channel's next page.
        list.scrollBy(0, 100000)
        assertTrue(waitUntil { list.adapter!!.itemCount == 11 })
        // Position 10 is the eleventh row, brought on screen so its text is laid out and can be
        // read.
        list.scrollToPosition(10)
        assertTrue(waitUntil { texts(list).contains("围棋名人战对局") })

        page.findViewById<View>(R.id.im_video_zan)!!.performClick()
        assertTrue(waitUntil { page.findViewById<TextView>(R.id.tv_video_zan)!!.text.toString() == "1" })
        // The like is checked on the server too, by the raw JSON of the item's detail.
        assertTrue(newsOnServer(server, "1401").contains("\"support\":1"))

        page.findViewById<View>(R.id.shoucang_linearlayout)!!.performClick()
        // isFavorited gives 1 once the item is stored as a favourite under news id 1401 and class
        // 104.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1401", "104", "0", "") == 1 })
    }

    @Test
    fun beforeTheVideosDataHasComeTheCommentAndFavouriteButtonsDoNothing() {
        // A video the server no longer has: its data never comes.
        compose.launchLink("xinjingshi://news/openChannel?classid=104&title=体育")
        // Route path and extras as the channel row sends them, but with news id 1499, which the
        // server does not have.
        ARouter.getInstance().build("/xhnnews/recommended_videos_V2").withString("newsId", "1499")
            .withString("classId", "104").withString("from", "0").navigation()
        val page = started(RecommendedVideosActivityV2::class.java)
        page.findViewById<View>(R.id.im_video_comment)!!.performClick()
        page.findViewById<View>(R.id.shoucang_linearlayout)!!.performClick()
        // Both taps happen before any data arrives: nothing is favourited and the screen stays
        // open.
        assertEquals(0, ShoucangUtil.isFavorited(app, "1499", "104", "0", ""))
        assertFalse(page.isFinishing)
    }

    @Test
    fun openedFromAMessageTagTheRecommendedVideosMarkTheTagReadForTheUser() {
        // Stores a logged-in user, uid 1001, so the screen reports the read tag for that user.
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("oauth_token", "token-1001").putString("uid", "1001").putString("mobile", "13800000001").commit()
        compose.launchLink("xinjingshi://news/openChannel?classid=104&title=体育")
        ARouter.getInstance().build("/xhnnews/recommended_videos_V2").withString("newsId", "1401")
            .withString("classId", "104").withString("from", "0").withString("messageTagId", "3").navigation()
        val page = started(RecommendedVideosActivityV2::class.java)
        assertTrue(waitUntil { page.findViewById<TextView>(R.id.ftv_title)!!.text.toString() == "篮球联赛揭幕" })
        val users = StandInServer::class.java.getDeclaredMethod("users").apply { isAccessible = true }.invoke(null) as Map<*, *>
        val user = users.values.map { it as JsonObject }.single { it.get("uid").asString == "1001" }
        // Polls the same user object until its read_tags array holds the tag id 3 passed in
        // messageTagId.
        assertTrue(waitUntil { user.has("read_tags") && user.getAsJsonArray("read_tags").contains(JsonPrimitive("3")) })
    }
}

/** The item as the server holds it now. */
fun newsOnServer(server: String, id: String) = URL(server + "apixhncloud/news/detail?appid=x&tid=$id").readText()

/**
 * Starts the app with the 体育 column's link and taps its video row [title]: the recommended videos
 * that row opens, shown.
 */
fun openRecommendedVideos(compose: androidx.compose.ui.test.junit4.ComposeTestRule, title: String): RecommendedVideosActivityV2 {
    val app = ApplicationProvider.getApplicationContext<Application>()
    // The channel link goes to the splash screen as a VIEW intent with the class set explicitly.
    ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://news/openChannel?classid=104&title=体育")).setClass(app, SplashActivity::class.java))
    compose.waitForIdle()
    declineUpdateOffer()
    var column = shadowOf(app).nextStartedActivity
    // Skips started activities until the first one whose class lies in the news-list package,
    // which is the column screen; column!! fails the test if none was started.
    while (column != null && column.component?.className?.startsWith("com.evnedor.wxhn.newslist") != true) {
        column = shadowOf(app).nextStartedActivity
    }
    lateinit var activity: Activity
    ActivityScenario.launch<Activity>(column!!).onActivity { activity = it }
    fun row(view: View): VocTextView? = when {
        view is VocTextView && view.text.toString() == title -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { row(view.getChildAt(it)) }
        else -> null
    }
    // Waits until the row title has been shown before the row is searched for.
    assertTrue(compose.textsOnceShown(activity, title)!!.isNotEmpty())
    // Clicks the nearest tappable parent of the title that is not a VocTextView, as the row's own
    // click handler does.
    generateSequence(row(activity.window.decorView) as View) { it.parent as? View }.first { it.hasOnClickListeners() && it !is VocTextView }.performClick()
    val page = started(RecommendedVideosActivityV2::class.java)
    // The tapped row must open the lead video 1401.
    assertEquals("1401", page.intent.getStringExtra("newsId"))
    return page
}
