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
import org.robolectric.Shadows.shadowOf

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

    @After
    fun stopServer() {
        StandInServer.stop()
    }

    /** The app's start up to the main page, then a link of the app's scheme; the screen it opens. */
    private fun <T : Activity> openLink(link: String, screen: Class<T>): T {
        AppConfigInstance.getInstance()!!.setLoading(false)
        AppConfigInstance.getInstance()!!.refresh()
        assertTrue(waitUntil { SharedPreferencesTools.getAllowScheme().contains("xinjingshi") })
        ActivityScenario.launch(SplashActivity::class.java)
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
}
