/*
 * Opens the pushed-news list through its link against StandInServer and checks which titles show,
 * in what order, and where each day's header sits. Before each test the router is restarted, a
 * returning user is set up, the server is started and the app's privacy-agreed init runs, in that
 * order; the server is stopped after each test. The one test builds the expected top-to-bottom
 * sequence of headers and titles from the known push times, then sorts the real header and row
 * positions by their top edge and compares the two lists.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.widget.TextView
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.standin.StandInServer
import com.evnedor.wxhn.newslist.listpage.PushListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The pushed news (要闻推送), from the link that opens it.
 */
@RunWith(RobolectricTestRunner::class)
class NewsPushListTest {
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
    fun thePushListShowsThePushedNewsNewestFirstUnderTheirDays() {
        val page = compose.openByLink("xinjingshi://openPushList", PushListActivity::class.java)
        // The oldest pushed title is the last in the list, so waiting for it to show means the
        // whole list has loaded.
        assertTrue(compose.textsOnceShown(page, "一季度经济数据发布")!!.contains("要闻推送"))
        // The pushed news of the seed and their times; a day's header stands above its first row.
        val pushed = listOf("全省重点项目集中开工" to 1765242600L, "冬季安全生产检查" to 1765241400L,
            "本地地铁新线试运行" to 1765122600L, "一季度经济数据发布" to 1765062600L)
        // The pushed pairs are listed by falling time (1765242600 > 1765241400 > 1765122600 >
        // 1765062600), so matching the on-screen order against them shows that the newest item
        // comes first.
        val rows = texts(page.window.decorView).filter { text -> pushed.any { it.first == text } }
        assertEquals(pushed.map { it.first }, rows)
        // Headers and rows from top to bottom.
        val headers = pushed.map { DateUtil.formatDate(it.second) }.distinct().map { day ->
            compose.onAllNodes(hasText(day), useUnmergedTree = true).fetchSemanticsNodes().single().boundsInWindow.top to day
        }
        // Each title's TextView is found level by level from the decor view, and its top comes
        // from getLocationInWindow. The headers' tops come from Compose's boundsInWindow, which is
        // also in window coordinates, so the two can be sorted together.
        val rowTops = pushed.map { (title, _) ->
            val view = generateSequence(listOf(page.window.decorView)) { level -> level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map { v.getChildAt(it) } else emptyList() }.takeIf { it.isNotEmpty() } }
                .flatten().first { it is TextView && it.text.toString() == title }
            IntArray(2).also { view.getLocationInWindow(it) }[1].toFloat() to title
        }
        val expected = mutableListOf<String>()
        // A day header goes in before the first row and before any row whose formatted day differs
        // from the row above it. Two rows that format to the same day get one header between them.
        pushed.forEachIndexed { i, (title, time) ->
            if (i == 0 || DateUtil.formatDate(time) != DateUtil.formatDate(pushed[i - 1].second)) expected += DateUtil.formatDate(time)
            expected += title
        }
        // Sorting the merged pairs by top edge gives the screen's order. A header drawn below its
        // first row, or a row out of order, changes the list.
        assertEquals(expected, (headers + rowTops).sortedBy { it.first }.map { it.second })
    }
}
