/*
 * Hosts a HuatiView inside Compose, binding the item with setData when the factory creates the
 * view.
 */
package com.evnedor.wxhn.newslist.home.views.huati

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun HuatiItem(item: HuatiViewModel) {
    AndroidView(factory = { ctx ->
        val view = HuatiView(ctx,false)
        view.setData(item)
        view
    })
}
