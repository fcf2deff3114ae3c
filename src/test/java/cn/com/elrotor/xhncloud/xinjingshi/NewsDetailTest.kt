/*
 * Drives the article detail page under Robolectric and reaches it the way the app does, through an
 * intent to SplashActivity (a deep link or a push click). openFromLauncher then picks out the
 * recorded NewsDetailActivity intent and builds that activity itself. Each test starts with
 * StandInServer running and the favourites table emptied. Every page built is kept in pages so
 * that @After can tear it down before the server stops. The checks read the view tree (shown,
 * find, rows), the web view's loaded HTML, toasts, the clipboard and started intents, and they
 * call the page's JavaScript bridge directly.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onLast
import androidx.compose.ui.test.performClick
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainComposableFactory
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.commonview.comment.view.Comment
import cn.com.elrotor.mobile.common.commonview.titlelableview.TitleLabelViewModel
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailActivity
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailAdapter
import cn.com.elrotor.mobile.xhnnews.detail.nocomment.NoCommentViewModel
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.launcher.ARouter
import com.elrotor.xhn.social_sdk_library.ShareNewPopupView
import com.elrotor.xhn.social_sdk_library.SharePicPopupView
import com.evnedor.wxhn.newslist.home.views.newsnormal.NewsNormalViewModel
import com.evnedor.wxhn.newslist.home.views.nopicturenews.NoPictureViewModel
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import java.util.concurrent.TimeUnit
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
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.util.DataSource
import java.net.URL

/**
 * The article detail from the app's start (a link given to the launcher, a push): header, body,
 * share row, related news and comments; video header; comment, like, favourite, share and poster;
 * audio in the body; header rows; read points; the favourites under 我的 → 收藏.
 */
@RunWith(RobolectricTestRunner::class)
class NewsDetailTest {
    /**
     * This rule sets no content of its own: the screens come from activities the tests launch, and
     * waitForIdle and the text waits run through this rule.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * order = -2 makes this rule wrap the compose rule, so its closing step runs after the compose
     * rule has finished.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * The base URL returned by StandInServer.start. API paths are appended to it with no
     * separator, as in newsOnServer.
     */
    private lateinit var server: String
    /**
     * A getter, so each use fetches the current test's application context.
     */
    private val app get() = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun start() {
        restartRouter()
        returningUser()
        server = StandInServer.start()
        // The database lives as long as the JVM: no favourites of an earlier test.
        val favourites = NewsDBHelper.getHelper(app).getCachedDao(Shoucang::class.java)
        favourites.delete(favourites.queryForAll())
    }

    @After
    fun stop() {
        // Pages left open would go on counting their reading time into the next test.
        pages.forEach { runCatching { it.pause().stop().destroy() } }
        StandInServer.stop()
    }

    /**
     * Each page built by openFromLauncher is added here. JUnit creates a new test instance for
     * every test, so the list starts empty each time.
     */
    private val pages = mutableListOf<ActivityController<NewsDetailActivity>>()

    private fun signIn() {
        // Puts a token, uid and mobile into the USERINFO preferences. commit writes synchronously,
        // so a page opened right after already finds them.
        app.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
            .putString("oauth_token", "token-1001").putString("uid", "1001").putString("mobile", "13800000001").commit()
    }

    /** The detail page that the intent given to the launcher opens, once its title shows. */
    private fun openFromLauncher(launch: Intent, title: String? = null): NewsDetailActivity {
        // Robolectric only records the activities that SplashActivity starts, so the detail intent
        // must be found below and built by hand.
        ActivityScenario.launch<SplashActivity>(launch)
        compose.waitForIdle()
        var started = shadowOf(app).nextStartedActivity
        // Skips any activities started before the detail page. If none is the detail page, started
        // ends as null and started!! throws.
        while (started != null && started.component?.className != NewsDetailActivity::class.java.name) {
            started = shadowOf(app).nextStartedActivity
        }
        // setup() runs create, start and resume with the routed intent, and the controller is kept
        // for @After.
        val page = Robolectric.buildActivity(NewsDetailActivity::class.java, started!!).also { pages.add(it) }.setup().get()
        // With a title given, waits until that title is on screen. Passing null skips the wait,
        // for pages that never show it.
        if (title != null) assertTrue(waitUntil { shown(page).contains(title) })
        return page
    }

    /**
     * The default title is the one article 1001 shows. Callers opening other ids pass null.
     */
    private fun openLink(id: String, title: String? = "全省重点项目集中开工") = openFromLauncher(
        Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://news/openDetail?id=$id&classid=1011")).setClass(app, SplashActivity::class.java), title)

    private fun shown(page: Activity) = texts(page.window.decorView)

    /** The text of the latest toast (the app's toasts are views). */
    private fun toast() = ShadowToast.getLatestToast()?.let { texts(it.view).joinToString() }

    /**
     * Depth-first with the parent before its children, so matches come in child order from the
     * root; tapText takes the last one.
     */
    private fun find(view: View, match: (View) -> Boolean): List<View> =
        (if (match(view)) listOf(view) else emptyList()) +
            if (view is ViewGroup) (0 until view.childCount).flatMap { find(view.getChildAt(it), match) } else emptyList()

    /** Taps the last view showing [text] (a popup's, over the page). */
    private fun tapText(page: Activity, text: String) {
        // The text is passed as the failure message, so a missing label is named when the test
        // fails.
        assertTrue(text, waitUntil { find(page.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }.isNotEmpty() })
        find(page.window.decorView) { it is TextView && it.text.toString() == text && it.isShown }.last().let {
            // Walks up from the label to the first view that has a click listener, because the
            // label itself need not be clickable. Throws NoSuchElementException if no ancestor has
            // a listener.
            generateSequence(it) { v -> v.parent as? View }.first { v -> v.hasOnClickListeners() }.performClick()
        }
    }

    /** The rows below the body: labels, related titles, comments, the no-comment row. */
    private fun rows(page: Activity) = (page.findViewById<RecyclerView>(R.id.recycler_view)!!.adapter as NewsDetailAdapter).items.map {
        // Item types not listed here map to their class name, so an unexpected row shows by name
        // in a failed list comparison.
        when (it) {
            is TitleLabelViewModel -> it.title
            is NewsNormalViewModel -> it.titleText.toString()
            is NoPictureViewModel -> it.spannableTitle.toString()
            is Comment -> it.Content
            is NoCommentViewModel -> "no comment"
            else -> it.javaClass.simpleName
        }
    }

    /**
     * first() throws if the page holds no WebView.
     */
    private fun webView(page: Activity) = find(page.window.decorView) { it is android.webkit.WebView }.first() as android.webkit.WebView

    /** Calls the page's JS bridge as the body's script does. */
    private fun callPage(page: Activity, method: String, vararg args: Any) {
        // jsCallback is the name the bridge is registered under.
        val bridge = shadowOf(webView(page)).getJavascriptInterface("jsCallback")
        // Reflection takes the first public method with that name, so overloads are not told
        // apart, and args must match its parameters.
        bridge.javaClass.methods.first { it.name == method }.apply { isAccessible = true }.invoke(bridge, *args)
    }

    /**
     * Reads the article as the server holds it now, which lets tests check server-side counters
     * such as support.
     */
    private fun newsOnServer(id: String) = URL(server + "apixhncloud/news/detail?appid=x&tid=$id").readText()

    @Test
    fun aLinkOpensTheArticleWithItsHeaderBodyShareRowRelatedNewsAndNoCommentRow() {
        val page = openLink("1001")
        assertTrue(shown(page).containsAll(listOf("时政", "阅读101", "责任编辑：李明")))
        assertTrue(shown(page).any { it.startsWith("2025-12-09") })
        assertTrue(shadowOf(webView(page)).lastLoadDataWithBaseURL.data.contains("全省重点项目集中开工，各地各部门认真落实。"))
        assertNotNull(page.findViewById<View>(R.id.share_image_one))
        assertTrue(waitUntil { rows(page).contains("no comment") })
        // drop(3) skips the first three rows, whatever they are. What follows is the related-news
        // label, three related titles and the no-comment row, because 1001 has no comments yet.
        assertEquals(listOf("相关新闻", "政府工作报告解读", "冬季安全生产检查", "乡村振兴示范村建设", "no comment"), rows(page).drop(3))
    }

    @Test
    fun anUnknownIdShowsThe404PictureAndWithoutServerTheStoredCopyShows() {
        // The unknown id shows no article title, so the title is null and the test waits for the
        // tips_news_404 image instead.
        val missing = openLink("9999", null)
        assertTrue(waitUntil { find(missing.window.decorView) { it is ImageView && it.isShown && it.drawable != null && shadowOf(it.drawable).createdFromResId == R.mipmap.tips_news_404 }.isNotEmpty() })
        openLink("1001")
        // The server stops only after 1001 has been opened once with it up, so the third open can
        // show only what that first visit kept.
        StandInServer.stop()
        val offline = openLink("1001")
        assertTrue(shown(offline).contains("阅读101"))
    }

    @Test
    fun aVideoPushOpensTheVideoArticleWhosePlayerPlaysHidesAndShowsAgain() {
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The push click goes through the push SDK's click handler, which starts the app with the
        // message's extras pointing at article 1006.
        PushAgent.getInstance(app).notificationClickHandler.launchApp(app, UMessage().apply {
            title = "城市更新行动推进会"
            extra["type"] = "14"
            extra["id"] = "1006"
            extra["classid"] = "1011"
        })
        // Without media info for a data source, the shadow media player cannot prepare it. This
        // entry gives the source 60000 ms of duration.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(server + "files/welcome-1.png"), ShadowMediaPlayer.MediaInfo(60000, 0))
        // The intent started by the push handler is passed to openFromLauncher as if it had been
        // given to the launcher.
        val launch = shadowOf(app).nextStartedActivity
        val page = openFromLauncher(launch, "城市更新行动推进会")
        assertTrue(page.findViewById<View>(R.id.video_container)!!.isShown)
        assertTrue(waitUntil { VideoPlayer.getInstance().isPlaying })
        page.findViewById<View>(R.id.btn_video_hide)!!.performClick()
        assertFalse(VideoPlayer.getInstance().isPlaying)
        assertTrue(page.findViewById<View>(R.id.ll_video_open)!!.isShown)
        page.findViewById<View>(R.id.ll_video_open)!!.performClick()
        assertTrue(VideoPlayer.getInstance().isPlaying)
        // Full screen (as DKPlayer's button enters it): back leaves full screen, the page stays; back again leaves it.
        val player = find(page.findViewById(R.id.video_container)!!) { it is xyz.doikki.videoplayer.player.VideoView }.single() as xyz.doikki.videoplayer.player.VideoView
        player.startFullScreen()
        assertTrue(player.isFullScreen)
        // The first back press only leaves full screen; the second one finishes the page.
        page.onBackPressed()
        assertFalse(player.isFullScreen)
        assertFalse(page.isFinishing)
        page.onBackPressed()
        assertTrue(page.isFinishing)
    }

    @Test
    fun aSignedInCommentIsStoredAndShownFirstAndSignedOutTheReaderIsSentToSignIn() {
        val signedOut = openLink("1001")
        signedOut.findViewById<View>(R.id.tv_comment_input)!!.performClick()
        assertEquals("您还未登录,请先登录", toast())
        // any() drains the recorded intents until one of them targets a LoginActivity.
        assertTrue(generateSequence { shadowOf(app).nextStartedActivity }.any { it.component?.className?.endsWith("LoginActivity") == true })

        signIn()
        val page = openLink("1001")
        page.findViewById<View>(R.id.tv_comment_input)!!.performClick()
        val input = cn.com.elrotor.mobile.common.R.id.edit_content
        assertTrue(waitUntil { page.window.decorView.findViewById<EditText>(input) != null })
        page.window.decorView.findViewById<EditText>(input)!!.setText("开工好消息")
        page.window.decorView.findViewById<View>(cn.com.elrotor.mobile.common.R.id.btn_ok)!!.performClick()
        // Reading the comment list for 1001 back from the server proves the comment was stored
        // there, not only shown.
        assertTrue(waitUntil { URL(server + "apixhncloud/comment/1001?appid=x").readText().contains("\"Content\":\"开工好消息\"") })
        // The rows must end with the 最新评论 label and the new comment. rows is passed as the message
        // so the actual list shows on failure.
        assertTrue(rows(page).toString(), waitUntil { rows(page).takeLast(2) == listOf("最新评论", "开工好消息") })
    }

    @Test
    fun aLikeCountsOnceAndTheSheetsFavouriteAddsAndRemovesTheLocalFavourite() {
        val liked = openLink("1001")
        liked.findViewById<View>(R.id.iv_like)!!.performClick()
        assertEquals("1", liked.findViewById<TextView>(R.id.tv_like_count)!!.text.toString())
        // This stored like flag is what makes the reopened page refuse a second like.
        assertTrue(waitUntil { SharedPreferencesTools.isNewsZan("1001") })
        // Opened again, the article shows the stored like and takes no second one.
        val page = openLink("1001")
        page.findViewById<View>(R.id.iv_like)!!.performClick()
        // A wait that never succeeds. It only lets time pass so a second like request, if sent,
        // reaches the server before the count is read.
        waitUntil { false }
        assertEquals("1", page.findViewById<TextView>(R.id.tv_like_count)!!.text.toString())
        // support:1 on the server shows that only one like was sent across both pages.
        assertTrue(newsOnServer("1001").contains("\"support\":1"))

        page.findViewById<View>(R.id.iv_more)!!.performClick()
        tapText(page, "收藏")
        // isFavorited gives 1 once the local favourite exists and 0 after removal. After
        // favouriting, the sheet offers 取消收藏 in place of 收藏.
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1001", "1011", "0", "") == 1 })
        page.findViewById<View>(R.id.iv_more)!!.performClick()
        tapText(page, "取消收藏")
        assertTrue(waitUntil { ShoucangUtil.isFavorited(app, "1001", "1011", "0", "") == 0 })
    }

    @Test
    fun theShareSheetAndRowShareCopyTheLinkMakeThePosterAndTheSheetOpensWhenThePageAsks() {
        val page = openLink("1001")
        page.findViewById<View>(R.id.iv_more)!!.performClick()
        tapText(page, "复制链接")
        val clipboard = app.getSystemService(ClipboardManager::class.java)!!
        // The copied text is the article's link as the server serves it.
        assertEquals("https://news.example/1001.html", clipboard.primaryClip!!.getItemAt(0).text.toString())
        // The share row's WeChat: the share SDK's stand-in refuses.
        page.findViewById<View>(R.id.share_image_four)!!.performClick()
        assertTrue(waitUntil { toast() == "分享失败" })

        // The poster: title, time and the link's QR code in the poster sheet.
        page.findViewById<View>(R.id.iv_more)!!.performClick()
        tapText(page, "海报")
        assertTrue(waitUntil { find(page.window.decorView) { it is SharePicPopupView }.isNotEmpty() })
        val poster = find(page.window.decorView) { it is SharePicPopupView }.first()
        assertTrue(texts(poster).contains("全省重点项目集中开工"))
        assertTrue(texts(poster).any { it.startsWith("2025-12-09") })
        assertNotNull(poster.findViewById<ImageView>(cn.com.elrotor.mobile.common.R.id.im_qrcode)!!.drawable)
        // Closes the poster sheet so that the next wait finds only the sheet the page opens.
        tapText(page, "取消")

        // A share the page asks for opens the sheet.
        callPage(page, "share", """{"share_title":"页面分享","share_des":"","share_img":"","share_url":"https://news.example/share"}""")
        assertTrue(waitUntil { find(page.window.decorView) { it is ShareNewPopupView }.isNotEmpty() })
    }

    @Test
    fun anAudioInTheBodyPlaysOnTap() {
        // Registered before the page loads, for the audio URL that 1001's body holds.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("https://audio.example/1001.mp3"), ShadowMediaPlayer.MediaInfo(60000, 0))
        val page = openLink("1001")
        assertTrue(shadowOf(webView(page)).lastLoadDataWithBaseURL.data.contains("项目播报"))
        // Index 0 selects the first audio in the body.
        callPage(page, "onClickPlayAudio", 0)
        // The audio service is looked up through the router by its path.
        val player = ARouter.getInstance().build("/audio/audioplayerservice").navigation() as IAudioPlayerService
        assertTrue(waitUntil { player.playState.value == 1 })
        // Stops the service so it does not play on into the next test.
        player.stop()
    }

    @Test
    fun theHeaderRowsOpenTheEditorListTheTopicsPageAndTheColumn() {
        val page = openLink("1001")
        // Drops the intents started while opening, so each nextStartedActivity below returns what
        // a tap started.
        shadowOf(app).clearNextStartedActivities()
        page.findViewById<View>(R.id.ll_news_editor)!!.performClick()
        assertTrue(shadowOf(app).nextStartedActivity.component!!.className.endsWith("EditorListActivity"))
        tapText(page, "重点项目")
        assertEquals("https://h5.news.example/huati/1", shadowOf(app).nextStartedActivity.getStringExtra("url"))
        page.findViewById<View>(R.id.tv_news_channel)!!.performClick()
        val column = shadowOf(app).nextStartedActivity
        assertTrue(column.component!!.className.endsWith("ColumnActivity"))
        // The column page receives the article's classid 1011 as ParentID.
        assertEquals("1011", column.getStringExtra("ParentID"))
    }

    @Test
    fun tenSecondsOfReadingEarnReadPointsOnce() {
        signIn()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // Waits until the points rules have loaded after initialisation, because reading earns
        // nothing before hasRule("2") holds.
        assertTrue(waitUntil { AppPointsInfo.getInstance()!!.hasRule("2") })
        // A lambda, so each call reads the user's points from the server afresh.
        val points = { URL(server + "tuiguang/v2/points/info?oauth_token=token-1001").readText() }
        val before = points()
        // The reading clock, stepped here instead of waiting.
        val clock = TestScheduler()
        // Every Rx computation scheduler now resolves to this TestScheduler, so advanceTimeBy
        // moves the reading timer. The finally block restores the default for the next test.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        try {
            val page = openLink("1001")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            assertTrue(waitUntil { points() != before })
            assertTrue(waitUntil { shown(page).contains("+2积分") })
            val after = points()
            // A second visit to the same article with ten more seconds must leave the points
            // unchanged.
            openLink("1001")
            clock.advanceTimeBy(10, TimeUnit.SECONDS)
            // Lets time pass so that a second award request, if made, arrives before the
            // comparison.
            waitUntil { false }
            assertEquals(after, points())
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null)
        }
    }

    @Test
    fun articlesFavouritedOnTheirDetailShowUnderMyFavouritesNewestFirst() {
        signIn()
        for (id in listOf("1001", "1003")) {
            val page = openLink(id, null)
            assertTrue(waitUntil { page.findViewById<View>(R.id.iv_more)!!.isShown })
            page.findViewById<View>(R.id.iv_more)!!.performClick()
            tapText(page, "收藏")
            assertTrue(waitUntil { toast() == "收藏成功" })
        }
        // The main page is rebuilt and initialisation runs again so that the main page starts
        // afresh with the user signed in. If mainComposableFactory is null, the reload is skipped.
        mainComposableFactory?.reload()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        lateinit var main: Activity
        ActivityScenario.launch(SplashActivity::class.java).onActivity { main = it }
        assertTrue(compose.waitForText("我的"))
        declineUpdateOffer()
        // The last 我的 node is tapped, since the text can appear more than once.
        compose.onAllNodesWithText("我的").onLast().performClick()
        compose.waitForIdle()
        shadowOf(app).clearNextStartedActivities()
        val row = cn.com.elrotor.loginutil.R.id.shoucang_layout
        assertTrue(waitUntil { main.findViewById<View>(row) != null })
        main.findViewById<View>(row)!!.performClick()
        lateinit var list: Activity
        // The favourites list is launched from the intent that tapping the row recorded.
        ActivityScenario.launch<Activity>(shadowOf(app).nextStartedActivity).onActivity { list = it }
        assertTrue(texts(list.window.decorView).contains("我的收藏"))
        // Newest first.
        val shown = compose.textsOnceShown(list, "全省重点项目集中开工")!!
        // The index must be at least 0 and below the other title's index, so a missing title fails
        // this check too.
        assertTrue(shown.indexOf("冬季安全生产检查") in 0 until shown.indexOf("全省重点项目集中开工"))
    }
}
