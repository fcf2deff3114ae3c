/*
 * Drives the 视听 tab from app start against StandInServer. openMediaTab launches the splash,
 * optionally with a link, taps the tab and waits for a given text. settles then repeats compose
 * idling, manual layout of ViewPager pages and compose view layout until a condition holds. The
 * grid helpers find the 目击者 category's RecyclerView through the pager's adapter and read its row
 * titles. Each launched scenario is collected so that @After can close it before the server stops.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.DialogInterface
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.GeolocationPermissions
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.loginutil.activity.xhncloud.PersonalCenterActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.standin.StandInServer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The 视听 tab from the app's start: its top bar, the config's pages, the 目击者 grid.
 */
@RunWith(RobolectricTestRunner::class)
class MediaTabTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val scenarios = ArrayList<ActivityScenario<SplashActivity>>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
    }

    @After
    fun stop() {
        // The scenarios are closed before the server stops, so no open activity keeps calling it.
        scenarios.forEach { it.close() }
        StandInServer.stop()
    }

    /** Starts the app, taps 视听 and waits until its screen shows [shows]; the main page. */
    private fun openMediaTab(shows: String, link: String? = null): Activity {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // This is the same reset of the shared config model that MainPageTest's start helper runs.
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        // A non-null link starts the app through launchLink rather than a plain splash launch.
        scenarios.add(if (link == null) ActivityScenario.launch(SplashActivity::class.java) else compose.launchLink(link))
        compose.waitForText("视听")
        declineUpdateOffer()
        compose.onNodeWithText("视听").performClick()
        compose.waitForIdle()
        var main: Activity? = null
        // onActivity runs synchronously on the main thread, so main is set by the time the next
        // line runs.
        scenarios.last().onActivity { main = it }
        assertTrue(settles(main!!) { texts(main!!.window.decorView).contains(shows) })
        return main!!
    }

    /** Waits until [condition] holds, laying the screen out as the device's frames would. */
    private fun settles(main: Activity, condition: () -> Boolean): Boolean =
        waitUntil { compose.waitForIdle(); askLayout(main.window.decorView); layOutComposeViews(main.window.decorView); condition() }

    /**
     * Pages added to a pager inside the tab's view after its last layout wait for a frame that
     * reaches them (Robolectric draws none): each is laid out over its pager as that frame would.
     */
    private fun askLayout(view: View) {
        // A plain View has no children, so the recursion stops there.
        if (view !is ViewGroup) return
        for (i in 0 until view.childCount) {
            val child = view.getChildAt(i)
            // A page is laid out only when its ViewPager has finished its own layout, has a width,
            // and the page still has a layout request pending.
            if (view is ViewPager && !view.isLayoutRequested && child.isLayoutRequested && view.width > 0) {
                val exactly = { size: Int -> View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY) }
                child.measure(exactly(view.width), exactly(view.height))
                // The child keeps its left edge, which is its offset inside the pager. For
                // example, on a 1080×1920 pager a page at left 2160 is laid out at (2160, 0, 3240,
                // 1920).
                child.layout(child.left, 0, child.left + view.width, view.height)
            }
            // Every child is searched, including pages just laid out here, so nested pagers are
            // reached too.
            askLayout(child)
        }
    }

    /**
     * The search is depth-first and returns the first shown view of the type. A matching view that
     * is not shown is still searched through as a ViewGroup.
     */
    private fun <T : View> find(view: View, type: Class<T>): T? = when {
        type.isInstance(view) && view.isShown -> type.cast(view)
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), type) }
        else -> null
    }

    /**
     * Only exact text matches count, and unlike the type search, visibility is not checked.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The grid of the category the 目击者 page shows. */
    private fun grid(main: Activity): RecyclerView {
        val pager = main.findViewById<ViewPager>(cn.com.elrotor.mobile.xhnmedia.R.id.witness_pager)!!
        // The adapter is asked for the item at the current position, and the cast assumes the
        // adapter holds fragments.
        val page = pager.adapter!!.instantiateItem(pager, pager.currentItem) as androidx.fragment.app.Fragment
        // requireView throws if the page's view has not been created yet.
        return find(page.requireView(), RecyclerView::class.java)!!
    }

    /** The grid's titles in their order (the header row has none). */
    private fun titles(grid: RecyclerView): List<String> =
        (0 until grid.childCount).mapNotNull { grid.getChildAt(it).findViewById<TextView>(cn.com.elrotor.mobile.xhnmedia.R.id.tv_title)?.text?.toString() }

    @Test
    fun theMediaTabShowsTheConfigsPagesAndTheWitnessGridNewestFirst() {
        val main = openMediaTab("油菜花田盛开")
        val screen = main.window.decorView
        assertTrue(texts(screen).containsAll(listOf("目击者", "专题", "推荐", "身边事", "风景")))
        val grid = grid(main)
        // The first two titles must appear in this order, which is the newest-first order the test
        // name states.
        assertEquals(listOf("油菜花田盛开", "消防演练现场"), titles(grid).take(2))
    }

    @Test
    fun theWitnessGridLoadsItsNextPageAtItsEndAndAPullReloadsTheFirst() {
        val main = openMediaTab("油菜花田盛开")
        val grid = grid(main)
        // The first page gives the adapter 11 items in total.
        assertEquals(11, grid.adapter!!.itemCount)
        // Scrolling far past the end reaches the last row, which triggers loading the next page,
        // taking the count to 20.
        grid.scrollBy(0, 100000)
        assertTrue(waitUntil { grid.adapter!!.itemCount == 20 })

        // Back at the top, a pull reloads the first page.
        grid.scrollToPosition(0)
        // The pull is sent only once the grid can no longer scroll up.
        assertTrue(settles(main) { !grid.canScrollVertically(-1) })
        // The nearest SmartRefreshLayout among the grid's ancestors is the one that receives the
        // pull.
        val layout = generateSequence(grid.parent) { it.parent }.filterIsInstance<SmartRefreshLayout>().first()
        // The gesture is a downward drag at x 50, from y 10 through 200 to 400. All three events
        // carry time 0.
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 200f, MotionEvent.ACTION_UP to 400f).forEach { (action, y) ->
            layout.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 50f, y, 0))
        }
        // After the reload, only the first page's 11 items remain.
        assertTrue(waitUntil { grid.adapter!!.itemCount == 11 })
    }

    @Test
    fun theWitnessOrderSwitchReloadsTheGridMostLikedFirst() {
        val main = openMediaTab("油菜花田盛开")
        val grid = grid(main)
        // The order switch sits inside the grid itself, so it is found through the grid's view
        // tree.
        grid.findViewById<TextView>(cn.com.elrotor.mobile.xhnmedia.R.id.witness_order_hottest)!!.performClick()
        assertTrue(settles(main) { titles(grid).firstOrNull() == "老街早市开张" })
    }

    @Test
    fun theJumpMediaPageLinkTurnsToTheWebPageOfItsUrl() {
        // The jumpMediaPage link with type=1 is expected to move the pager to the page at position
        // 1.
        val main = openMediaTab("油菜花田盛开", "xinjingshi://jumpMediaPage?type=1")
        val pager = find(main.window.decorView, ViewPager::class.java)!!
        assertTrue(waitUntil { pager.currentItem == 1 })
        val webView = main.findViewById<ViewGroup>(com.elrotor.xhn.social_sdk_library.R.id.webView)!!
        // The WebView is the first child of the webView container, and its last loaded url is read
        // through the shadow.
        assertTrue(waitUntil { org.robolectric.Shadows.shadowOf(webView.getChildAt(0) as WebView).lastLoadedUrl == "https://h5.news.example/media/zhuanti" })
        // The page asks for the location: the user is asked first, and a refusal is the answer.
        var allowed: Boolean? = null
        // The chrome client's prompt is called directly, and the callback records the answer it
        // receives.
        org.robolectric.Shadows.shadowOf(webView.getChildAt(0) as WebView).webChromeClient!!
            .onGeolocationPermissionsShowPrompt("https://h5.news.example", GeolocationPermissions.Callback { _, allow, _ -> allowed = allow })
        // No answer has come yet, because the user has not tapped the dialog.
        assertNull(allowed)
        // Tapping the dialog's negative button must pass false to the callback.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertTrue(waitUntil { allowed == false })
    }

    @Test
    fun theTopBarsAvatarOpensThePersonalCentre() {
        val main = openMediaTab("油菜花田盛开")
        val avatar = main.findViewById<View>(cn.com.elrotor.mobile.common.R.id.personalCenter)!!
        assertTrue(avatar.isShown)
        (avatar.parent as View).performClick()
        started(PersonalCenterActivity::class.java)
    }
}
