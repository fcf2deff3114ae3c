/*
 * Shows a remote image in Compose by hosting a ComposeImageView through AndroidView, sized to the
 * given dp and optionally clipped to a circle. The remembered factory and the key block share the
 * same five inputs, so changing the size, url, placeholder or error image discards the old view
 * and builds one that loads again.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage

import android.content.Context
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.key
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.composebase.dimen.dpToPx

@Composable
fun ComposeImage(
    url: String,
    width: Dp,
    height: Dp,
    placeholder: Int = -1,
    errorImage: Int = -1,
    isCircle: Boolean = false
) {
    Box(
        modifier = Modifier.width(width).height(height),
        contentAlignment = Alignment.Center
    ) {
        // A 50 percent corner radius turns the image into a circle
        val imageModifier = Modifier.fillMaxSize().clip(RoundedCornerShape(if (isCircle) 50 else 0))
        val factory = remember(width, height, url, placeholder, errorImage) {
            { ctx: Context ->
                val imageView = ComposeImageView(ctx, dpToPx(width), dpToPx(height))
                imageView.load(url, placeholder, errorImage)
                imageView
            }
        }
        // AndroidView runs its factory only once, so without this key a new url or size would
        // never reach the existing view.
        key(width, height, url, placeholder, errorImage) {
            // isCircle is left out of both keys because the clip lives in the modifier, which
            // updates without rebuilding the view.
            AndroidView(
                factory = factory,
                modifier = imageModifier
            )
        }
    }
}
