package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderDetailActivity
import cn.com.elrotor.mobile.xhnnews.xiangzheng.LeaderListActivity
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The leaders from their link: the counties' leaders, and a leader's résumé and related news.
 */
@RunWith(RobolectricTestRunner::class)
class LeadersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule (default order -1), so its end step runs
     * after the compose rule's.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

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

    /**
     * Collects the texts under the activity's whole window, so dialogs and lists are included only
     * as far as they sit in that decor view.
     */
    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /** The text view showing [text] under [view]. */
    private fun textView(view: View, text: String): TextView? = when (view) {
        is TextView -> view.takeIf { it.text.toString() == text }
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /**
     * Searches depth-first in child order and returns the first WebView found, or null when the
     * tree has none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aLeaderLinkListsTheLeadersByCountyAndATapShowsTheResumeAndRelatedNews() {
        // The title query parameter is expected back as the screen's heading 领导之窗.
        val list = compose.openByLink("xinjingshi://openGovermentLeader?title=领导之窗", LeaderListActivity::class.java)
        assertTrue(waitUntil { shown(list).containsAll(listOf("领导之窗", "全部", "芙蓉区", "岳麓区", "张明", "李华", "王强")) })
        // Tapping a county label filters the list: 王强 of 岳麓区 stays and 张明 disappears. 全部 then
        // brings every leader back.
        textView(list.window.decorView, "岳麓区")!!.performClick()
        assertTrue(waitUntil { shown(list).contains("王强") && !shown(list).contains("张明") })
        textView(list.window.decorView, "全部")!!.performClick()
        assertTrue(waitUntil { shown(list).contains("张明") })
        (textView(list.window.decorView, "张明")!!.parent.parent as View).performClick()

        // Both flags set: 领导介绍 (the résumé from the server) first, then 相关新闻.
        val detail = started(LeaderDetailActivity::class.java)
        // The name, the post and both section labels must all be showing before the web content is
        // checked.
        assertTrue(waitUntil { shown(detail).containsAll(listOf("张明", "芙蓉区委书记", "领导介绍", "相关新闻")) })
        assertTrue(waitUntil {
            // Robolectric renders no web content, so the résumé is read from the HTML the shadow
            // last received through loadDataWithBaseURL.
            webView(detail.window.decorView)?.let { shadowOf(it).lastLoadDataWithBaseURL?.data?.contains("现任芙蓉区委书记") } == true
        })
        // Switching with the rb_lljs button must bring the related-news title 政府工作报告解读 into view.
        detail.findViewById<View>(R.id.rb_lljs)!!.performClick()
        assertNotNull(compose.textsOnceShown(detail, "政府工作报告解读"))
    }

    @Test
    fun aLeaderWithoutAResumeShowsOnlyTheRelatedNews() {
        val list = compose.openByLink("xinjingshi://openGovermentLeader?title=领导之窗", LeaderListActivity::class.java)
        assertTrue(waitUntil { shown(list).contains("王强") })
        (textView(list.window.decorView, "王强")!!.parent.parent as View).performClick()
        val detail = started(LeaderDetailActivity::class.java)
        assertTrue(waitUntil { shown(detail).contains("岳麓区委书记") })
        // For a leader without a résumé, the rg_xz_detail switch is hidden altogether.
        assertEquals(View.GONE, detail.findViewById<View>(R.id.rg_xz_detail)!!.visibility)
        assertNotNull(compose.textsOnceShown(detail, "交通枢纽建设提速"))
        // The related news differs by leader: this one gets 交通枢纽建设提速 but not the headline seen on
        // the topic page.
        assertFalse(shown(detail).contains("全省重点项目集中开工"))
    }
}
