package cn.com.elrotor.xhncloud.xinjingshi

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.standin.StandInServer
import com.evnedor.wxhn.newslist.listpage.ColumnActivity
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The module page (头条's kind of page) from a channel link: its blocks from the server, the
 * city card first, for the city the app has stored.
 */
@RunWith(RobolectricTestRunner::class)
class NewsModulePageTest {
    @get:Rule
    val compose = createEmptyComposeRule()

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

    @Test
    fun theModulePageShowsTheCityCardOfTheStoredCityOverTheNews() {
        // Located earlier in 岳阳 (adcode 430600).
        SharedPreferencesTools.setLocation("中国", "29.37", "113.13", "湖南", "岳阳", "岳阳", "岳阳楼区", "岳阳市", "430600")
        val page = compose.openByLink("xinjingshi://news/openChannel?classid=100&title=头条&type=page", ColumnActivity::class.java)
        val shown = compose.textsOnceShown(page, "市州精选")!!
        // The card names the stored city and holds its news only (the server picks them by the
        // city code the list sends); the news of all channels follow.
        assertTrue(shown.containsAll(listOf("头条", "岳阳", "老旧小区改造完成", "全省重点项目集中开工")))
        assertFalse(shown.contains("本地地铁新线试运行"))
    }
}
