/*
 * Opens the recommended videos page and takes one VideoView row through play, like,
 * share-to-favourites and comments. Each effect is checked in its own place: the VideoPlayer
 * singleton, StandInServer's copy of the news, the local Shoucang table and the page's fragment
 * manager. Setup registers media info for the server's file URL so the shadowed media player can
 * prepare it, and empties the favourites table so that a favourite left by an earlier test cannot
 * pass the check. Teardown releases the player singleton before it stops the server.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.video.VideoView
import org.junit.After
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/**
 * The video row (the recommended videos' rows, from a channel's video row): it plays in place, its
 * like is counted by the server, the share sheet's 收藏 stores it, its comment icon opens the sheet.
 */
@RunWith(RobolectricTestRunner::class)
class NewsVideoRowTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * The base URL returned by StandInServer.start, used to build the media URL and to read a news
     * item back from the server.
     */
    private lateinit var server: String
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The MediaInfo arguments are the duration (60000 ms) and the preparation delay (0 ms)
        // that ShadowMediaPlayer gives this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "files/welcome-1.png"), ShadowMediaPlayer.MediaInfo(60000, 0))
        val favourites = NewsDBHelper.getHelper(app).getCachedDao(Shoucang::class.java)
        favourites.delete(favourites.queryForAll())
    }

    @After
    fun stop() {
        // VideoPlayer is a process-wide instance, so it is released here to keep playback from
        // reaching the next test.
        VideoPlayer.getInstance().release()
        StandInServer.stop()
    }

    /**
     * Depth-first search that puts a parent before its children and returns every match, not just
     * the first.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        (if (match(view)) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    @Test
    fun aVideoRowPlaysInPlaceIsLikedOnTheServerSharedStoredAndCommentedOn() {
        val page = openRecommendedVideos(compose, "篮球联赛揭幕")
        val list = page.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The RecyclerView binds its rows after the page's data arrives, so the first row's holder
        // is null until then.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView as VideoView
        assertTrue(texts(row).contains("马拉松鸣枪开跑"))

        row.findViewById<View>(R.id.prepare_view)!!.performClick()
        assertTrue(waitUntil { VideoPlayer.getInstance().isPlaying })
        // Playing in place means the library's player view is attached inside the row's own
        // player_container.
        assertTrue(find(row.findViewById<View>(R.id.player_container)!!) { it is xyz.doikki.videoplayer.player.VideoView }.isNotEmpty())

        // The seed counts one like; the row shows and the server keeps the second.
        row.findViewById<View>(R.id.zan_ll)!!.performClick()
        // The seed has one like; this tap brings it to 2, which the row must show and the server
        // must store for news 1402.
        assertTrue(waitUntil { texts(row).contains("2") })
        assertTrue(newsOnServer(server, "1402").contains("\"support\":2"))

        row.findViewById<View>(R.id.iv_share)!!.performClick()
        assertTrue(waitUntil { find(page.window.decorView) { it is ShareNewPopupView }.isNotEmpty() })
        // Takes the last visible "收藏" in depth-first order. Views added later, such as the share
        // popup, sit after the row's own views in that order.
        val favourite = find(page.window.decorView) { it is TextView && it.text.toString() == "收藏" && it.isShown }.last()
        favourite.performClick()
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1402", "104", "0", "") == 1 })

        row.findViewById<View>(R.id.comment_ll)!!.performClick()
        // The comment sheet's fragment tag ends with the row's news id, 1402.
        assertTrue(waitUntil { page.supportFragmentManager.findFragmentByTag("CommentListPopupDialog-1402") != null })
        assertNotNull(page.supportFragmentManager.findFragmentByTag("CommentListPopupDialog-1402"))
    }
}
