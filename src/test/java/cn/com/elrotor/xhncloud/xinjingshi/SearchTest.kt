package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.ImageView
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
import java.time.Duration

/**
 * The search from the app's start: the search link opens the box, history, filter and the server's
 * hot words; a keyword opens the server's matches.
 */
@RunWith(RobolectricTestRunner::class)
class SearchTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        SharedPreferencesTools.setCommonDataBoolean(SearchActivityV2.FILTER_PREF_KEY, true)
    }

    /** The main page and the screens this test opened, closed after it (they keep bus subscriptions). */
    private var main: ActivityScenario<SplashActivity>? = null
    private val screens = ArrayList<ActivityController<*>>()

    @After
    fun stopServer() {
        screens.reversed().forEach { runCatching { it.pause().stop().destroy() } }
        main?.close()
        StandInServer.stop()
    }

    /** The screen of [type] the app starts (waiting for it), created and shown. */
    private fun <T : Activity> started(type: Class<T>): T {
        var intent: Intent? = null
        assertTrue(type.simpleName, waitUntil {
            generateSequence { shadowOf(BaseApplication.INSTANCE!!).nextStartedActivity }
                .firstOrNull { it.component?.className == type.name }?.also { intent = it } != null
        })
        return Robolectric.buildActivity(type, intent).setup().also { screens.add(it) }.get()
    }

    /** The app's start up to the main page, then a link of the app's scheme; the screen it opens. */
    private fun <T : Activity> openLink(link: String, screen: Class<T>): T {
        AppConfigInstance.getInstance()!!.setLoading(false)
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
        layOutComposeViews(activity.window.decorView)
        texts(activity.window.decorView).any { it.contains(text) }
    }

    private fun shown(activity: Activity) = texts(activity.window.decorView).joinToString("|")

    /** The text view showing [text] (or holding it), if one does. */
    private fun textView(view: View, text: String): TextView? = when {
        view is TextView && view.text.toString().contains(text) && view.isShown -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { textView(view.getChildAt(it), text) }
        else -> null
    }

    /** Taps the row (or its nearest tappable parent) that shows [text]. */
    private fun tap(activity: Activity, text: String) {
        val view = textView(activity.window.decorView, text)!!
        generateSequence(view as View) { it.parent as? View }.first { it.hasOnClickListeners() }.performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Types the keyword into the box and searches it as the keyboard's search key does. */
    private fun type(search: SearchActivityV2, keyword: String) {
        val box = search.findViewById<EditText>(R.id.editSearch)!!
        box.requestFocus()
        shadowOf(search).setCurrentFocus(box)
        box.setText(keyword)
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** The results the search hands on, once their first page shows [text]. */
    private fun results(text: String): SearchResultActivity {
        val results = started(SearchResultActivity::class.java)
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

    /** Scrolls through the results from the top to the end; the texts of the rows passed, and their text views. */
    private fun rows(activity: Activity): Map<String, CharSequence> {
        val list = list(activity)
        val seen = LinkedHashMap<String, CharSequence>()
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
        repeat(60) {
            settle()
            collect(activity.window.decorView)
            // At the end, a next page may still be on its way.
            if (!list.canScrollVertically(1)) repeat(5) { settle() }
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
        val shown = rows(results("建设工程查询"))
        listOf("建设者摄影大赛", "城市建设专题", "王建设", "乡村振兴示范村建设", "交通枢纽建设提速").forEach {
            assertTrue(it + shown.keys, shown.keys.any { text -> text.contains(it) })
        }
        absent(shown, "公积金查询", "读书月活动", "冬季养生指南", "李华", "全省重点项目集中开工")
        val title = shown["交通枢纽建设提速"] as android.text.Spanned
        val red = title.getSpans(0, title.length, android.text.style.ForegroundColorSpan::class.java).single()
        assertEquals("建设", title.subSequence(title.getSpanStart(red), title.getSpanEnd(red)).toString())

        // A channel by its name's pinyin.
        type(search, "caij")
        assertTrue(shows(results("财经"), "频道"))
    }

    @Test
    fun aWordOnlyInTheBodiesFindsNothingByTitleButAllContentFindsItPageByPage() {
        val search = openLink("xinjingshi://openSearch", SearchActivityV2::class.java)
        type(search, "落实")
        val byTitle = results(search.getString(R.string.search_try_all_content))
        absent(rows(byTitle), "全省重点项目集中开工")
        tap(byTitle, search.getString(R.string.search_try_all_content))
        val all = results("全省重点项目集中开工")
        assertEquals("全文搜索", search.findViewById<TextView>(R.id.select_text)!!.text.toString())
        val shown = rows(all)
        // The twelfth match came with the second page; the list ends with the try-all row.
        assertTrue(shown.keys.toString(), shown.containsKey("医疗服务便民举措"))
        assertEquals(search.getString(R.string.search_try_all_content), shown.keys.last())
        absent(shown, "一季度经济数据发布")
    }
}
