package cn.com.elrotor.xhncloud.xinjingshi

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.commonview.comment.list.HuatiActivity
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * A 话题 from its link: the topic's related news above its comments.
 */
@RunWith(RobolectricTestRunner::class)
class HuatiTest {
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
    fun aTopicLinkShowsItsRelatedNewsAndComments() {
        val topic = compose.openByLink("xinjingshi://huati/open?id=7001", HuatiActivity::class.java)
        // The `!!` fails the test here if the comment text never appears.
        val shown = compose.textsOnceShown(topic, "项目开工，家门口就业有盼头。")!!
        // The related news above the comments (the list draws the rows in sight).
        assertTrue(shown.toString(), shown.containsAll(listOf("话题", "相关新闻", "全省重点项目集中开工", "交通枢纽建设提速", "热门互动")))
        // Position in the collected texts stands for position on screen: the last related-news
        // title must come before the first comment's text.
        assertTrue(shown.indexOf("交通枢纽建设提速") < shown.indexOf("项目开工，家门口就业有盼头。"))
    }
}
