/*
 * Opens the editors' list through INewsService from the running main page and checks the vertical
 * order of the pick titles and their day headers. Titles are found as TextViews and headers as
 * compose semantics nodes. Both are placed by their top edge in window coordinates, then sorted
 * together.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.xhnnews.editor.EditorListActivity
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The editors' list (NewsService.openEditorList) from the main page: the picks newest first, a
 * header over each day's first.
 */
@RunWith(RobolectricTestRunner::class)
class NewsEditorListTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    @Test
    fun theEditorsListShowsThePicksByDay() {
        ActivityScenario.launch(SplashActivity::class.java).onActivity { main ->
            assertTrue(compose.waitForText("新闻"))
            declineUpdateOffer()
            // The service is looked up by its router path. The list activity it starts is only
            // recorded, and started brings it up.
            RouteServiceManager.provide(INewsService::class.java, "/xhnnews/news_list_fragment_service").openEditorList(main, "编辑推荐")
        }
        val page = started(EditorListActivity::class.java)
        assertTrue(compose.textsOnceShown(page, "国际航线加密")!!.contains("编辑推荐"))
        // The first picks (two of 12-09, one of 12-08) and their days' headers, top to bottom.
        val picks = listOf("全省重点项目集中开工" to 1765242600L, "冬季安全生产检查" to 1765241400L, "国际航线加密" to 1765182600L)
        // The top edge is the y value that getLocationInWindow fills in.
        fun top(view: View): Float = IntArray(2).also { view.getLocationInWindow(it) }[1].toFloat()
        // Depth-first search for the first TextView with exactly that title. It gives null if
        // there is none, and the !! below turns that into a failure.
        fun row(view: View, title: String): View? = if (view is TextView && view.text.toString() == title) view
            else (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { row(group.getChildAt(it), title) } }
        // The headers are the formatted pick times with repeats removed, so three picks over two
        // days give two headers.
        val days = picks.map { DateUtil.formatDate(it.second) }.distinct()
        val placed = picks.map { top(row(page.window.decorView, it.first)!!) to it.first } +
            days.map { day -> compose.onAllNodes(hasText(day), useUnmergedTree = true).fetchSemanticsNodes().single().boundsInWindow.top to day }
        // Sorted by top, the order must be: first header, its two picks, the second header, then
        // its one pick.
        assertEquals(listOf(days[0], picks[0].first, picks[1].first, days[1], picks[2].first), placed.sortedBy { it.first }.map { it.second })
    }
}
