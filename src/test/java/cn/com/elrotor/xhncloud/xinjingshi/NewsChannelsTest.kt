/*
 * Checks that ChannelTagInstance.loadChannels fetches the channel list from StandInServer, stores
 * it as Dingyue_list rows and falls back to those rows once the server is gone. @Before starts the
 * server before the application's initialisation runs. @After idles the main looper before it
 * stops the server. loadChannels turns the asynchronous callback into a returned pair by stepping
 * the main looper until one of the callbacks fires.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.os.Looper
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.standin.StandInServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * The News tab's channels: the server's channel list, kept as Dingyue_list rows.
 */
@RunWith(RobolectricTestRunner::class)
class NewsChannelsTest {
    /**
     * The router is restarted first, and the server is started before the application's
     * initialisation, so any request made during initialisation can find the server up.
     */
    @Before
    fun start() {
        restartRouter()
        StandInServer.start()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stopServer() {
        // Runs while the server is still up, so work that the main looper still has queued is
        // handled before StandInServer.stop.
        idleMainLooperBeforeReset()
        StandInServer.stop()
    }

    /** Loads the channels as the strip does; true with the list when the server answered. */
    private fun loadChannels(): Pair<Boolean, List<Dingyue_list>> {
        // Stays null until onSuccess or onFailure fires. onFinish leaves it untouched, so only
        // those two callbacks end the wait below.
        var result: Pair<Boolean, List<Dingyue_list>>? = null
        ChannelTagInstance.getInstance().loadChannels(object : BaseCallbackInterface<List<Dingyue_list>> {
            override fun onSuccess(model: List<Dingyue_list>) {
                result = true to model
            }

            override fun onFailure(model: List<Dingyue_list>) {
                result = false to model
            }

            override fun onFinish() {}
        })
        // Up to 100 rounds, each idling 50 ms of shadow time on the main looper and sleeping 20 ms
        // of real time so that background threads can post back. That gives about 2 s of real
        // waiting at most. If no callback fired by then, result!! throws a NullPointerException
        // instead of failing an assertion.
        for (i in 0 until 100) {
            if (result != null) break
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
        return result!!
    }

    @Test
    fun theServersChannelsAreStoredInItsOrderWithTheirSubChannels() {
        val (answered, channels) = loadChannels()
        assertEquals(true, answered)
        // Titles arrive in the server's order.
        assertEquals(listOf("要闻", "本地", "财经", "体育"), channels.map { it.title })
        val stored = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list::class.java)
            .queryForAll().sortedBy { it.orders }
        // Sorting the stored rows by orders gives classid 101 to 104, so the stored orders follow
        // the server's order too.
        assertEquals(listOf("101", "102", "103", "104"), stored.map { it.classid })
        // Only channel 101 has sub-channels. For 102, getClasses gives null rather than an empty
        // list.
        assertEquals(listOf("时政", "国际"), ChannelTagInstance.getInstance().getClasses("101")!!.map { it.title })
        assertNull(ChannelTagInstance.getInstance().getClasses("102"))
    }

    @Test
    fun withTheServerDownTheStoredChannelsAreShown() {
        // The first load fills the table. With the server stopped, the second load reports through
        // onFailure but still hands over the stored rows.
        loadChannels()
        StandInServer.stop()
        val (answered, channels) = loadChannels()
        assertEquals(false, answered)
        assertEquals(listOf("要闻", "本地", "财经", "体育"), channels.map { it.title })
    }
}
