/*
 * A Robolectric test that follows a tapped type-2 push into the picture gallery and drives it. The
 * push's click handler starts the launcher, opened() polls the started intents until a
 * GalleryActivity intent appears and builds it, and the test then checks captions, page counts,
 * bar toggling, likes, opening comments, favouriting through the share sheet and saving a picture.
 * The helpers text, toast and tapPicture read and drive the built activity directly. start() and
 * stop() bracket each test with the server.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.Manifest
import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.gallery.GalleryActivity
import cn.com.elrotor.standin.StandInServer
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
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
import org.robolectric.shadows.ShadowToast
import uk.co.senab.photoview.PhotoView
import java.time.Duration

/**
 * The picture gallery from a tapped type-2 push: captioned pages, bars, like, comment, share,
 * favourite and saving a picture.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /**
     * Reads a TextView's text by id and throws if the view is missing.
     */
    private fun GalleryActivity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    /**
     * Reads the custom tvToast text of the latest toast, or null when there is no toast or no such
     * view.
     */
    private fun toast(): String? =
        ShadowToast.getLatestToast()?.view?.findViewById<TextView>(cn.com.elrotor.mobile.base.R.id.tvToast)?.text?.toString()

    private fun GalleryActivity.tapPicture() {
        val pager = findViewById<ViewPager>(R.id.pager)!!
        // ViewPager places pages side by side, so the current page is the child whose left edge
        // equals the pager's scrollX.
        val page = (0 until pager.childCount).map { pager.getChildAt(it) }.first { it.left == pager.scrollX }
        val picture = page.findViewById<PhotoView>(R.id.imageView)!!
        // Calls the tap listener directly at (10, 10), as a tap on the picture would.
        picture.onViewTapListener.onViewTap(picture, 10f, 10f)
    }

    /** The gallery the launcher opens (the launcher's page is compose: let it settle). */
    private fun opened(): GalleryActivity {
        // Up to 100 rounds: settle compose, scan the queued intents, and otherwise advance the
        // main looper by 100 ms, for about ten seconds of looper time in all.
        repeat(100) {
            compose.waitForIdle()
            // generateSequence consumes the queue up to and including the gallery intent.
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == GalleryActivity::class.java.name }
                ?.let { return Robolectric.buildActivity(GalleryActivity::class.java, it).setup().get() }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        }
        throw AssertionError("no gallery opened")
    }

    @Test
    fun aPushedGalleryShowsItsCaptionedPagesAndLikesCommentsSharesKeepsAndSaves() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The push names the gallery but not its channel.
        val message = UMessage().apply {
            title = "新能源产业链发布会"
            extra["type"] = "2"
            extra["id"] = "1005"
        }
        // The notification's click handler starts the launcher, and the first queued
        // SplashActivity intent is then launched as a scenario; first() throws if there is none.
        PushAgent.getInstance(app).notificationClickHandler.launchApp(app, message)
        ActivityScenario.launch<SplashActivity>(generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == SplashActivity::class.java.name })
        val gallery = opened()
        assertTrue(waitUntil { gallery.text(R.id.txt_content) == "发布会现场" })
        // The index and total views join as "1 " and "/3", giving "1 /3" for the first of three
        // pages.
        assertEquals("1 /3", gallery.text(R.id.txt_index) + gallery.text(R.id.txt_index_all))
        gallery.findViewById<ViewPager>(R.id.pager)!!.currentItem = 1
        assertEquals("展区一角", gallery.text(R.id.txt_content))
        assertEquals("2 ", gallery.text(R.id.txt_index))

        // A tap on the picture hides the bars, another shows them.
        gallery.tapPicture()
        // The first tap hides the nar_ba bar; the second shows linear_txt again.
        assertEquals(View.INVISIBLE, gallery.findViewById<View>(R.id.nar_ba)!!.visibility)
        gallery.tapPicture()
        assertEquals(View.VISIBLE, gallery.findViewById<View>(R.id.linear_txt)!!.visibility)

        gallery.findViewById<View>(R.id.ll_zan)!!.performClick()
        // The like count reaches 5 once the like has been sent.
        assertTrue(waitUntil { gallery.text(R.id.tv_zan_sum) == "5" })

        gallery.findViewById<View>(R.id.ll_pinglun)!!.performClick()
        assertEquals("1005", started(CommentActivity::class.java).intent.getStringExtra("news_id"))

        // The share sheet's 收藏 keeps the gallery under its own channel, and 取消收藏 removes it.
        gallery.findViewById<View>(R.id.btn_share)!!.performClick()
        val favourite = gallery.window.decorView.findViewById<TextView>(com.elrotor.xhn.social_sdk_library.R.id.shoucang_ll)!!
        favourite.performClick()
        // The kept favourite is looked up with channel "1011", even though the push named no
        // channel.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1005", "1011", "0", "") == 1 })
        gallery.findViewById<View>(R.id.btn_share)!!.performClick()
        gallery.window.decorView.findViewById<TextView>(com.elrotor.xhn.social_sdk_library.R.id.shoucang_ll)!!.apply {
            assertEquals("取消收藏", text.toString())
        }.performClick()
        // After 取消收藏, a lookup by id alone finds no favourite.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1005", "", "", "") == 0 })

        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        gallery.findViewById<View>(R.id.btn_download)!!.performClick()
        // The download needs the write permission just granted, and its toast starts with 图片已保存.
        assertTrue(waitUntil { toast()?.startsWith("图片已保存") == true })
    }
}
