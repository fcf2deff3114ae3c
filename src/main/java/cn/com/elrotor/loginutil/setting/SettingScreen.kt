/*
 * Compose version of the settings screen. createSettingViewModel copies the stored account fields
 * into the SettingViewModel. SettingScreen reads them for the account row and keeps cache size and
 * the two push and update flags as local Compose state. Each switch updates its state and then the
 * preferences. Clearing the cache recomputes the size shown. The font size and auto-play rows open
 * their own activities. SettingRow and SwitchRow give every row the same 52dp height and a
 * trailing divider.
 */
package cn.com.elrotor.loginutil.setting

import android.app.Activity
import android.content.Intent
import android.text.format.Formatter
import androidx.activity.ComponentActivity
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.material.Divider
import androidx.compose.material.Switch
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.ViewModelProvider
import cn.com.elrotor.loginutil.activity.SettingFontSizeActivity
import cn.com.elrotor.loginutil.setting.viewModel.SettingViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.spi.appupdate.UpdateAppService

/** The settings model of this screen, holding the signed-in account. */
fun ComponentActivity.createSettingViewModel(): SettingViewModel =
    ViewModelProvider(this)[SettingViewModel::class.java].apply {
        // ViewModelProvider returns the same instance while the activity lives, but these fields
        // are read again from preferences on each call.
        loggedIn = SharedPreferencesTools.isLogin()
        // Missing values become empty strings, so the rows never show null.
        accountName = SharedPreferencesTools.getUserInfo("nickname") ?: ""
        avatarUrl = SharedPreferencesTools.getUserInfo("photo") ?: ""
        phoneNumber = SharedPreferencesTools.getUserInfo("mobile") ?: ""
    }

/**
 * 设置 (Compose): the account, then the same rows as the classic settings screen: cache, version,
 * 正文字号, 视频自动播放 and the two switches.
 */
@Composable
fun SettingScreen(viewModel: SettingViewModel, updateAppService: UpdateAppService) {
    val activity = LocalContext.current as Activity
    // remember computes the size once on first composition. It changes later only through the
    // clear-cache click.
    var cacheSize by remember { mutableStateOf(Formatter.formatFileSize(activity, DataCleanManager.getTotalCacheSize(activity))) }
    var aiPush by remember { mutableStateOf(SharedPreferencesTools.getAIPush()) }
    var autoUpdate by remember { mutableStateOf(SharedPreferencesTools.getAutoUpdate()) }
    Column(Modifier.fillMaxWidth().statusBarsPadding()) {
        Text("设置", Modifier.fillMaxWidth().padding(16.dp), fontSize = 17.sp)
        // When signed out, the row shows 未登录 with an empty value. It has no onClick either way.
        SettingRow(if (viewModel.loggedIn) viewModel.accountName else "未登录",
            if (viewModel.loggedIn) viewModel.phoneNumber else "")
        SettingRow("清空缓存", cacheSize) {
            DataCleanManager.clearAllCache(activity)
            // The size is measured again after deleting rather than set to zero, because any files
            // that could not be deleted still count.
            cacheSize = Formatter.formatFileSize(activity, DataCleanManager.getTotalCacheSize(activity))
        }
        // For example, version 2.3.0 with code 45 reads 当前版本 V2.3.0 (45).
        SettingRow("检查更新", "当前版本 V" + Tools.getVersion() + " (" + Tools.getVersionCode() + ")") {
            // Requires AppConfigInstance to be set up before the tap; the !! throws otherwise.
            updateAppService.checkUpdate(activity, AppConfigInstance.getInstance()!!.updateFlag, false, true, true)
        }
        SettingRow("正文字号") { activity.startActivity(Intent(activity, SettingFontSizeActivity::class.java)) }
        SettingRow("视频自动播放") { activity.startActivity(Intent(activity, AutoPlaySettingActivity::class.java)) }
        // Setting the state first redraws the switch; the preference write then keeps the value
        // for later launches.
        SwitchRow("智能推送", aiPush) { aiPush = it; SharedPreferencesTools.setAIPush(it) }
        SwitchRow("自动更新新版本", autoUpdate) { autoUpdate = it; SharedPreferencesTools.setAutoUpdate(it) }
    }
}

@Composable
private fun SettingRow(title: String, value: String = "", onClick: (() -> Unit)? = null) {
    Row(
        Modifier.fillMaxWidth().height(52.dp).let { if (onClick != null) it.clickable(onClick = onClick) else it }
            .padding(horizontal = 16.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(title, Modifier.weight(1f), fontSize = 15.sp)
        Text(value, fontSize = 13.sp)
    }
    Divider()
}

@Composable
private fun SwitchRow(title: String, checked: Boolean, onChange: (Boolean) -> Unit) {
    // The Row is not clickable; only the Switch changes the value.
    Row(Modifier.fillMaxWidth().height(52.dp).padding(horizontal = 16.dp), verticalAlignment = Alignment.CenterVertically) {
        Text(title, Modifier.weight(1f), fontSize = 15.sp)
        Switch(checked = checked, onCheckedChange = onChange)
    }
    Divider()
}
