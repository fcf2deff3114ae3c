package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengCommentActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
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
import java.time.Duration
import java.net.URL

/**
 * The 政务 and 服务 tabs from the app's start, and a question's detail page from a link.
 */
@RunWith(RobolectricTestRunner::class)
class ZhengwuTabsTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private lateinit var server: String
    private val scenarios = ArrayList<ActivityScenario<SplashActivity>>()
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
    }

    @After
    fun stop() {
        // Closing the main page lets it drop its tabs' pages, which belong to this activity.
        scenarios.forEach { it.close() }
        StandInServer.stop()
    }

    private fun openTab(name: String, shows: String): View {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        scenarios.add(ActivityScenario.launch(SplashActivity::class.java))
        compose.waitForText(name)
        compose.onNodeWithText(name).performClick()
        compose.waitForIdle()
        var main: Activity? = null
        scenarios.last().onActivity { main = it }
        val screen = { main!!.window.decorView }
        assertTrue(waitUntil { compose.waitForIdle(); texts(screen()).contains(shows) })
        return screen()
    }

    /** Taps the list row (or grid entry) that shows [text]. */
    private fun tapRow(root: View, text: String) {
        var view: View = find(root, text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    private fun started(activity: Class<*>): Intent {
        var intent = shadowOf(app).nextStartedActivity
        while (intent != null && intent.component?.className != activity.name) intent = shadowOf(app).nextStartedActivity
        return intent!!
    }

    @Test
    fun theZhengWuTabListsQuestionsPageByPageAndARowOpensItsDetail() {
        val tab = openTab("政务", "小区门口公交站何时恢复")
        assertTrue(texts(tab).containsAll(listOf("我要问政", "部门", "河长查询")))
        assertTrue(texts(tab).contains("市交通运输局  咨询  已回复  2026-12-14"))
        val list = tab.findViewById<RecyclerView>(R.id.zhengwu_list)!!
        assertEquals(10, list.adapter!!.itemCount)
        list.scrollBy(0, 100000)
        assertTrue(waitUntil { list.adapter!!.itemCount == 12 })
        list.scrollBy(0, 100000)
        assertTrue(waitUntil { find(tab, "地铁站出口增加无障碍通道") != null })
        tapRow(tab, "地铁站出口增加无障碍通道")
        assertEquals("312", started(WenZhengDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun theServiceTabListsServicesAndAnEntryOpensItsPage() {
        val tab = openTab("服务", "公积金查询")
        assertTrue(texts(tab).containsAll(listOf("水费缴纳", "投诉平台", "社保查询", "违章查询")))
        tapRow(tab, "公积金查询")
        assertEquals("https://h5.news.example/service/gongjijin", started(WebPageActivity::class.java).getStringExtra("url"))
        tapRow(tab, "政务问答")
        assertEquals("301", started(WenZhengDetailActivity::class.java).getStringExtra("id"))
    }

    private fun detail(id: String): Activity {
        scenarios += ActivityScenario.launch<SplashActivity>(Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://openZhengWuDetail?articleId=$id"))
            .setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        return Robolectric.buildActivity(WenZhengDetailActivity::class.java, started(WenZhengDetailActivity::class.java)).setup().get()
    }

    private fun stored(id: String) = URL(server + "apixhncloud/wzcomment/get_wz_info?appid=x&id=$id").readText()

    /** Opens the share panel, which must offer [item], and taps it. */
    private fun favourite(page: Activity, item: String) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        page.findViewById<View>(R.id.web_page_share_iv)!!.performClick()
        assertTrue(waitUntil { find(page.window.decorView, item) != null })
        find(page.window.decorView, item)!!.performClick()
        assertTrue(waitUntil { find(page.window.decorView, item) == null })
    }

    @Test
    fun aQuestionsDetailCountsALikeAndTogglesItsFavourite() {
        val page = detail("302")
        val counts = { texts(page.window.decorView) }
        assertTrue(waitUntil { counts().containsAll(listOf("6", "1")) })
        page.findViewById<View>(R.id.ll_zan)!!.performClick()
        assertTrue(waitUntil { counts().contains("7") })
        assertTrue(stored("302").contains("\"zanCount\":7"))

        // The share panel offers the favourite, and the next time its removal.
        favourite(page, "收藏")
        favourite(page, "取消收藏")
        favourite(page, "收藏")
    }

    @Test
    fun aSignedInReaderCommentsOnAQuestionAndTheServerCountsIt() {
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001").commit()
        val page = detail("303")
        assertTrue(waitUntil { texts(page.window.decorView).contains("2") })
        page.findViewById<View>(R.id.btn_pinglun)!!.performClick()
        val writer = Robolectric.buildActivity(WenZhengCommentActivity::class.java, started(WenZhengCommentActivity::class.java)).setup().get()
        writer.findViewById<EditText>(R.id.edit_content)!!.setText("站台的事请尽快答复")
        writer.findViewById<View>(R.id.btn_submit)!!.performClick()
        assertTrue(waitUntil { writer.isFinishing })
        assertTrue(stored("303").contains("\"commentCount\":3"))
    }
}
