/*
 * Holds back a composable block until a coroutine, started once after the first composition, flips
 * a remembered flag.
 */
package cn.com.elrotor.composebase.splashactivity.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import kotlinx.coroutines.delay

/**
 * 延迟 10 毫秒后再渲染 content。
 */
@Composable
fun showAfterDelay(content: @Composable () -> Unit) {
    // A value of 0 hides the content and 1 shows it; remember keeps the value across
    // recompositions.
    val showContent = remember { mutableStateOf(0) }
    if (showContent.value == 1) {
        content()
    }
    // The constant key means this runs only once while the composable stays in composition.
    LaunchedEffect(true) {
        delay(10)
        showContent.value = 1
    }
}
