/*
 * Opens a channel with a carousel through a link and checks that its banner sits over the
 * channel's rows, moves on by itself on the compose main clock and that tapping a page starts its
 * news. The find helper collects every matching view in the tree. Started intents are drained
 * until one carries a newsID.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Application
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.standin.StandInServer
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.BannerItemView
import com.evnedor.wxhn.newslist.listpage.ColumnActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A channel with a carousel (lbo): the banner over its rows, moving on by itself; a page opens its item. */
@RunWith(RobolectricTestRunner::class)
class NewsBannerTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /**
     * Collects every match in pre-order, with a parent before its children, rather than stopping
     * at the first one.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        (if (match(view)) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    @Test
    fun aChannelWithACarouselShowsItsBannerThatMovesOnAndWhosePageOpensItsItem() {
        // The lbo value in the link names the class whose news fill the carousel.
        val column = compose.openByLink("xinjingshi://news/openChannel?classid=104&title=体育&lbo=1011", ColumnActivity::class.java)
        // The carousel's pages are the news of its class (lbo), over the channel's rows.
        val shown = compose.textsOnceShown(column, "全省重点项目集中开工")!!
        assertTrue(shown.contains("篮球联赛揭幕"))
        // The lambda reads the texts of each shown banner item again on every call, so it can be
        // compared before and after time passes.
        val page = { find(column.window.decorView) { it is BannerItemView && it.isShown }.map { texts(it) } }
        val first = page()
        // The carousel moves on the compose rule's main clock, so advancing that clock stands in
        // for waiting.
        compose.mainClock.advanceTimeBy(4000)
        compose.waitForIdle()
        // Compose views are laid out by hand, so the moved banner pages become shown before they
        // are read.
        layOutComposeViews(column.window.decorView)
        // The page texts are used as the failure message.
        assertTrue(page().toString(), page() != first)

        // Clicking the banner page that shows this title must start that title's news.
        find(column.window.decorView) { it is BannerItemView && texts(it).contains("全省重点项目集中开工") }.first().performClick()
        // The sequence drains started intents until the first one that carries a newsID extra.
        val opened = generateSequence { shadowOf(app).nextStartedActivity }.first { it.getStringExtra("newsID") != null }
        assertEquals("1001", opened.getStringExtra("newsID"))
    }
}
