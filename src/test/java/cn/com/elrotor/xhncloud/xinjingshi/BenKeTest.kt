/*
 * Opens an account's page through the openWeMedia link and checks its header, its three tabs and
 * their lists, also after the activity is recreated. It also opens my tip-offs through their
 * ARouter route. Started activities are found by draining Robolectric's started-activity queue
 * until the wanted class appears. Text checks go through shows, which waits for compose to be idle
 * on each poll.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.BenBaoLiaoListActivity
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.BenKePersonalActivity
import cn.com.elrotor.standin.StandInServer
import com.alibaba.android.arouter.launcher.ARouter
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
 * 本客 and 我的爆料: an account's page (its header over its three lists) from the openWeMedia link
 * (BenShiPinService opens BenKePersonalActivity with accountId), and my tip-offs on their route.
 */
@RunWith(RobolectricTestRunner::class)
class BenKeTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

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
     * ActivityScenario hands out the activity only inside onActivity, so it is captured into a
     * local and returned.
     */
    private fun open(intent: Intent): Activity {
        lateinit var activity: Activity
        ActivityScenario.launch<Activity>(intent).onActivity { activity = it }
        return activity
    }

    /**
     * The asserted text doubles as the failure message, so a failure names the missing text.
     */
    private fun shows(activity: Activity, text: String) =
        assertTrue(text, waitUntil { compose.waitForIdle(); texts(activity.window.decorView).contains(text) })

    @Test
    fun theAccountPageShowsItsHeaderAndItsVideosGalleriesAndArticles() {
        compose.launchLink("xinjingshi://openWeMedia?id=301")
        val page = started(BenKePersonalActivity::class.java)
        shows(page, "本客小李")
        assertTrue(texts(page.window.decorView).containsAll(listOf("用镜头记录城市的日常。", "视频", "图集", "文章")))
        shows(page, "凌晨四点的菜市场")
        assertTrue(texts(page.window.decorView).contains("江边放风筝的人"))
        // 稻田里的无人机 must not be shown: the videos list shows only the entries asserted above for
        // this account.
        assertFalse(texts(page.window.decorView).contains("稻田里的无人机"))

        val tabs = page.findViewById<ViewGroup>(R.id.tabLayout)!!
        // Child 2 is the third tab, 文章, so the pager moves to item 2 and shows the articles.
        tabs.getChildAt(2).performClick()
        assertEquals(2, page.findViewById<ViewPager>(R.id.mViewPager)!!.currentItem)
        shows(page, "我为什么开始拍城市")
    }

    @Test
    fun theAccountPageKeepsItsListsWhenRecreated() {
        compose.launchLink("xinjingshi://openWeMedia?id=301")
        var intent: Intent? = null
        // Drains started activities until BenKePersonalActivity appears. generateSequence ends at
        // the first null, so waitUntil retries until the link's intent is started.
        assertTrue(waitUntil {
            generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == BenKePersonalActivity::class.java.name }
                ?.also { intent = it } != null
        })
        // Built with a Robolectric controller rather than a scenario so the test can call recreate
        // on it.
        val page = Robolectric.buildActivity(BenKePersonalActivity::class.java, intent).setup()
        shows(page.get(), "凌晨四点的菜市场")
        // After recreate, get returns the new instance, so the second check reads the recreated
        // page.
        page.recreate()
        shows(page.get(), "凌晨四点的菜市场")
    }

    @Test
    fun myTipOffsListTheOnesShownAsTipOffs() {
        // This route starts BenBaoLiaoListActivity. first throws if no started intent has that
        // class.
        ARouter.getInstance().build("/witness/ben_personal_home_page").navigation()
        val started = generateSequence { shadowOf(app).nextStartedActivity }
            .first { it.component?.className == BenBaoLiaoListActivity::class.java.name }
        val page = open(started)
        shows(page, "公交站牌被撞歪")
        assertTrue(texts(page.window.decorView).containsAll(listOf("我的爆料", "小区门口路灯坏了", "待审核", "已处理")))
        // 河边垃圾无人清理 must not be listed, while the entries marked 待审核 and 已处理 are.
        assertFalse(texts(page.window.decorView).contains("河边垃圾无人清理"))
    }
}
