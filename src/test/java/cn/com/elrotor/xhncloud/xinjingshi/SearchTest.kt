package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.wxhn.scheme.SchemeActivity
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2
import cn.com.elrotor.mobile.xhnsearch.search.SearchResultActivity
import cn.com.elrotor.mobile.xhnsearch.search.datepop.DatePopupView
import cn.com.elrotor.mobile.xhnsearch.search.datepop.DateSelectManager
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemView
import cn.com.elrotor.mobile.base.widget.VocTextView
import com.alibaba.android.arouter.facade.enums.RouteType
import com.alibaba.android.arouter.facade.model.RouteMeta
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Calendar
import java.time.Duration

/**
 * The search from the app's start: the search link opens the box, history, filter and the server's
 * hot words; a keyword opens the server's matches.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule, which has the default order -1.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // Set before any search screen is opened, since the first test expects the filter's 标题搜索
        // to show.
        SharedPreferencesTools.setCommonDataBoolean(SearchActivityV2.FILTER_PREF_KEY, true)
    }

    /** The main page and the screens this test opened, closed after it (they keep bus subscriptions). */
    private var main: ActivityScenario<SplashActivity>? = null
    /**
     * Filled by started in creation order.
     */
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun stopServer() {
        // Each teardown runs inside runCatching, so a screen already finished does not stop the
        // others from being torn down.
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        main?.close()
        StandInServer.stop()
    }

    /** The screen of [type] the app starts (waiting for it), created and shown. */
    private fun <T : Activity> started(type: Class<T>): T {
        var intent: Intent? = null
        // Polls and drains started activities until one matches by class name; the assertion
        // message is the simple name.
        assertTrue(type.simpleName, waitUntil {
            generateSequence { shadowOf(BaseApplication.INSTANCE!!).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.also { intent = it } != null
        })
        // setup takes the screen through create, start and resume, so it is shown before the test
        // reads it.
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()
    }

    /** The app's start up to the main page, then a link of the app's scheme; the screen it opens. */
    private fun <T : Activity> openLink(link: String, screen: Class<T>): T {
        AppConfigInstance.getInstance()!!.setLoading(false)
        // Reloads the app config, and the link is only sent once the allowed schemes saved from it
        // include xinjingshi.
        AppConfigInstance.getInstance()!!.refresh()
        assertTrue(waitUntil { SharedPreferencesTools.getAllowScheme().contains("xinjingshi") })
        main = ActivityScenario.launch(SplashActivity::class.java)
        assertTrue(compose.waitForText("问政"))
        declineUpdateOffer()
        Robolectric.buildActivity(SchemeActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup()
        return started(screen)
    }

    /** Lets the app run until a shown text holds [text]. */
    private fun shows(activity: Activity, text: String) = waitUntil {
        compose.waitForIdle()
        // Lays out the compose views before reading, so their texts are current.
        layOutComposeViews(activity.window.decorView)
        texts(activity.window.decorView).any { it.contains(text) }
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView).joinToString("|")

    /** The text view showing [text] (or holding it), if one does. */
    private fun textView(view: View, text: String): TextView? = when {
        // Only visible views count, and a partial match is enough.
        view is TextView && view.text.toString().contains(text) && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row (or its nearest tappable parent) that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        val view = textView(activity.window.decorView, text)!!
        // Unlike the other taps, the text view itself may be the one clicked if it has a listener.
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the keyword into the box and searches it as the keyboard's search key does. */
    private fun type(search: SearchActivityV2, keyword: String) {
        val box = search.findViewById<EditText>(R.id.editSearch)!!
        box.requestFocus()
        shadowOf(search).setCurrentFocus(box)
        box.setText(keyword)
        // Sent as the keyboard's search action, the path a user's search key takes.
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The results the search hands on, once their first page shows [text]. */
    private fun results(text: String): SearchResultActivity {
        val results = started(SearchResultActivity::class.java)
        // On failure the message lists every shown text joined by |.
        assertTrue(shown(results), shows(results, text))
        return results
    }

    @Test
    fun theSearchLinkShowsTheFilterAndTheServersHotWordsAndATappedWordShowsItsMatches() {
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        assertTrue(shows(search, "标题搜索"))
        assertTrue(shown(search), shows(search, "建设"))
        assertTrue(search.findViewById<View>(R.id.hot_search_list_layout_id)!!.isShown)
        tap(search, "经济")
        val results = results("一季度经济数据发布")
        assertEquals("经济", results.intent.getStringExtra("keyword"))
        assertFalse(texts(results.window.decorView).contains("消费市场持续回暖"))
        // The word went into the history.
        assertEquals(listOf("经济"), SharedPreferencesTools.getSearchHistoryList("3"))
    }

    /** The results' list. */
    private fun list(activity: Activity) = generateSequence(listOf(activity.window.decorView as View)) { views ->
        views.filterIsInstance<ViewGroup>().flatMap { group -> (0 until group.childCount).map { group.getChildAt(it) } }.ifEmpty { null }
    }.flatten().filterIsInstance<RecyclerView>().first()

    /**
     * Scrolls through the results from where they are to the end (or until a row shows [until]); the
     * texts of the rows passed.
     */
    private fun rows(activity: Activity, until: String? = null): Map<String, CharSequence> {
        // Texts go into a map in the order first seen; a text seen again keeps its first place.
        val list = list(activity)
        val seen = LinkedHashMap<String, CharSequence>()
        // Each settle runs the main looper 100 ms ahead, lets compose idle, lays out and sleeps 30
        // ms of real time, three times over.
        fun settle() = repeat(3) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            compose.waitForIdle()
            layOutComposeViews(activity.window.decorView)
            Thread.sleep(30)
        }
        fun collect(view: View) {
            if (view is TextView && view.isShown) seen[view.text.toString()] = view.text
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        // At most 60 rounds; each collects, stops early once until shows, otherwise scrolls half a
        // screen.
        repeat(60) {
            settle()
            collect(activity.window.decorView)
            if (until != null && textView(activity.window.decorView, until) != null) return seen
            // At the end, a next page may still be on its way.
            if (!list.canScrollVertically(1)) repeat(5) { settle() }
            // If five more settles still leave the list unable to scroll, the end has been
            // reached: one last collect, then return.
            if (!list.canScrollVertically(1)) return seen.also { collect(activity.window.decorView) }
            list.scrollBy(0, list.height / 2)
        }
        return seen
    }

    private fun absent(shown: Map<String, CharSequence>, vararg items: String) =
        items.forEach { assertFalse(it, shown.keys.any { text -> text.contains(it) }) }

    @Test
    fun aTypedKeywordShowsOnlyTheServersMatchesWithTheWordInRed() {
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        type(search, "建设")
        // Scrolls through the whole result list once the first match shows.
        val shown = rows(results("建设工程查询"))
        listOf("建设者摄影大赛", "城市建设专题", "王建设", "乡村振兴示范村建设", "交通枢纽建设提速").forEach {
            assertTrue(it + shown.keys, shown.keys.any { text -> text.contains(it) })
        }
        absent(shown, "公积金查询", "读书月活动", "冬季养生指南", "李华", "全省重点项目集中开工")
        val title = shown["交通枢纽建设提速"] as android.text.Spanned
        // Exactly one coloured span in the title: in 交通枢纽建设提速 it runs from 4 to 6, giving 建设.
        val red = title.getSpans(0, title.length, android.text.style.ForegroundColorSpan::class.java).single()
        assertEquals("建设", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString())

        // A channel by its name's pinyin.
        type(search, "caij")
        // The keyword caij matches the channel 财经 by its pinyin, and the row is marked 频道.
        assertTrue(shows(results("财经"), "频道"))
    }

    @Test
    fun aWordOnlyInTheBodiesFindsNothingByTitleButAllContentFindsItPageByPage() {
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        type(search, "落实")
        // A title-only search for a word found only in bodies shows the try-all row.
        val byTitle = results(search.getString(R.string.search_try_all_content))
        absent(rows(byTitle), "全省重点项目集中开工")
        tap(byTitle, search.getString(R.string.search_try_all_content))
        val all = results("全省重点项目集中开工")
        assertEquals("全文搜索", search.findViewById<TextView>(R.id.select_text)!!.text.toString())
        val shown = rows(all)
        // The twelfth match came with the second page; the list ends with the try-all row.
        assertTrue(shown.keys.toString(), shown.containsKey("医疗服务便民举措"))
        // The try-all row stays last after both pages of matches.
        assertEquals(search.getString(R.string.search_try_all_content), shown.keys.last())
        absent(shown, "一季度经济数据发布")
    }

    /** The next started screen that carries the extra [key] (the screen itself is not built). */
    private fun startedWith(key: String): Intent {
        var intent: Intent? = null
        assertTrue(key, waitUntil {
            generateSequence { shadowOf(BaseApplication.INSTANCE!!).nextStartedActivity }
                .firstOrNull { it.hasExtra(key) }?.also { intent = it } != null
        })
        return intent!!
    }

    @Test
    fun aResultOpensItsArticleItsPageOrItsChannelOnTheNewsTab() {
        // A plain activity stands at the article screen's route here: the test reads what the result sends.
        @Suppress("UNCHECKED_CAST")
        val routes = Class.forName("com.alibaba.android.arouter.core.Warehouse").getDeclaredField("routes")
            .apply { isAccessible = true }.get(null) as MutableMap<String, RouteMeta>
        // The detail route points at a bare Activity, so the tap only yields an intent to read.
        routes["/xhnnews/detail"] = RouteMeta.build(RouteType.ACTIVITY, Activity::class.java, "/xhnnews/detail", "xhnnews", -1, Int.MIN_VALUE)
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        type(search, "建设")
        val results = results("建设工程查询")
        tap(results, "建设工程查询")
        assertEquals("https://h5.news.example/service/jianshe", startedWith("url").getStringExtra("url"))
        tap(results, "建设者摄影大赛")
        assertEquals("https://h5.news.example/act/11", startedWith("url").getStringExtra("url"))
        rows(results, "交通枢纽建设提速")
        val title = textView(results.window.decorView, "交通枢纽建设提速")!!
        // Clicks the row's tappable parent rather than a VocTextView, as the row handles the tap.
        generateSequence(title as View) { it.parent as? View }.first { it.hasOnClickListeners() && it !is VocTextView }.performClick()
        assertEquals("1007", startedWith("newsID").getStringExtra("newsID"))

        // A channel: the main page takes it as the News tab's channel to show, and the search closes.
        type(search, "caij")
        val channel = results("财经")
        tap(channel, "财经")
        // A channel result closes the results screen and stores the channel id under
        // jump_news_channel.
        assertTrue(channel.isFinishing)
        assertEquals("103", search.getSharedPreferences("app_settings", Context.MODE_PRIVATE).getString("jump_news_channel", null))
        main!!.onActivity {
            val pager = it.findViewById<androidx.viewpager.widget.ViewPager>(cn.com.elrotor.mobile.xhnnews.R.id.viewPager)!!
            // The main page's News pager is then on that channel.
            assertEquals("财经", pager.adapter!!.getPageTitle(pager.currentItem))
        }
    }

    @Test
    fun theHistoryKeepsTheNewestTenWithoutRepeatsAnEntrySearchesAndItClears() {
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        type(search, "")
        // An empty keyword only shows this toast.
        assertEquals(listOf("请输入关键词"), texts(ShadowToast.getLatestToast()?.view))
        (1..11).forEach { type(search, "词$it") }
        type(search, "词5")
        val history = search.findViewById<RecyclerView>(R.id.historyRecyclerView)!!
        assertTrue(shows(search, "词11"))
        assertEquals((11 downTo 2).map { "词$it" }, texts(history))
        // The openSearch link's history is list 3; list 2 stays empty.
        assertEquals(emptyList<String>(), SharedPreferencesTools.getSearchHistoryList("2"))
        tap(search, "词3")
        assertEquals("词3", startedWith("keyword").getStringExtra("keyword"))
        search.findViewById<View>(R.id.btnHistoryClear)!!.performClick()
        assertFalse(search.findViewById<View>(R.id.historyFrameLayout)!!.isShown)
        assertEquals(emptyList<String>(), SharedPreferencesTools.getSearchHistoryList("3"))

        // Back clears the box first, then leaves.
        search.onBackPressed()
        assertEquals("", search.findViewById<EditText>(R.id.editSearch)!!.text.toString())
        assertFalse(search.isFinishing)
        search.onBackPressed()
        assertTrue(search.isFinishing)
    }

    /** Whether a picture of [resource] shows (the page tips' empty or error picture). */
    private fun showsPicture(activity: Activity, resource: Int) = waitUntil {
        // True once a shown ImageView has a drawable built from the given resource.
        fun find(view: View): Boolean = when (view) {
            is ImageView -> view.isShown && view.drawable != null && shadowOf(view.drawable).createdFromResId == resource
            is ViewGroup -> (0 until view.childCount).any { find(view.getChildAt(it)) }
            else -> false
        }
        find(activity.window.decorView)
    }

    @Test
    fun noMatchShowsTheEmptyTipsAndAServerThatIsDownTheErrorTips() {
        val search = openLink("xinjingshi://zhengwu/searchWenzheng", SearchActivityV2::class.java)
        type(search, "没有这个问题")
        // A keyword with no matches shows the no-found picture.
        assertTrue(showsPicture(started(SearchResultActivity::class.java), R.mipmap.tips_no_found))

        // With the server stopped, the next search shows the no-network picture and no rows.
        StandInServer.stop()
        type(search, "小区")
        val down = started(SearchResultActivity::class.java)
        assertTrue(showsPicture(down, cn.com.elrotor.composebase.R.mipmap.tips_no_network))
        absent(rows(down), "小区门口公交站何时恢复")
    }

    @Test
    fun theZhengWuSearchListsMatchingQuestionsAsZhengWuRowsThatOpenTheirPage() {
        val search = openLink("xinjingshi://zhengwu/searchWenzheng", SearchActivityV2::class.java)
        assertEquals("搜索政务问政、投诉举报内容", search.findViewById<EditText>(R.id.editSearch)!!.hint.toString())
        type(search, "小区")
        // The zhengwu link's search writes its history to list 2, not 3.
        assertEquals(listOf("小区"), SharedPreferencesTools.getSearchHistoryList("2"))
        assertEquals(emptyList<String>(), SharedPreferencesTools.getSearchHistoryList("3"))
        val results = results("小区门口公交站何时恢复")
        val shown = rows(results)
        assertTrue(shown.containsKey("老旧小区加装电梯如何申请"))
        absent(shown, "河道夜间有异味请核查")
        val title = shown["小区门口公交站何时恢复"] as android.text.Spanned
        val red = title.getSpans(0, title.length, android.text.style.ForegroundColorSpan::class.java)
            .single { it.foregroundColor == 0xFFE70012.toInt() }
        assertEquals("小区", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString())
        assertTrue(shown.containsKey("已回复"))
        assertTrue(shown.containsKey("2026-12-14 · 咨询"))
        // Four pictures: three show.
        list(results).scrollToPosition(0)
        assertTrue(shows(results, "小区门口公交站何时恢复"))
        val row = generateSequence(textView(results.window.decorView, "小区门口公交站何时恢复") as View) { it.parent as? View }
            .first { it is ZWItemView }
        listOf(R.id.image_layout1, R.id.image_layout2, R.id.image_layout3).forEach { assertTrue(row.findViewById<View>(it)!!.isShown) }
        tap(results, "小区门口公交站何时恢复")
        assertEquals("https://h5.news.example/wz/301", startedWith("url").getStringExtra("url"))
    }

    @Test
    fun theDatePopupShowsUnderItsViewAndAPickGivesValidDatesAndCloses() {
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        // The popup flips an arrow with the dateArrow id; the test adds one inside the anchor at
        // the top of rootView.
        val arrow = ImageView(search).apply { id = R.id.dateArrow }
        val anchor = LinearLayout(search).apply { addView(arrow) }
        search.findViewById<ViewGroup>(R.id.rootView)!!.addView(anchor, 0)
        shadowOf(Looper.getMainLooper()).idle()
        var picked: List<String>? = null
        DateSelectManager(search, anchor, object : DatePopupView.ChangeDateType {
            override fun onDateChanged(dataTitle: String, sTime: String, eTime: String) {
                picked = listOf(dataTitle, sTime, eTime)
            }
        }).showPopup()
        assertTrue(shows(search, "一年内"))
        listOf("不限时间", "一天内", "一个月内").forEach { assertTrue(it, texts(search.window.decorView).contains(it)) }
        // The arrow points up while the popup is open and down after the pick.
        assertEquals(R.mipmap.icon_search_date_up, shadowOf(arrow.drawable).createdFromResId)
        tap(search, "一个月内")
        // Calendar months are zero-based, hence +1, and neither month nor day is zero-padded.
        val day = { c: Calendar -> "${c.get(Calendar.YEAR)}-${c.get(Calendar.MONTH) + 1}-${c.get(Calendar.DAY_OF_MONTH)}" }
        val monthBack = Calendar.getInstance().apply { add(Calendar.MONTH, -1) }
        // 一个月内 gives its title, the day one month back and today.
        assertEquals(listOf("一个月内", day(monthBack), day(Calendar.getInstance())), picked)
        assertFalse(texts(search.window.decorView).contains("一年内"))
        assertEquals(R.mipmap.icon_search_date_down, shadowOf(arrow.drawable).createdFromResId)
    }
}
