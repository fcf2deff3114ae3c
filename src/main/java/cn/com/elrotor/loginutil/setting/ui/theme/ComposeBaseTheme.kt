package cn.com.elrotor.loginutil.setting.ui.theme

import androidx.compose.runtime.Composable
import cn.com.elrotor.composebase.theme.ComposeTheme

/**
 * The settings screen's theme: the app's Compose theme.
 */
@Composable
fun ComposeBaseTheme(content: @Composable () -> Unit) {
    ComposeTheme(content)
}
