/*
 * Exercises the XiangYing posts screen, submit page and home fragment under Robolectric, against
 * StandInServer. Setup resets the router and user, starts the server, then runs the app's
 * initialisation with the privacy agreement accepted. The posts screen is reached by ARouter
 * route: openPosts starts the splash once and drains recorded intents. It then navigates and
 * builds the activity from the single intent that results. tap sends a real down/up touch pair to
 * the list, so the list's own touch handling decides what was hit. main is shared by openPosts and
 * hostHome, so the splash starts once per test and is closed in stop.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Intent
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingFragment
import cn.com.elrotor.mobile.xhnnews.xiangying.ui.XiangYingSubmitActivity
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.launcher.ARouter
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
import java.io.File

/**
 * XiangYing: a class's posts (paged, liked on the server and kept liked), 发布 and the submit page.
 */
@RunWith(RobolectricTestRunner::class)
class XiangYingTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, whose default order is -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * The splash scenario, started on first need by openPosts or hostHome. It stays null if a test
     * opens neither.
     */
    private var main: ActivityScenario<SplashActivity>? = null

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stop() {
        main?.close()
        StandInServer.stop()
    }

    /** Starts the app, then opens a class's posts by their route (nothing in the app calls it). */
    private fun openPosts(classId: String, title: String): Activity {
        if (main == null) {
            main = ActivityScenario.launch(SplashActivity::class.java)
            declineUpdateOffer()
        }
        val app = shadowOf(ApplicationProvider.getApplicationContext<android.app.Application>())
        // Drains intents recorded earlier, such as the splash and what it started, so the next one
        // read is the route's.
        while (app.nextStartedActivity != null) continue
        // Under Robolectric, a start made with no context is only recorded as an intent; the
        // activity is built from that intent below.
        ARouter.getInstance().build("/xhnnews/xiangying/show").withString("classId", classId).withString("title", title).navigation()
        val intent = app.nextStartedActivity!!
        @Suppress("UNCHECKED_CAST")
        return Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent).setup().get()
    }

    private fun posts(page: Activity) = page.findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!

    /** A finger's tap on [view], given to the list as the screen does. */
    private fun tap(list: RecyclerView, view: View) {
        val rect = Rect()
        // getDrawingRect gives the view's bounds in its own coordinates.
        // offsetDescendantRectToMyCoords moves them into the list's coordinates, so the centre is
        // where a finger would land on the list.
        view.getDrawingRect(rect)
        list.offsetDescendantRectToMyCoords(view, rect)
        val time = SystemClock.uptimeMillis()
        // Down and up at the same point, 50 ms apart, both sent to the list rather than to the
        // view itself.
        list.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, rect.exactCenterX(), rect.exactCenterY(), 0))
        list.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_UP, rect.exactCenterX(), rect.exactCenterY(), 0))
    }

    @Test
    fun aClassShowsItsPostsPageByPageALikeCountsAndStaysAndPublishOpensTheSubmitPage() {
        val page = openPosts("xy_1", "随手拍")
        assertTrue(waitUntil { texts(page.window.decorView).containsAll(listOf("随手拍", "随手拍：湘江边的晨跑。")) })
        val list = posts(page)
        assertEquals(10, (list.adapter as XYShowRvAdapter).data.size)
        // Scrolling to item 9, the last one loaded, brings the next page; 12 items means that page
        // held 2.
        list.scrollToPosition(9)
        assertTrue(waitUntil { (list.adapter as XYShowRvAdapter).data.size == 12 })
        list.scrollToPosition(0)
        // Back at the top, item 0 has to be laid out again before its views can be used.
        assertTrue(waitUntil { list.findViewHolderForAdapterPosition(0) != null })

        tap(list, list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.xiangying_show_item_zan_ll)!!)
        // After the tap, the first row's texts include a like count of 6.
        assertTrue(waitUntil { texts(list.getChildAt(0)).contains("6") })

        // Again: the server counted it, and the post shows liked.
        val again = openPosts("xy_1", "随手拍")
        // A new screen reads the posts from the server again, so a 6 here means the like was
        // stored.
        assertTrue(waitUntil { posts(again).findViewHolderForAdapterPosition(0)?.let { texts(it.itemView).contains("6") } == true })
        // isSelected on the like layout shows the post also comes back marked as liked by this
        // reader.
        assertTrue(posts(again).findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.xiangying_show_item_zan_ll)!!.isSelected)

        again.findViewById<View>(R.id.xiangying_show_publish)!!.performClick()
        val submit = started(XiangYingSubmitActivity::class.java)
        assertTrue(waitUntil { texts(submit.window.decorView).containsAll(listOf("随手拍", "身边事", "提交")) })
    }

    @Test
    fun theSubmitLinkSendsClassTextAndPictureAndThePostLeadsItsClass() {
        val submit = compose.openByLink("xinjingshi://openXiangYingSubmitPage", XiangYingSubmitActivity::class.java)
        assertTrue(waitUntil { texts(submit.window.decorView).containsAll(listOf("随手拍", "身边事")) })
        // Chooses the 身边事 class by clicking its text view, found by exact text.
        textView(submit.window.decorView, "身边事")!!.performClick()
        submit.findViewById<EditText>(R.id.xiangying_submit_content)!!.setText("河西新开了一家书店")

        // A three-byte temp file is the picked picture, passed back as a file Uri.
        val picture = Uri.fromFile(File.createTempFile("picked", ".png").apply { writeBytes(byteArrayOf(1, 2, 3)) })
        submit.findViewById<View>(R.id.xiangying_submit_pick)!!.performClick()
        // The pick button must start a GET_CONTENT request for a result. receiveResult answers it
        // with RESULT_OK and the Uri, after which the preview is shown.
        val pick = shadowOf(submit).nextStartedActivityForResult
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.action)
        shadowOf(submit).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(picture))
        assertEquals(View.VISIBLE, submit.findViewById<View>(R.id.xiangying_submit_pic)!!.visibility)

        submit.findViewById<View>(R.id.xiangying_submit_btn)!!.performClick()
        assertTrue(waitUntil { submit.isFinishing })
        // The submit page finishes itself and returns RESULT_OK once the server has taken the
        // post.
        assertEquals(Activity.RESULT_OK, shadowOf(submit).resultCode)

        val page = openPosts("xy_2", "身边事")
        // Class xy_2 now has 4 posts. The submitted one comes first, holding the text and a
        // picture path on the server.
        assertTrue(waitUntil { (posts(page).adapter as XYShowRvAdapter).data.size == 4 })
        val post = (posts(page).adapter as XYShowRvAdapter).data[0]
        assertEquals("河西新开了一家书店", post.content)
        assertTrue(post.pic.contains("/files/xiangying-"))
    }

    /** The text view showing [text] under [view]. */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** XiangYingFragment (nothing in the app hosts it) in an activity of its own, after the app started. */
    private fun hostHome(): org.robolectric.android.controller.ActivityController<FragmentActivity> {
        // Starts the splash once, as openPosts does, so the app has started before the fragment is
        // hosted.
        if (main == null) {
            main = ActivityScenario.launch(SplashActivity::class.java)
            declineUpdateOffer()
        }
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The fragment is added to android.R.id.content with commitNow, so it is attached before
        // the controller is returned.
        host.get().supportFragmentManager.beginTransaction().add(android.R.id.content, XiangYingFragment()).commitNow()
        return host
    }

    @Test
    fun theHomeShowsItsBannerAndClassesAndWithTheServerDownTheCachedOnes() {
        val home = hostHome()
        val shown = listOf("湘影·春日", "随手拍", "身边事")
        assertTrue(waitUntil { texts(home.get().window.decorView).containsAll(shown) })
        // The server stops after the first host has loaded. A second host must still show the same
        // titles, and the test expects them from what the first load kept.
        StandInServer.stop()
        val offline = hostHome()
        assertTrue(waitUntil { texts(offline.get().window.decorView).containsAll(shown) })
    }
}
