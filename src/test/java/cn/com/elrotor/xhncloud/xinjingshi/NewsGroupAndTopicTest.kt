/*
 * Opens a group channel and a topic channel by deep link into ColumnActivity and checks which seed
 * titles each screen lists, and in what order. rows keeps only the named titles from the screen's
 * texts. Other labels are therefore ignored, while an unexpected title among the named ones breaks
 * the equality.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.standin.StandInServer
import com.evnedor.wxhn.newslist.listpage.ColumnActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A group (聚合) and a topic channel from their links: each lists its news, newest first.
 */
@RunWith(RobolectricTestRunner::class)
class NewsGroupAndTopicTest {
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

    /** The seed's titles among [shown], in their order. */
    private fun rows(shown: List<String>, vararg titles: String) = shown.filter { it in titles }

    @Test
    fun aGroupLinkListsTheNewsOfItsChannelsAndATopicLinkItsNews() {
        // juhe_classid 201 selects the group. The link's title shows as the page title, which the
        // next check relies on.
        val group = compose.openByLink("xinjingshi://news/openChannel?juhe_classid=201&title=本地与财经", ColumnActivity::class.java)
        // The rows the screen holds (the list draws those in sight).
        val groupRows = compose.textsOnceShown(group, "一季度经济数据发布")!!
        assertTrue(groupRows.contains("本地与财经"))
        // Five titles are named. Only the first three may show, in that order, so the other two
        // must be absent.
        assertEquals(listOf("本地地铁新线试运行", "老旧小区改造完成", "一季度经济数据发布"),
            rows(groupRows, "本地地铁新线试运行", "老旧小区改造完成", "一季度经济数据发布", "全省重点项目集中开工", "国际航线加密"))
        // classid 301 with type fast_zhuanti opens the topic. 本地地铁新线试运行 is named so that its
        // absence from the topic is checked.
        val topic = compose.openByLink("xinjingshi://news/openChannel?classid=301&title=城市建设专题&type=fast_zhuanti", ColumnActivity::class.java)
        assertEquals(listOf("城市更新行动推进会", "交通枢纽建设提速", "老旧小区改造完成"),
            rows(compose.textsOnceShown(topic, "老旧小区改造完成")!!, "城市更新行动推进会", "交通枢纽建设提速", "老旧小区改造完成", "本地地铁新线试运行"))
    }
}
