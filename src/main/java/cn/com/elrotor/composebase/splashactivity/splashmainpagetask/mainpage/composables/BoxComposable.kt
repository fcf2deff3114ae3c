/*
 * Fills all available space with a NetworkImageView layer and then draws the given content above
 * it, since Box stacks its children in order.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import android.graphics.Color

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.viewinterop.AndroidView

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.scaledHeightPx
import cn.com.elrotor.composebase.dimen.scaledWidthPx

@Composable
fun BoxComposable(
    showBackground: Boolean = true,//是否为背景类型
    content: @Composable () -> Unit
) {
    Box(modifier = Modifier.fillMaxWidth().fillMaxHeight()) {
        // The values for 320 and 480 size only the inner image, not the outer view that fills the
        // Box.
        val width = scaledWidthPx(320);
        val height = scaledHeightPx(480);
        // factory builds the view once, and update runs again on recomposition, so a change of
        // showBackground swaps the background without recreating the view.
        AndroidView(
            factory = { ctx -> NetworkImageView(ctx, width, height) },
            modifier = Modifier.fillMaxSize(),
            update = {
                if (showBackground) {
                    // The !! throws if ComposeBaseApplication.application is still null when this
                    // runs.
                    it.setBackgroundResource(
                        ComposeBaseApplication.application!!.getThemeBackgroundDrawable()
                    );
                } else {
                    it.setBackgroundColor(Color.TRANSPARENT)
                }
            })
        // content is added after the AndroidView, so it is drawn over the background layer.
        content()
    }
}
