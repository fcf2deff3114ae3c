/*
 * Drives the complaint screens end to end under Robolectric. Each test opens a page by its app
 * link, builds the activity directly, or makes a home model, then waits for rows fed by
 * StandInServer. It checks both the screen and what the server reports back over HTTP. Setup order
 * matters: the router and user state are reset, the server is started and its base address kept in
 * server, and only then are the sign-in preferences written. Scenarios launched by link are
 * collected in scenarios and closed before the server stops. rows, tapRow and pick read and drive
 * the shared recyclerview and picker dialog, while unread and firstPage read data with no screen
 * involved.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.common.R as CommonR
import cn.com.elrotor.mobile.common.commonview.comment.list.CommentActivity
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xiangwen.comment.XiangWenCommentActivity
import cn.com.elrotor.mobile.xiangwen.common.complaintview.ComplaintViewModel
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.home.XiangWenHomeModel
import cn.com.elrotor.mobile.xiangwen.home.jingxuan.XiangWenHomeJingXuanModel
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel
import cn.com.elrotor.mobile.xiangwen.reporteraction.ReporterActionActivity
import cn.com.elrotor.mobile.xiangwen.complaint.city.XiangWenCityTypeActivity
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity
import cn.com.elrotor.mobile.xiangwen.detail.XiangWenDetailActivity
import cn.com.elrotor.mobile.xiangwen.interact.XiangWenInteractActivity
import cn.com.elrotor.mobile.xiangwen.message.XiangWenMyMessageActivity
import cn.com.elrotor.mobile.xiangwen.myfollowedcomplaint.MyFollowedComplaintActivity
import cn.com.elrotor.standin.StandInServer
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.URL

/**
 * The complaint platform's lists and pages from its links, as a signed-in reader uses them.
 */
@RunWith(RobolectricTestRunner::class)
class XiangWenTest {
    /**
     * Created with no content of its own; link launches and waits go through it, and the
     * activities come from links or from Robolectric.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 makes this rule wrap the compose rule, which has the default order -1, so its
     * end-of-test work runs after the compose rule has finished.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Base address returned by StandInServer.start(); request paths are appended to it with no
     * separator, so it has to end with a slash.
     */
    private lateinit var server: String
    /**
     * Only scenarios started by launchLink are kept here. Activities made with
     * Robolectric.buildActivity are not added.
     */
    private val scenarios = ArrayList<ActivityScenario<SplashActivity>>()
    /**
     * A getter, so the application context is looked up again on each use rather than stored.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        // Writes the signed-in reader under USERINFO (mode 0 is Context.MODE_PRIVATE). commit()
        // writes synchronously, so the token and uid are in place before any test opens a screen.
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001")
            .putString("uid", "1001").putString("nickname", "读者小王").commit()
    }

    @After
    fun stop() {
        // Scenarios are closed before the server stops, so their screens are torn down while the
        // server is still running.
        scenarios.forEach { it.close() }
        StandInServer.stop()
    }

    /** The titles of the list's rows, top down. */
    private fun rows(page: Activity): List<String> {
        // Only attached children are read, so this returns the rows currently laid out, not the
        // adapter's full count. Each row's first text is taken as its title, and first() throws on
        // a row with no text.
        val list = page.findViewById<RecyclerView>(R.id.recyclerview)!!
        return (0 until list.childCount).map { texts(list.getChildAt(it)).first() }
    }

    /** Taps the row that shows [text] (its layout, which takes the taps). */
    private fun tapRow(page: Activity, text: String) {
        // Waits until the row is laid out; the assertion message is the text itself, so a failure
        // names the row that never appeared.
        assertTrue(text, waitUntil { rows(page).contains(text) })
        val list = page.findViewById<RecyclerView>(R.id.recyclerview)!!
        // Every child is cast to ViewGroup, so a row whose root is a plain View fails here. When
        // titles repeat, first picks the topmost match.
        val row = (0 until list.childCount).map { list.getChildAt(it) as ViewGroup }.first { texts(it).first() == text }
        // The click goes to the row's first child, the layout that handles taps, not to the row
        // root.
        row.getChildAt(0).performClick()
    }

    @Test
    fun theComplaintListLinkPagesFiltersAndOpensADetailToFollowAndComment() {
        // type=0 opens the full complaint list. type=1, in the city test, opens the city chooser
        // instead.
        scenarios += compose.launchLink("xinjingshi://openXiangWenComplaintList?type=0")
        val list = started(XiangWenComplaintListActivity::class.java)
        val recycler = list.findViewById<RecyclerView>(R.id.recyclerview)!!
        // The first page holds 10 complaints. Scrolling to the end below brings the second page,
        // and the count reaches 15.
        assertTrue(waitUntil { recycler.adapter!!.itemCount == 10 })
        assertEquals("全部投诉", list.findViewById<TextView>(R.id.tvTitle)!!.text.toString())
        assertEquals("公交站台雨棚破损多日无人修", rows(list).first())
        // The next page at the list's end.
        assertTrue(waitUntil { recycler.scrollBy(0, 5000); recycler.adapter!!.itemCount == 15 })
        // (The switch below takes no taps while a page loads: the last scroll asked for one more.)
        assertTrue(waitUntil { !list.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)!!.isLoading })

        // Replied ones only, then of one realm (交通出行).
        (list.findViewById<ViewGroup>(R.id.btnSort)!!.getChildAt(0)).performClick()
        // The first child of the sort control switches to replied complaints only. The count falls
        // from 15 to 6, so the list is reloaded, not appended to.
        assertTrue(waitUntil { recycler.adapter!!.itemCount == 6 })
        (list.findViewById<ViewGroup>(R.id.btnRealm)!!.getChildAt(0)).performClick()
        // The realm button opened a picker dialog; position 1 is the first realm after 全部, and it
        // leaves a single row.
        pick(list, 1)
        assertTrue(waitUntil { rows(list) == listOf("公交站台雨棚破损多日无人修") })

        tapRow(list, "公交站台雨棚破损多日无人修")
        val detail = started(XiangWenDetailActivity::class.java)
        // The detail screen receives the complaint id as a string extra; 701 is the row tapped
        // just above.
        assertEquals("701", detail.intent.getStringExtra("id"))
        val follow = detail.findViewById<ImageView>(R.id.btnFollow)!!
        follow.performClick()
        // Following counts as done once the button's drawable switches to the followed image.
        // createdFromResId tells which resource the drawable came from.
        assertTrue(waitUntil { shadowOf(follow.drawable).createdFromResId == R.mipmap.ic_xw_detal_follow })

        // Its comments (the comment page of /comment/act): a comment is stored and counted.
        detail.findViewById<View>(R.id.ll_pinglun)!!.performClick()
        // CommentActivity belongs to the common module, so its views are found through CommonR
        // ids.
        val comments = started(CommentActivity::class.java)
        comments.findViewById<View>(CommonR.id.btn_pinglun)!!.performClick()
        // The edit box exists only after the comment button is tapped, so the test polls until it
        // can be found.
        assertTrue(waitUntil { comments.window.decorView.findViewById<EditText>(CommonR.id.edit_content) != null })
        comments.window.decorView.findViewById<EditText>(CommonR.id.edit_content)!!.setText("同一路段还有两个站台也坏了")
        comments.window.decorView.findViewById<View>(CommonR.id.btn_ok)!!.performClick()
        // The comment is confirmed on the server, not on screen: page 1 of the comment list for
        // 701 must contain the text.
        assertTrue(waitUntil { URL(server + "ts/xw/question/commentList?id=701&page=1").readText().contains("同一路段还有两个站台也坏了") })
        // The count for id 701, type 0 is then the string "1", so the comment just stored is the
        // only one counted.
        assertTrue(URL(server + "ts/xw/index/getSumCount?id=701&type=0").readText().contains("\"data\":\"1\""))
    }

    /** Turns the wheel of the dialog that shows on [page] to [position] (after 全部) and confirms. */
    private fun pick(page: FragmentActivity, position: Int) {
        var dialog: DialogFragment? = null
        // Takes the newest DialogFragment on the activity and waits until its view exists. The
        // assignment inside the lambda keeps the last dialog seen for the lines below.
        assertTrue(waitUntil { dialog = page.supportFragmentManager.fragments.filterIsInstance<DialogFragment>().lastOrNull(); dialog?.view != null })
        @Suppress("UNCHECKED_CAST")
        val wheels = dialog!!.requireView().findViewById<com.zyyoona7.picker.OptionsPickerView<Any>>(R.id.opv_city)!!
        // Waits until the first column reports a selected item before moving it to the requested
        // position.
        assertTrue(waitUntil { wheels.getOpt1SelectedData() != null })
        wheels.setOpt1SelectedPosition(position)
        // The confirm button is looked up inside the dialog's own view, not the activity's.
        dialog!!.requireView().findViewById<View>(R.id.btn_ok)!!.performClick()
    }

    @Test
    fun theCityListLinkShowsTheCitiesAndACityOpensItsComplaints() {
        scenarios += compose.launchLink("xinjingshi://openXiangWenComplaintList?type=1")
        val cities = started(XiangWenCityTypeActivity::class.java)
        // City rows come in server order, so the list must match exactly, not just contain these
        // names.
        assertTrue(waitUntil { rows(cities) == listOf("长沙市", "株洲市") })
        tapRow(cities, "株洲市")
        val list = started(XiangWenComplaintListActivity::class.java)
        // The city chooser finishes itself when it opens a city's complaints.
        assertTrue(cities.isFinishing)
        assertTrue(waitUntil { rows(list) == listOf("建议增设社区健身器材", "小区电梯频繁故障", "工地夜间施工噪音扰民") })
        // The header of the new list shows both the list kind and the chosen city.
        assertTrue(texts(list.window.decorView).containsAll(listOf("市州投诉", "株洲市")))
    }

    /** The unread count the server gives the signed-in reader's message tag [tag]. */
    private fun unread(tag: Int): Int =
        com.google.gson.JsonParser.parseString(URL(server + "tuiguang/usergrow/api/v2/message/tagType?token=token-1001").readText())
            .asJsonObject.getAsJsonArray("data").map { it.asJsonObject }.first { it.get("tagTypeId").asInt == tag }.get("unread").asInt

    /**
     * Launches a link, records its scenario so stop closes it, and returns the running activity of
     * the expected class.
     */
    private fun open(link: String, page: Class<out Activity>): Activity {
        scenarios += compose.launchLink(link)
        return started(page)
    }

    @Test
    fun theMessageLinksOpenRepliesMessagesAndFollowedAndReadTheirTag() {
        // Tag 1 starts with one unread message. Opening tag 1's list by its link clears the count
        // on the server, checked a few lines below.
        assertEquals(1, unread(1))
        val replies = open("xinjingshi://openMessageList?message_type_id=3&tag_type_id=1", XiangWenInteractActivity::class.java)
        assertTrue(waitUntil { rows(replies) == listOf("河边夜间有人倾倒垃圾") })
        assertTrue(texts(replies.window.decorView).containsAll(listOf("官方回复", "岳麓区城管局：已加强夜间巡查。")))
        assertTrue(waitUntil { unread(1) == 0 })
        tapRow(replies, "河边夜间有人倾倒垃圾")
        // 703 is the complaint that the reply belongs to, passed to the detail screen as its id.
        assertEquals("703", started(XiangWenDetailActivity::class.java).intent.getStringExtra("id"))

        val messages = open("xinjingshi://openMessageList?message_type_id=3&tag_type_id=3", XiangWenInteractActivity::class.java)
        assertTrue(waitUntil { texts(messages.window.decorView).containsAll(listOf("互动消息", "热心网友：我也看到过，希望尽快处理。")) })

        // A complaint the reader follows (as its page's follow button does).
        val follow = URL(server + "ts/xw/person/addFavPost").openConnection() as java.net.HttpURLConnection
        // The follow is sent straight to the server as a form POST with token-1001, not through a
        // screen.
        follow.requestMethod = "POST"
        follow.doOutput = true
        // The body is written first; reading inputStream then completes the request and returns
        // the reply.
        follow.outputStream.use { it.write("id=709&type=0&authToken=token-1001".toByteArray()) }
        assertTrue(follow.inputStream.reader().readText().contains("\"data\":1"))
        // Following complaint 709 raises tag 4's unread count to 1, and opening the followed list
        // clears it again.
        assertEquals(1, unread(4))
        val followed = open("xinjingshi://openMessageList?message_type_id=3&tag_type_id=4", MyFollowedComplaintActivity::class.java)
        assertTrue(waitUntil { rows(followed) == listOf("工地夜间施工噪音扰民") })
        assertTrue(texts(followed.window.decorView).contains("我的关注"))
        assertTrue(waitUntil { unread(4) == 0 })
    }

    @Test
    fun myMessagesListsTheTagsWithTheirUnreadCountsAndOpensOne() {
        // Built directly with needLogin set to "1" rather than opened by link. It is not added to
        // scenarios.
        val page = org.robolectric.Robolectric.buildActivity(XiangWenMyMessageActivity::class.java,
            android.content.Intent(app, XiangWenMyMessageActivity::class.java).putExtra("needLogin", "1")).setup().get()
        assertTrue(waitUntil { rows(page) == listOf("官方回复", "我的投诉", "互动消息", "我的关注") })
        // The "1" is an unread count shown beside one of the tags.
        assertTrue(texts(page.window.decorView).containsAll(listOf("我的消息", "1")))
        tapRow(page, "互动消息")
        // Tapping 互动消息 passes type 1 to the interact screen. If the extra were missing,
        // getIntExtra would return the default 0 and the assertion would fail.
        assertEquals(1, started(XiangWenInteractActivity::class.java).intent.getIntExtra("type", 0))
    }

    @Test
    fun theCommentScreenStoresAComment() {
        // The screen takes the complaint id, type and title as string extras; the title appears in
        // its header.
        val page = org.robolectric.Robolectric.buildActivity(XiangWenCommentActivity::class.java,
            android.content.Intent(app, XiangWenCommentActivity::class.java).putExtra("id", "702").putExtra("type", "0")
                .putExtra("title", "新生儿医保如何办理")).setup().get()
        assertTrue(texts(page.window.decorView).contains("新生儿医保如何办理"))
        page.findViewById<View>(R.id.btnComment)!!.performClick()
        assertTrue(waitUntil { page.window.decorView.findViewById<EditText>(R.id.edit_content) != null })
        page.window.decorView.findViewById<EditText>(R.id.edit_content)!!.setText("办理时记得带出生证明")
        page.window.decorView.findViewById<View>(R.id.btn_ok)!!.performClick()
        // Storage is confirmed through the server's comment list for 702 before the screen is
        // checked.
        assertTrue(waitUntil { URL(server + "ts/xw/question/commentList?id=702&page=1").readText().contains("办理时记得带出生证明") })
        // The list reads the comments again and shows the new one.
        assertTrue(waitUntil { texts(page.findViewById(R.id.recyclerview)).containsAll(listOf("读者小王", "办理时记得带出生证明")) })
    }

    @Test
    fun theReporterActionsScreenShowsTheActions() {
        val page = org.robolectric.Robolectric.buildActivity(ReporterActionActivity::class.java).setup().get()
        // Every text in the list is read in order: the title, date and status of each of the two
        // actions.
        assertTrue(waitUntil { texts(page.findViewById(R.id.recyclerView)) == listOf("记者探访五一大道公交站台", "2026-12-16", "已跟进", "记者追踪小区电梯维修进展", "2026-12-15", "跟进中") })
        page.findViewById<View>(R.id.btnComplaint)!!.performClick()
        // The tap is checked only through the next intent Robolectric recorded; the complaint type
        // screen is not run.
        assertEquals(XiangWenComplaintTypeActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** What [model] (made by [make] over a listener) hands its listener first. */
    private fun firstPage(make: (IBaseModelListener<List<BaseViewModel>>) -> MvvmBaseModel<*, *>): List<BaseViewModel> {
        // The listener stores data when onLoadFinish is called and ignores onLoadFail. A failed
        // load therefore leaves items null, and the wait below fails.
        var items: List<BaseViewModel>? = null
        make(object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) { items = data }
            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {}
        })
        assertTrue(waitUntil { items != null })
        return items!!
    }

    @Test
    fun theHomeModelsLoadTheirFirstPageWhenMade() {
        // The home model loads on construction. Its list is ordered summary, grid, broadcast,
        // banner, and the casts by index fail if that order changes.
        val home = firstPage { XiangWenHomeModel(it) }
        assertEquals("15", (home[0] as SummaryViewModel).totalNumber)
        assertEquals(listOf("我要投诉", "我的消息"), (home[1] as GridViewPagerViewModel).itemViewModels.map { it.name })
        // The badge is an observable field read with get().
        assertEquals(2, (home[1] as GridViewPagerViewModel).itemViewModels[1].badge.get())
        assertEquals("河边夜间倾倒垃圾一事已有回复", (home[2] as BroadcastViewModel).broadcasts.single().content)
        assertTrue((home[3] as XiangwenBannerViewModel).pic.endsWith("files/huodong.png"))
        val selected = firstPage { XiangWenHomeJingXuanModel(it) }
        // The selected list holds complaint view models. Their ids are compared in order, so the
        // server's order matters.
        assertEquals(listOf("703", "704", "705", "709"), selected.map { (it as ComplaintViewModel).id })
    }
}
