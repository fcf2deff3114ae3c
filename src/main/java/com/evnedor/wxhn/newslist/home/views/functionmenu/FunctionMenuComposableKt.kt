/*
 * Shows the view-based FunctionMenuView inside Compose through AndroidView.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun FunctionMenuItem(item: FunctionMenuViewModel) {
    AndroidView(
        factory = { ctx ->
            FunctionMenuView(ctx).apply {
                // Runs only inside factory, that is, when the view is first created.
                setData(item)
            }
        },
    )
}
