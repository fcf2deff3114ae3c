package cn.com.elrotor.mobile.wxhn

import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.IApplicationInitHandler
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.wxhn.push.UPushConfig
import cn.com.elrotor.mobile.wxhn.push.XhnUmengNotificationClickHandler
import com.umeng.message.PushAgent
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.xhncloud.xinjingshi.SplashActivity
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import cn.com.elrotor.mobile.wxhn.application.AppApplicationInitHandler
import com.elrotor.xhn.social_sdk_library.UMengShareApplicationInitHandler
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.ServiceLoader

/**
 * The init handlers at the app's start: agreeing to privacy runs their agreed pass.
 */
@RunWith(RobolectricTestRunner::class)
class InitHandlersTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun agreeingRunsThePushInitAndTheSplashGoesOn() {
        val handlers = ServiceLoader.load(IApplicationInitHandler::class.java).map { it.javaClass as Class<*> }
        assertTrue(UMengApplicationInitHandler::class.java in handlers)
        assertTrue(AppApplicationInitHandler::class.java in handlers)
        assertTrue(UMengShareApplicationInitHandler::class.java in handlers)
        // Other tests of this run may have agreed already; start from an app without push set up.
        UPushConfig.instance = null

        ActivityScenario.launch(SplashActivity::class.java)
        compose.onNodeWithText("确定").performClick()
        compose.waitForIdle()
        compose.onNodeWithText("同意").performClick()
        compose.waitForIdle()

        // Push is set up: registered with this install's token, the message and tap handlers kept.
        assertNotNull(UPushConfig.instance)
        assertTrue(SharedPreferencesTools.getPushDeviceToken().isNotEmpty())
        val agent = PushAgent.getInstance(ApplicationProvider.getApplicationContext())
        assertNotNull(agent.messageHandler)
        assertTrue(agent.notificationClickHandler is XhnUmengNotificationClickHandler)
        compose.onNodeWithText("同意").assertDoesNotExist()
    }
}
