/*
 * Robolectric tests of the 专题 page for topic 8001, opened from a simulated push tap through the
 * push SDK's click handler or from an openDetail link with zt=1. They check the head's texts,
 * switching tags from the head and from the DslTabLayout strip, the favourite that ShoucangUtil
 * keeps, the 查看全部 entry opening ZhuantiMoreActivity, and the messages for an unknown or missing
 * id. start() starts StandInServer and runs the app's privacy-agreed init before any test opens a
 * page, and each page is built from a captured intent.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiActivity
import cn.com.elrotor.mobile.xhnnews.zhuanti.ZhuantiMoreActivity
import cn.com.elrotor.standin.StandInServer
import com.angcyo.tablayout.DslTabLayout
import com.umeng.message.PushAgent
import com.umeng.message.entity.UMessage
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A 专题 from a tapped push: its head, tags and each tag's articles, the strip of tags, the local
 * favourite, and a tag's full list.
 */
@RunWith(RobolectricTestRunner::class)
class ZhuantiTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 places this rule outside the Compose rule, which has the default order -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        // The init runs once per test here, before any push is tapped or link opened.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** Taps a push of type 1 (a 专题) and returns the intent of the page the app opens. */
    private fun tapPush(extras: Map<String, String>): Intent {
        // The message carries only a title and the given extras; "type" 1 marks a 专题.
        val message = UMessage().apply {
            title = "专题推送"
            extra.putAll(extras)
        }
        PushAgent.getInstance(app).notificationClickHandler.launchApp(app, message)
        // The handler's start is recorded, not run, so the first recorded SplashActivity start is
        // launched by hand; first() throws if the handler started none.
        val launch = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == SplashActivity::class.java.name }
        ActivityScenario.launch<SplashActivity>(launch)
        compose.waitForIdle()
        var page: Intent? = null
        // Each poll drains the recorded starts, dropping any that are not ZhuantiActivity, until
        // that page's intent appears.
        assertTrue(waitUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == ZhuantiActivity::class.java.name }
                ?.also { page = it } != null
        })
        return page!!
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView)

    /**
     * Pre-order, with the root itself first, so the last match is the latest in child order; this
     * returns every match, not only the first.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        (if (match(view)) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    /** Taps the last shown view with [text] (a popup's, over the page). */
    private fun tapText(page: Activity, text: String) {
        // Only shown views count, so a hidden copy of the same label is never tapped.
        val shownText = { find(page.window.decorView) { it is TextView && it.text.toString() == text && it.isShown } }
        assertTrue(text, waitUntil { shownText().isNotEmpty() })
        // The climb runs from the match up to the first view with a click listener, so a label
        // inside a clickable row works; if none has one, first() throws.
        generateSequence(shownText().last()) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
    }

    @Test
    fun aPushedZhuantiShowsItsTagsAndArticlesAndTheStarKeepsTheFavouriteLocally() {
        val intent = tapPush(mapOf("type" to "1", "id" to "8001"))
        val page = Robolectric.buildActivity(ZhuantiActivity::class.java, intent).setup().get()
        val head = compose.textsOnceShown(page, "全省重点项目建设的最新进展、民生实事和一线声音。")!!
        assertTrue(head.toString(), head.containsAll(listOf("聚焦重点项目建设", "项目动态", "民生实事")))

        // A tag tapped in the head: the list goes to its articles and the strip of tags shows it.
        tapText(page, "民生实事")
        val strip = page.findViewById<DslTabLayout>(R.id.mDslTabLayout)!!
        // Index 1 is 民生实事, the second tag shown in the head after 项目动态.
        assertTrue(waitUntil { strip.visibility == View.VISIBLE && strip.currentItem == 1 })
        assertNotNull(compose.textsOnceShown(page, "医疗服务便民举措"))
        // A tab of the strip: the list goes to that tag, which shows its first articles only.
        strip.getChildAt(0).performClick()
        // 营商环境十条措施 belongs to 项目动态, since its full list shows it below, but it is not among the
        // first articles the tag shows on this page.
        val articles = compose.textsOnceShown(page, "乡村振兴示范村建设")!!
        assertTrue(articles.contains("全省重点项目集中开工"))
        assertFalse(articles.contains("营商环境十条措施"))

        // The share sheet's star keeps the 专题 among the local favourites, shown set on return.
        page.findViewById<View>(R.id.btnShare)!!.performClick()
        tapText(page, "收藏")
        // The poll waits until ShoucangUtil reports 1 for id 8001, since the favourite is written
        // after the tap.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "8001", "", "1", "") == 1 })
        // A second page built from the same intent reads the stored favourite back, so its panel
        // offers the removal instead.
        val again = Robolectric.buildActivity(ZhuantiActivity::class.java, intent).setup().get()
        assertTrue(waitUntil { again.findViewById<View>(R.id.btnShare)!!.visibility == View.VISIBLE })
        again.findViewById<View>(R.id.btnShare)!!.performClick()
        tapText(again, "取消收藏")
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "8001", "", "1", "") == 0 })
    }

    @Test
    fun aLinkToAnItemWithZt1OpensTheZhuanti() {
        // zt=1 on an openDetail link makes the app open the 专题 page rather than an article.
        val page = compose.openByLink("xinjingshi://news/openDetail?id=8001&zt=1", ZhuantiActivity::class.java)
        assertNotNull(compose.textsOnceShown(page, "全省重点项目建设的最新进展、民生实事和一线声音。"))
    }

    @Test
    fun aLinkToAnUnknownZhuantiShowsTheServersRefusal() {
        val page = compose.openByLink("xinjingshi://news/openDetail?id=8999&zt=1", ZhuantiActivity::class.java)
        assertTrue(waitUntil { shown(page).contains("专题不存在") })
    }

    /** A tall screen, for the whole list at once. */
    @Test
    @Config(qualifiers = "h1400dp")
    fun checkAllOnATagWithFiveOrMoreArticlesOpensItsWholeList() {
        // The tall screen lets both tag sections be laid out without more scrolling than checkAll
        // does.
        val page = Robolectric.buildActivity(ZhuantiActivity::class.java, tapPush(mapOf("type" to "1", "id" to "8001"))).setup().get()
        assertNotNull(compose.textsOnceShown(page, "民生实事"))
        // 项目动态 (7 articles) offers 查看全部, 民生实事 (3) does not.
        val rows = page.findViewById<RecyclerView>(R.id.mRecyclerView)!!
        // Scrolls to adapter position 1 plus the tag's index in the list, giving 1 for 项目动态 and 2
        // for 民生实事; an unknown tag gives -1 + 1 = 0. The result of waitUntil is ignored here, so a
        // missing title makes [0] throw. The 查看全部 entry is looked up in the title's parent.
        val checkAll = { tag: String ->
            rows.scrollToPosition(1 + listOf("项目动态", "民生实事").indexOf(tag))
            waitUntil { find(rows) { it is TextView && it.text.toString() == tag && it.id == R.id.tv_label_title }.isNotEmpty() }
            (find(rows) { it is TextView && it.text.toString() == tag && it.id == R.id.tv_label_title }[0].parent as View)
                .findViewById<View>(R.id.layout_check_all)!!
        }
        assertEquals(View.GONE, checkAll("民生实事").visibility)
        assertEquals(View.VISIBLE, checkAll("项目动态").visibility)
        checkAll("项目动态").performClick()
        val more = started(ZhuantiMoreActivity::class.java)
        assertTrue(shown(more).toString(), shown(more).contains("项目动态"))
        val list = compose.textsOnceShown(more, "新能源产业链发布会")
        assertTrue(list.toString(), list!!.containsAll(listOf("全省重点项目集中开工", "科技创新大会召开", "营商环境十条措施")))
    }

    @Test
    fun aZhuantiWithoutAnIdShowsThatTheDataIsWrong() {
        // The intent has a title but no id.
        val page = Robolectric.buildActivity(ZhuantiActivity::class.java,
            Intent(app, ZhuantiActivity::class.java).putExtra("title", "专题")).setup().get()
        assertTrue(waitUntil { shown(page).contains("数据有误！") })
    }
}
