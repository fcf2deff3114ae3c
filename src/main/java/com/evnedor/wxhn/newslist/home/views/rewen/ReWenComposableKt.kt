/*
 * Embeds a ReWenView in Compose, and the item is bound only inside factory, which runs when the
 * view is created.
 */
package com.evnedor.wxhn.newslist.home.views.rewen

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
public fun ReWenContent(item: ReWenViewModel) {
    AndroidView(
        factory = {
            val view = ReWenView(it)
            view.setData(item)
            view
        }
    )
}
