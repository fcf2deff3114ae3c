/*
 * Shows the settings screen in Compose, drawing edge to edge on a white surface inside
 * ComposeBaseTheme. onCreate loads the update service, sets up the view model, and passes both to
 * SettingScreen.
 */
package cn.com.elrotor.loginutil.setting

import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.compose.material.Surface
import androidx.compose.ui.graphics.Color
import androidx.core.view.WindowCompat
import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.loginutil.setting.ui.theme.ComposeBaseTheme
import cn.com.elrotor.loginutil.setting.viewModel.SettingViewModel
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.spi.appupdate.UpdateAppService

/**
 * @description 设置界面
 */
class SettingActivityV3 : BaseSlideBackActivity() {
    var placeholder: Void? = null

    var viewModel: SettingViewModel? = null
    private var updateAppService: UpdateAppService? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        // Running this before super.onCreate makes the window draw behind the system bars from the
        // start, leaving the Compose content to handle insets.
        WindowCompat.setDecorFitsSystemWindows(window, false)
        super.onCreate(savedInstanceState)
        // Loaded into a local; the field of the same name stays unset
        val updateAppService =
            VocServiceLoader.loadService(UpdateAppService::class.java)
        // The view model is assigned before setContent, because the content lambda reads the field
        // and unwraps it with a non-null assertion.
        viewModel = this.createSettingViewModel()
        setContent {
            ComposeBaseTheme {
                Surface(
                    color = Color.White,
                ) {
                    SettingScreen(viewModel!!, updateAppService!!)
                }
            }
        }
    }

}
