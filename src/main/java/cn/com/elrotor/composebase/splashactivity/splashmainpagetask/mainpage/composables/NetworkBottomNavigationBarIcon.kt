package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

/**
 * An icon loaded from the network, at a fixed size in pixels.
 */
@Composable
fun NetworkBottomNavigationBarIcon(url: String?, width: Int, height: Int) {
    AndroidView(factory = { context ->
        NetworkImageView(context, width, height)
    }, update = { it.loadUrl(url ?: "") })
}
