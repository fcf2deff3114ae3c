package cn.com.elrotor.composebase.theme

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable

/**
 * The app's Compose theme: Material defaults.
 */
@Composable
fun ComposeTheme(content: @Composable () -> Unit) {
    MaterialTheme(content = content)
}
