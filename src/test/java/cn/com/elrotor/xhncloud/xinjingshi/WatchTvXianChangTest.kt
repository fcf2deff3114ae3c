/*
 * Builds WatchTvXianChangActivity directly from an intent that carries two News_ad scenes. The
 * test waits for their names to appear in the list, taps the second row and checks the
 * WebPageActivity intent that the tap starts. Around each test, start and stop bring up the
 * router, the returning-user preferences, StandInServer and the app's init.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.content.Intent
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.WatchTvXianChangActivity
import cn.com.elrotor.standin.StandInServer
import com.elrotor.xhn.social_sdk_library.WebPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The 现场直播 page (no caller in the app): the scenes its intent carries, a tap opens one's page. */
@RunWith(RobolectricTestRunner::class)
class WatchTvXianChangTest {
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
     * Only the name and the link are set: the name is what the list shows, and the link is the url
     * the tapped page receives.
     */
    private fun scene(name: String, url: String) = News_ad().apply { ADName = name; LinkUrl = url }

    @Test
    fun theIntentsScenesAreListedAndATapOpensTheScenesPage() {
        val app = ApplicationProvider.getApplicationContext<android.app.Application>()
        val scenes = arrayListOf(scene("湘江大桥通车现场", "https://live.news.example/scene/1"), scene("龙舟赛现场", "https://live.news.example/scene/2"))
        // arrayListOf returns an ArrayList, so the list goes in as a Serializable extra under the
        // key data.
        val intent = Intent(app, WatchTvXianChangActivity::class.java).putExtra("data", scenes)
        val page = Robolectric.buildActivity(WatchTvXianChangActivity::class.java, intent).setup().get()
        // The rows are filled after setup, so the test waits for the last name before it reads all
        // the texts.
        waitUntil { texts(page.window.decorView).contains("龙舟赛现场") }
        assertTrue(texts(page.window.decorView).containsAll(listOf("现场直播", "湘江大桥通车现场", "龙舟赛现场")))
        val list = page.findViewById<RecyclerView>(cn.com.elrotor.mobile.xhnnews.R.id.mRecyclerView)!!
        // Position 1 is the second scene, so the page it opens must carry scene/2.
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The sequence ends when the queue is empty, and first then throws, failing the test.
        val web = generateSequence { shadowOf(app).nextStartedActivity }.first { it.component?.className == WebPageActivity::class.java.name }
        assertEquals("https://live.news.example/scene/2", web.getStringExtra("url"))
        assertEquals("龙舟赛现场", web.getStringExtra("title"))
    }
}
