package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Application
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.ViewFlipper
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.widget.VerticalViewPager
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenCompilationVideoActivity
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenShiPinFragment
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.WitnessPersonalHomePageActivity
import cn.com.elrotor.mobile.xhnmedia.witness.submit.WitnessSubmitActivity
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.BenHot24Model
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel
import cn.com.elrotor.mobile.xhnmedia.benshipin.BenVideoPlayer
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView
import com.google.gson.JsonArray
import com.google.gson.JsonObject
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
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import xyz.doikki.videoplayer.player.VideoView

/**
 * A video topic's compilation (/video/ben/compilation), opened as a video of the topic opens it:
 * the topic's videos in a vertical player, the panel listing them, the topic's like, the shown
 * video's favourite (the local table) and the share sheet; the 本视频 page (nothing hosts it) and the
 * 24-hour hot list.
 */
@RunWith(RobolectricTestRunner::class)
class BenCompilationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * This rule has a lower order than the compose rule, so JUnit applies it as the outer rule,
     * around the compose rule.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private lateinit var server: String
    /**
     * A getter, so each use reads the application context of the current Robolectric environment.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // Gives Robolectric's shadow media player a 60000 ms duration for this URL, so the video
        // URL used in openCompilation can be prepared and played.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "files/welcome-1.png"), ShadowMediaPlayer.MediaInfo(60000, 0))
        // The favourite checks below expect ids 1403 and 1405 not to be stored, so any rows left
        // from earlier runs are deleted here.
        val favourites = NewsDBHelper.getHelper(app).getCachedDao(Shoucang::class.java)
        favourites.delete(favourites.queryForAll())
    }

    @After
    fun stop() {
        // Releases the player singleton, so the next test doesn't start with a player still
        // holding this test's video.
        BenVideoPlayer.instance.release()
        StandInServer.stop()
    }

    /**
     * Depth-first search that includes the view itself and every descendant that matches.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        (if (match(view)) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    /** The compilation as a video of topic [topicId] opens it: that video first, the topic's id and title. */
    private fun openCompilation(topicId: String): BenCompilationVideoActivity {
        // Opens the 体育 channel (classid 104) first, so the compilation sits on top of it as it
        // would when opened from that channel's list.
        compose.launchLink("xinjingshi://news/openChannel?classid=104&title=体育")
        // A list item for video 1403 of class 104. Its ids match videoId and classId in params,
        // and it marks itself as a video topic with the given topic id.
        val video = JsonObject().apply {
            addProperty("news_id", "1403")
            addProperty("ClassID", "104")
            add("videoPackage", JsonObject().apply { add("video", JsonObject().apply { addProperty("url", server + "files/welcome-1.png") }) })
            add("router", JsonObject().apply { addProperty("newsId", "1403"); addProperty("classId", "104") })
            addProperty("is_video_topic", 1)
            addProperty("topic_id", topicId.toInt())
            addProperty("topic_title", "球场集锦")
            // newsListString is a JSON object serialised into a string, not a nested object.
            addProperty("newsListString", JsonObject().apply {
                addProperty("newsID", "1403"); addProperty("ClassID", "104"); addProperty("title", "足球超级杯决赛"); addProperty("IsAtlas", 14)
            }.toString())
        }
        // Page 1, index 0: the opened video is the first and only entry of videoList. Each entry
        // again carries its item as a JSON string.
        val params = JsonObject().apply {
            addProperty("page", "1"); addProperty("index", "0"); addProperty("videoId", "1403"); addProperty("classId", "104")
            addProperty("fromNewsList", true); addProperty("topicId", topicId); addProperty("topicTitle", "球场集锦")
            add("videoList", JsonArray().apply { add(JsonObject().apply { addProperty("newsListString", video.toString()) }) })
        }
        // The whole params object goes to the route as one string extra, benVideoParams.
        ARouter.getInstance().build("/video/ben/compilation").withString("benVideoParams", params.toString()).navigation()
        return started(BenCompilationVideoActivity::class.java)
    }

    @Test
    fun aTopicsVideosPlayWithThePanelTheTopicsLikeTheShownVideosFavouriteAndTheShareSheet() {
        val page = openCompilation("9001")
        // The page title comes from the topic title passed in the params.
        assertEquals("球场集锦", page.findViewById<TextView>(R.id.tv_compilation_title).text.toString())
        // The video it was opened with, then the topic's other videos, each listed once.
        assertTrue(waitUntil { page.findViewById<TextView>(R.id.tv_total_num).text.toString() == "/4个视频" })
        val panel = page.findViewById<RecyclerView>(R.id.rv_compilation)
        assertTrue(page.findViewById<View>(R.id.rv_layout).isShown)
        assertTrue(waitUntil { texts(panel).containsAll(listOf("游泳锦标赛夺冠", "乒乓球公开赛", "羽毛球团体赛")) })
        val pager = page.findViewById<VerticalViewPager>(R.id.mViewPager)
        assertTrue(waitUntil { find(pager) { it is VideoView && it.isPlaying }.isNotEmpty() })

        // A row of the panel plays its video.
        assertTrue(waitUntil { panel.findViewHolderForAdapterPosition(2) != null })
        // Position 2 is the third row, so the 1-based counter becomes "3" and the pager moves to
        // item 2. Picking a row also hides the panel.
        panel.findViewHolderForAdapterPosition(2)!!.itemView.performClick()
        assertTrue(waitUntil { page.findViewById<TextView>(R.id.tv_cur_num).text.toString() == "3" })
        assertEquals(2, pager.currentItem)
        assertFalse(page.findViewById<View>(R.id.rv_layout).isShown)

        // The topic's like counts once.
        page.findViewById<View>(R.id.iv_compilation_zan).performClick()
        // One tap raises the like count from 0 to 1 and disables the button, so the like can't be
        // counted twice.
        assertEquals("1", page.findViewById<TextView>(R.id.tv_comilation_zan).text.toString())
        assertFalse(page.findViewById<View>(R.id.iv_compilation_zan).isEnabled)

        // The favourite is the video shown (乒乓球公开赛), stored in the local table; the star follows.
        page.findViewById<View>(R.id.shoucang_layout).performClick()
        // 1405 is the video at pager item 2 after the row click, so the favourite goes to the
        // shown video and not to 1403, the one the page was opened with.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1405", "104", "0", "") == 1 })
        assertTrue(waitUntil { page.findViewById<ViewFlipper>(R.id.vf_shoucang).displayedChild == 1 })
        assertEquals(0, ShoucangUtil.isFavorited(app, "1403", "104", "0", ""))
        page.findViewById<View>(R.id.shoucang_layout).performClick()
        // The check is "not 1" rather than 0, so it holds for whatever non-favourited value
        // isFavorited returns.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1405", "104", "0", "") != 1 })
        assertTrue(waitUntil { page.findViewById<ViewFlipper>(R.id.vf_shoucang).displayedChild == 0 })

        page.findViewById<View>(R.id.share_layout).performClick()
        // The share sheet is looked for under the window's decor view, where the popup is
        // attached.
        assertTrue(waitUntil { find(page.window.decorView) { it is ShareNewPopupView }.isNotEmpty() })
    }

    @Test
    fun aTopicTheServerDoesNotKnowStillPlaysTheVideoItWasOpenedWithAndListsNone() {
        // Topic 9999 gets no videos from the server, so the page keeps only the video from its
        // params.
        val page = openCompilation("9999")
        val pager = page.findViewById<VerticalViewPager>(R.id.mViewPager)
        assertTrue(waitUntil { find(pager) { it is VideoView && it.isPlaying }.isNotEmpty() })
        // With only the opened video, the counter stays at 1 and the panel's adapter has no rows.
        assertEquals("1", page.findViewById<TextView>(R.id.tv_cur_num).text.toString())
        assertEquals(0, page.findViewById<RecyclerView>(R.id.rv_compilation).adapter!!.itemCount)
    }

    @Test
    fun theBenShiPinPageTitledByItsArgumentOpensTheWorksAndPublishPagesAndTheHotListLoads() {
        compose.launchLink("xinjingshi://news/openChannel?classid=104&title=体育")
        shadowOf(app).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
            android.Manifest.permission.RECORD_AUDIO, android.Manifest.permission.CAMERA)
        // BenShiPinFragment has no host activity of its own, so a bare FragmentActivity holds it.
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment's shown title comes from its "title" argument.
        val fragment = BenShiPinFragment().apply { arguments = Bundle().apply { putString("title", "本视频") } }
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        assertTrue(texts(host.window.decorView).contains("本视频"))

        // This tap opens the personal works page with the title extra 个人作品集. The fab below opens
        // the submit page.
        host.findViewById<View>(R.id.personal_tougao_tv)!!.performClick()
        val works = started(WitnessPersonalHomePageActivity::class.java)
        assertEquals("个人作品集", works.intent.getStringExtra("title"))
        host.findViewById<View>(R.id.fab)!!.performClick()
        started(WitnessSubmitActivity::class.java)

        // The 24-hour hot list (the short-video build's) loads the most read news as rows.
        var hot: List<BenHot24ItemViewModel?>? = null
        // The model reports its load only through this listener. onLoadFail leaves hot null, so a
        // failed load makes the waitUntil below fail.
        BenHot24Model(object : IBaseModelListener<List<BenHot24ItemViewModel?>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BenHot24ItemViewModel?>?, vararg pageResult: PagingResult) {
                hot = data?.toList()
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, erroeBean: BaseBean?, vararg pageResult: PagingResult) {
            }
        }).refresh()
        assertTrue(waitUntil { hot != null })
        assertEquals(10, hot!!.size)
        assertTrue(hot!!.all { it!!.baseViewModel != null })
    }
}
