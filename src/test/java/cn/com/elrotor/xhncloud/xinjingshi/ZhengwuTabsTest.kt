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
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.loading.LoadingActivity
import cn.com.elrotor.mobile.common.rxbusevent.CloseLoadingActivityEvent
import cn.com.elrotor.mobile.pay.CashierActivity
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.RiverChiefActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengCommentActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengDetailActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.WenZhengListActivity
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
import org.robolectric.shadows.ShadowToast
import java.net.URL

/**
 * The 政务 and 服务 tabs from the app's start, the pages their entries open, and a question's
 * detail page from a link.
 */
@RunWith(RobolectricTestRunner::class)
class ZhengwuTabsTest {
    /**
     * An empty Compose rule launches no activity of its own; it only finds and waits on the
     * Compose content of the activities the tests launch.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * JUnit applies rules with lower order outside those with higher order, so -2 puts this rule
     * outside the Compose rule, which has the default order -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Set in start(). stored() appends a path with no leading slash, so this URL is used as if it
     * ends with '/'.
     */
    private lateinit var server: String
    /**
     * Each SplashActivity scenario that openTab or launchLink opens is kept here, so stop() closes
     * every one of them.
     */
    private val scenarios = ArrayList<ActivityScenario<SplashActivity>>()
    /**
     * This is a getter, so each use asks ApplicationProvider again for the application of the
     * running test.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        // The base URL that start() returns is the only handle the tests keep on the server.
        server = StandInServer.start()
    }

    @After
    fun stop() {
        // Closing the main page lets it drop its tabs' pages, which belong to this activity.
        scenarios.forEach { it.close() }
        StandInServer.stop()
    }

    /**
     * Launches the splash with privacy agreed and app config refreshed, waits for the tab label
     * [name], declines the update offer and taps the tab. It then polls until the main activity's
     * window shows [shows] and returns that window's decor view.
     */
    private fun openTab(name: String, shows: String): View {
        // These three calls run before the launch, so the splash activity finds them already done.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        scenarios.add(ActivityScenario.launch(SplashActivity::class.java))
        compose.waitForText(name)
        declineUpdateOffer()
        compose.onNodeWithText(name).performClick()
        compose.waitForIdle()
        var main: Activity? = null
        // ActivityScenario runs this block on the main thread, which is the only way the activity
        // itself is captured.
        scenarios.last().onActivity { main = it }
        val screen = { main!!.window.decorView }
        // Each poll idles Compose first, so recomposed text is in place before texts() reads the
        // whole window.
        assertTrue(waitUntil { compose.waitForIdle(); texts(screen()).contains(shows) })
        // This is the whole window, not only the tab, so later searches also see the tab bar and
        // anything else on screen.
        return screen()
    }

    /** Taps the list row (or grid entry) that shows [text]. */
    private fun tapRow(root: View, text: String) {
        // This throws if no TextView shows [text]. The climb ends at the direct child of a
        // RecyclerView, so the row gets the click rather than its label; a view with no
        // RecyclerView above it fails the cast once the parent is no longer a View.
        var view: View = find(root, text)!!
        while (view.parent !is RecyclerView) view = view.parent as View
        view.performClick()
    }

    /**
     * Depth-first in child order, matching the exact whole text; the first match wins and null
     * means none.
     */
    private fun find(view: View, text: String): View? = when {
        view is TextView && view.text.toString() == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it), text) }
        else -> null
    }

    /** The activities started so far, in their order, and not yet looked at. */
    private val starts = ArrayList<Intent>()

    /** The intent of the first start of [activity] not yet looked at (waiting for it a while). */
    private fun started(activity: Class<*>): Intent {
        // Each round drains the recorded starts, which generateSequence stops at the first null,
        // into [starts] and looks for the first one of [activity]. Up to six waitUntil rounds are
        // made, and the !! throws if none matches. Other activities' intents stay queued for later
        // calls.
        var found: Intent? = null
        // A first request of the run may take a while on a busy machine.
        repeat(6) {
            if (found == null) waitUntil {
                generateSequence { shadowOf(app).nextStartedActivity }.toCollection(starts)
                found = starts.firstOrNull { it.component?.className == activity.name }
                found != null
            }
        }
        // Removing the match means a second call for the same class finds the next start of that
        // class, not this one again.
        starts.remove(found)
        return found!!
    }

    @Test
    fun theZhengWuTabListsQuestionsPageByPageAndARowOpensItsDetail() {
        // The first question row doubles as the sign that the tab has loaded.
        val tab = openTab("政务", "小区门口公交站何时恢复")
        assertTrue(waitUntil { compose.waitForIdle(); texts(tab).containsAll(listOf("我要问政", "部门", "河长查询")) })
        // The two spaces between parts are part of the row's single text.
        assertTrue(texts(tab).contains("市交通运输局  咨询  已回复  2026-12-14"))
        val list = tab.findViewById<RecyclerView>(R.id.zhengwu_list)!!
        // Ten rows is the first page.
        assertEquals(10, list.adapter!!.itemCount)
        // Scrolling far past the end loads the next page, and the test expects the twelve rows
        // that follow from it.
        list.scrollBy(0, 100000)
        assertTrue(waitUntil { list.adapter!!.itemCount == 12 })
        // Scrolling only asks for a layout, so the test waits for position 11's holder before
        // tapping it; position 11 is the twelfth question, with id 312.
        list.scrollToPosition(11)
        assertTrue(waitUntil { compose.waitForIdle(); list.findViewHolderForAdapterPosition(11) != null })
        list.findViewHolderForAdapterPosition(11)!!.itemView.performClick()
        assertEquals("312", started(WenZhengDetailActivity::class.java).getStringExtra("id"))
    }

    @Test
    fun theServiceTabListsServicesAndAnEntryOpensItsPage() {
        val tab = openTab("服务", "公积金查询")
        assertTrue(waitUntil { texts(tab).containsAll(listOf("水费缴纳", "投诉平台", "社保查询", "违章查询")) })
        // The grid entry 公积金查询 opens a web page, while 政务问答 below opens a question's detail by id.
        tapRow(tab, "公积金查询")
        assertEquals("https://h5.news.example/service/gongjijin", started(WebPageActivity::class.java).getStringExtra("url"))
        tapRow(tab, "政务问答")
        assertEquals("301", started(WenZhengDetailActivity::class.java).getStringExtra("id"))
    }

    /** The screen that [entry] of the 政务 grid opens. */
    private fun <T : Activity> fromGrid(entry: String, screen: Class<T>): T {
        // The entry's own text doubles as the sign that the tab has loaded. setup() takes the
        // built page through create, start and resume.
        tapRow(openTab("政务", entry), entry)
        val page = Robolectric.buildActivity(screen, started(screen)).setup().get()
        return page
    }

    @Test
    fun theDepartmentsEntryListsDepartmentsThatOpenTheirPageOrIntroduction() {
        val page = fromGrid("部门", GovDeptActivity::class.java)
        assertTrue(waitUntil { texts(page.window.decorView).containsAll(listOf("部门", "市交通运输局", "市住房和城乡建设局", "市教育局")) })
        // The river chiefs' rows must be absent, which tells this screen apart from the one 河长查询
        // opens.
        assertTrue(!texts(page.window.decorView).contains("湘江河长 张明"))
        tapRow(page.window.decorView, "市住房和城乡建设局")
        // The two departments open different pages: 市住房和城乡建设局 opens a URL, and 市交通运输局 opens its
        // introduction text.
        assertEquals("https://h5.news.example/gov/12", started(WebPageActivity::class.java).getStringExtra("url"))
        tapRow(page.window.decorView, "市交通运输局")
        assertEquals("负责全市道路、公交与出租车管理。", started(GovDeptDescActivity::class.java).getStringExtra("gov_intro"))
    }

    @Test
    fun theRiverChiefEntryListsTheRiverChiefs() {
        val page = fromGrid("河长查询", RiverChiefActivity::class.java)
        assertTrue(waitUntil { texts(page.window.decorView).containsAll(listOf("河长查询", "湘江河长 张明", "浏阳河河长 李华")) })
        assertTrue(!texts(page.window.decorView).contains("市教育局"))
    }

    @Test
    fun aSignedInPaymentEntryShowsTheLoadingPageThenTheItemsPage() {
        // A token in USERINFO stands for a signed-in reader; the mode 0 is MODE_PRIVATE, and
        // commit() writes synchronously before the tab opens.
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001").commit()
        tapRow(openTab("服务", "公积金查询"), "水费缴纳")
        // started() picks by class, not by order, so these two lines check that both pages were
        // started, not which came first.
        val loadingIntent = started(LoadingActivity::class.java)
        assertEquals("https://h5.news.example/pay/water", started(WebPageActivity::class.java).getStringExtra("url"))
        // The loading page closes on the close event of the request it was opened for.
        val loading = Robolectric.buildActivity(LoadingActivity::class.java, loadingIntent).setup().get()
        // The event carries a number one off the loading page's own hashCode extra, so it belongs
        // to another request; for example, with an extra of 5, event 6 leaves the page open and
        // event 5 closes it. A missing extra gives 0 and 1.
        RxBus.getInstance().post(CloseLoadingActivityEvent(loadingIntent.getIntExtra("hashCode", 0) + 1))
        // A second of main-looper time is enough for a wrongly matched event to have finished the
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(!loading.isFinishing)
        RxBus.getInstance().post(CloseLoadingActivityEvent(loadingIntent.getIntExtra("hashCode", 0)))
        assertTrue(waitUntil { loading.isFinishing })
    }

    /** The texts of the last toast (the app's toasts have a view of their own). */
    private fun toast() = texts(ShadowToast.getLatestToast()?.view)

    @Test
    fun anUnknownPaymentItemShowsTheServersMessageAndTheCashierAnswersUnpaid() {
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001").commit()
        // Item code gas is unknown to the server, so the toast carries the server's message.
        launchLink("xinjingshi://openCloudPayment?itemCode=gas")
        assertTrue(waitUntil { toast().contains("缴费项目不存在") })
        launchLink("xinjingshi://openCashier?siteId=8&orderId=A100")
        val cashier = Robolectric.buildActivity(CashierActivity::class.java, started(CashierActivity::class.java)).setup().get()
        // Merchant and order number are one text with a line break between them.
        assertTrue(texts(cashier.window.decorView).contains("商户 8\n订单号 A100"))
        cashier.findViewById<View>(cn.com.elrotor.mobile.common.R.id.btn_pay)!!.performClick()
        // listOf makes this an exact match: the toast holds this single text and nothing else.
        assertEquals(listOf("未支付"), toast())
    }

    @Test
    fun aDepartmentsComplaintsLinkListsThatDepartmentsQuestions() {
        launchLink("xinjingshi://openZhengWuComplaintsListPage?org_id=12&title=住建问政")
        val page = Robolectric.buildActivity(WenZhengListActivity::class.java, started(WenZhengListActivity::class.java)).setup().get()
        assertTrue(waitUntil { texts(page.window.decorView).containsAll(listOf("住建问政", "老旧小区加装电梯如何申请", "物业费上涨是否合规", "共享单车乱停放")) })
        // The first question of the 政务 tab must be absent, so the list is limited to department
        // 12.
        assertTrue(!texts(page.window.decorView).contains("小区门口公交站何时恢复"))
    }

    private fun launchLink(link: String) {
        scenarios += compose.launchLink(link)
    }

    private fun detail(id: String): Activity {
        // The link opens the splash, and the detail page is built from the start that it records.
        launchLink("xinjingshi://openZhengWuDetail?articleId=$id")
        return Robolectric.buildActivity(WenZhengDetailActivity::class.java, started(WenZhengDetailActivity::class.java)).setup().get()
    }

    /**
     * This reads the server's JSON reply as plain text, outside the app, so counts are checked
     * where the server keeps them.
     */
    private fun stored(id: String) = URL(server + "apixhncloud/wzcomment/get_wz_info?appid=x&id=$id").readText()

    /** Opens the share panel, which must offer [item], and taps it. */
    private fun favourite(page: Activity, item: String) {
        // Three seconds of main-looper time pass before the share button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        page.findViewById<View>(R.id.web_page_share_iv)!!.performClick()
        assertTrue(waitUntil { find(page.window.decorView, item) != null })
        find(page.window.decorView, item)!!.performClick()
        // Waiting for the item to go away lets the next call open a fresh panel.
        assertTrue(waitUntil { find(page.window.decorView, item) == null })
    }

    @Test
    fun aQuestionsDetailCountsALikeAndTogglesItsFavourite() {
        val page = detail("302")
        val counts = { texts(page.window.decorView) }
        // The detail first shows 6 likes, along with a 1.
        assertTrue(waitUntil { counts().containsAll(listOf("6", "1")) })
        page.findViewById<View>(R.id.ll_zan)!!.performClick()
        assertTrue(waitUntil { counts().contains("7") })
        assertTrue(stored("302").contains("\"zanCount\":7"))

        // The share panel offers the favourite, and the next time its removal.
        favourite(page, "收藏")
        favourite(page, "取消收藏")
        favourite(page, "收藏")
    }

    /** A signed-in reader opens question 303's comment screen, writes a comment and taps submit [taps] times. */
    private fun submitComment(taps: Int): Activity {
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001").commit()
        val page = detail("303")
        // The 2 shown is the question's count before the comment, which the tests expect to become
        // 3.
        assertTrue(waitUntil { texts(page.window.decorView).contains("2") })
        page.findViewById<View>(R.id.btn_pinglun)!!.performClick()
        val writer = Robolectric.buildActivity(WenZhengCommentActivity::class.java, started(WenZhengCommentActivity::class.java)).setup().get()
        writer.findViewById<EditText>(R.id.edit_content)!!.setText("站台的事请尽快答复")
        // The taps run back to back with no idling between them, so with two taps the second lands
        // while the first post is still pending.
        repeat(taps) { writer.findViewById<View>(R.id.btn_submit)!!.performClick() }
        return writer
    }

    @Test
    fun aSignedInReaderCommentsOnAQuestionAndTheServerCountsIt() {
        val writer = submitComment(1)
        assertTrue(waitUntil { writer.isFinishing })
        assertTrue(stored("303").contains("\"commentCount\":3"))
    }

    @Test
    fun aSecondTapOnSubmitWhileTheCommentIsSendingPostsItOnce() {
        val writer = submitComment(2)
        assertTrue(waitUntil { writer.isFinishing })
        // A second request, had it been sent, has reached the server by now.
        Thread.sleep(1000)
        // A count of 3, not 4, shows that the second tap posted nothing.
        assertTrue(stored("303").contains("\"commentCount\":3"))
    }
}
