/*
 * Drives the settings area end to end under Robolectric, from the launcher activity or a direct
 * intent, with a server started before each test and stopped after it. openSettings walks from
 * launch through the 我的 tab to NewSettingActivity, and each test then clicks real views and checks
 * both the screen's text and what SharedPreferencesTools or the default preferences hold.
 * Sub-screens are picked up through started(...), which hands back the newly launched activity so
 * that its views can be clicked in turn.
 */
package cn.com.elrotor.xhncloud.xinjingshi

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.preference.PreferenceManager
import androidx.test.core.app.ActivityScenario
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainComposableFactory
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.loginutil.setting.AutoPlaySettingActivity
import cn.com.elrotor.loginutil.setting.NewSettingActivity
import cn.com.elrotor.loginutil.setting.SettingActivityV3
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.environment.EnvironmentActivity
import cn.com.elrotor.standin.StandInServer
import com.kyleduo.switchbutton.SwitchButton
import com.lxj.xpopup.impl.InputConfirmPopupView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** 我的 → 设置 from the app's start: its rows, the font size and autoplay screens, the environment screen. */
@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * An empty compose rule owns no activity, so it can find and click Compose nodes in activities
     * launched by ActivityScenario.
     */
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Its order is below the default order of the compose rule, so this rule wraps it.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    /**
     * Assigned only by openSettings; the third test launches its own activity and leaves it unset.
     */
    private lateinit var scenario: ActivityScenario<SplashActivity>

    /**
     * The setup steps run before every test, and the server is started last.
     */
    @Before
    fun start() {
        restartRouter()
        returningUser()
        // The safe call skips the reload when no factory is set.
        mainComposableFactory?.reload()
        StandInServer.start()
    }

    @After
    fun stop() {
        StandInServer.stop()
    }

    /** Starts the app, opens 我的 and its 设置 row. */
    private fun openSettings(): NewSettingActivity {
        // The init pass runs before SplashActivity is launched.
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        scenario = ActivityScenario.launch(SplashActivity::class.java)
        // assertTrue turns a timed-out wait into a failure instead of letting the clicks below hit
        // missing nodes.
        assertTrue(compose.waitForText("我的"))
        declineUpdateOffer()
        compose.onNodeWithText("我的").performClick()
        compose.waitForIdle()
        // The front activity is read from ForegroundManager rather than from scenario; the !!
        // fails the test if no activity is in front.
        val main = ForegroundManager.getInstance().currentActivity!!
        // The tab's views attach asynchronously, so this waits for the row before clicking it.
        assertTrue(waitUntil { main.findViewById<View>(R.id.setting_layout) != null })
        main.findViewById<View>(R.id.setting_layout)!!.performClick()
        return started(NewSettingActivity::class.java)
    }

    /**
     * Throws if the id is missing from the layout or is not a TextView.
     */
    private fun Activity.text(id: Int) = findViewById<TextView>(id)!!.text.toString()

    @Test
    fun settingsShowAndClearTheCacheCheckTheVersionAndStoreTheChoices() {
        // Grants storage access before the cache row is read or cleared.
        shadowOf(BaseApplication.INSTANCE!!).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // A 5000-byte file makes the cache size non-zero, so the check below cannot pass on an
        // empty cache.
        File(BaseApplication.INSTANCE!!.cacheDir, "page.html").writeBytes(ByteArray(5000))
        val settings = openSettings()
        assertTrue(settings.text(R.id.text_12).startsWith("当前版本 V"))
        assertTrue(settings.text(R.id.text_11) != "0 B")
        // The click opens an AlertDialog, and pressing its positive button confirms the clear.
        settings.findViewById<View>(R.id.cloud_clear_cache_content_layout)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The size updates after the click, so the test polls until it reads "0 B".
        assertTrue(waitUntil { settings.text(R.id.text_11) == "0 B" })

        // The version row asks the server and offers its newer release.
        settings.findViewById<View>(R.id.cloud_version_layout)!!.performClick()
        // The offer is recognised as any showing dialog that contains the version-update module's
        // call_dialog_cancel view.
        assertTrue(waitUntil { ShadowDialog.getShownDialogs().any { it.isShowing && it.findViewById<View>(cn.com.elrotor.mobile.versionupdate.R.id.call_dialog_cancel) != null } })
        declineUpdateOffer()

        // One click flips a switch, so auto update reads true afterwards only because it started
        // off, and AI push reads false only because it started on.
        settings.findViewById<SwitchButton>(R.id.switch_2)!!.performClick()
        assertTrue(SharedPreferencesTools.getAutoUpdate())
        settings.findViewById<SwitchButton>(R.id.switch_3)!!.performClick()
        assertFalse(SharedPreferencesTools.getAIPush())

        settings.findViewById<View>(R.id.cloud_font_size_layout)!!.performClick()
        // supmax_size stores text size 3, and the settings row beneath then shows 超大 after a wait.
        val fontSize = started(SettingFontSizeActivity::class.java)
        fontSize.findViewById<View>(R.id.supmax_size)!!.performClick()
        assertEquals(3, SharedPreferencesTools.getTextSize(fontSize))
        assertTrue(waitUntil { settings.text(R.id.text_8) == "超大" })

        settings.findViewById<View>(R.id.cloud_video_setting_layout)!!.performClick()
        // Turning the switch on stores autoplay as true.
        started(AutoPlaySettingActivity::class.java).findViewById<SwitchButton>(R.id.auto_play_switch)!!.performClick()
        assertTrue(SharedPreferencesTools.getAutoPlayVideo())
        settings.findViewById<View>(R.id.cloud_video_setting_layout)!!.performClick()
        // Reopening the screen shows the switch already checked, so the screen reads back the
        // stored value.
        assertTrue(started(AutoPlaySettingActivity::class.java).findViewById<SwitchButton>(R.id.auto_play_switch)!!.isChecked)
    }

    @Test
    fun fifteenTapsOnTheBarAndThePasswordOpenTheEnvironmentScreenWhoseChoiceIsStored() {
        val settings = openSettings()
        // Fifteen taps on the top bar bring up a password prompt.
        repeat(15) { settings.findViewById<View>(R.id.top_bar)!!.performClick() }
        // Searches the view tree level by level: each step maps a level to the children of its
        // ViewGroups, and ifEmpty(null) ends the sequence. first() throws if no
        // InputConfirmPopupView is attached.
        val prompt = generateSequence(listOf<View>(settings.window.decorView)) { level ->
            level.flatMap { v -> if (v is android.view.ViewGroup) (0 until v.childCount).map(v::getChildAt) else emptyList() }
                .ifEmpty { null }
        }.flatten().filterIsInstance<InputConfirmPopupView>().first()
        prompt.editText.setText("<debug-password>")
        // On failure, the message lists every text found in the prompt.
        texts(prompt).let { assertTrue(it.toString(), it.contains("确定")) }
        clickText(prompt, "确定")
        val environment = started(EnvironmentActivity::class.java)
        // The preferences fragment sits in the network module's content container.
        val fragment = environment.supportFragmentManager.findFragmentById(cn.com.elrotor.mobile.network.R.id.content)
                as EnvironmentActivity.MyPreferenceFragment
        val list = fragment.findPreference<androidx.preference.ListPreference>(EnvironmentActivity.KEY_ENVIRONMENT_TYPE)!!
        // Idling the main looper lets the list dialog show before it is read.
        list.performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        // Position 1 is the second entry, and its stored value is "2", which marks a non-default
        // environment.
        dialog.listView.performItemClick(null, 1, 1)
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals("2", PreferenceManager.getDefaultSharedPreferences(BaseApplication.INSTANCE!!)
            .getString(EnvironmentActivity.KEY_ENVIRONMENT_TYPE, null))
        assertFalse(EnvironmentActivity.isDefaultEnvironment())
    }

    @Test
    fun theComposeSettingsScreenOpensFromItsIntentWithTheAccountAndItsRows() {
        // commit() writes synchronously, so the account is stored before the screen reads it.
        BaseApplication.INSTANCE!!.getSharedPreferences("USERINFO", android.content.Context.MODE_PRIVATE).edit()
            .putString("oauth_token", "token-1001").putString("nickname", "读者小王").commit()
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
        // The screen is launched directly by intent, so no splash or main page runs first.
        ActivityScenario.launch<SettingActivityV3>(Intent(BaseApplication.INSTANCE!!, SettingActivityV3::class.java))
        assertTrue(compose.waitForText("读者小王"))
        // started asserts that the font size screen opened.
        compose.onNodeWithText("正文字号").performClick()
        started(SettingFontSizeActivity::class.java)
    }

    /**
     * Depth first, and it clicks every TextView whose text matches exactly, not only the first one
     * found.
     */
    private fun clickText(root: View, text: String) {
        if (root is TextView && root.text.toString() == text) root.performClick()
        else if (root is android.view.ViewGroup) (0 until root.childCount).forEach { clickText(root.getChildAt(it), text) }
    }
}
