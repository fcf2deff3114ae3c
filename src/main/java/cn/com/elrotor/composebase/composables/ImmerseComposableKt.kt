/*
 * Wraps content in the app theme with an edge-to-edge layout. The Activity window stops fitting
 * system windows, and the status bar is set through setStatusBar. A Spacer as tall as the status
 * bar sits above the content so the content is not drawn under the bar.
 */
package cn.com.elrotor.composebase.composables

import android.app.Activity
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.core.view.WindowCompat
import cn.com.elrotor.composebase.splashactivity.setStatusBar
import cn.com.elrotor.composebase.theme.ComposeTheme
import com.google.accompanist.insets.ProvideWindowInsets
import com.google.accompanist.insets.statusBarsHeight

/**
 * 执行沉浸式
 */
@Composable
fun ImmersionComposable(content: @Composable () -> Unit){
    ComposeTheme {
        // 设置内容区域沉浸
        WindowCompat.setDecorFitsSystemWindows(
            (LocalContext.current as Activity).window,
            false
        )
        // 设置页面开屏启动页
        setStatusBar(LocalContext.current as Activity, android.R.color.black, true)
        ProvideWindowInsets {
            Column (
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ){
                Spacer(Modifier.statusBarsHeight().fillMaxWidth())
                content()
            }
        }
    }
}
