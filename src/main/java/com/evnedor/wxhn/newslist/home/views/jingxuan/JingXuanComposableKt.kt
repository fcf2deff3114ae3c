/*
 * Hosts a JingXuanView inside Compose; the factory creates the view and binds the item with
 * setData at that point.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun JingXuanItem(item: JingXuanViewModel) {
    AndroidView(factory = { ctx ->
        val view = JingXuanView(ctx)
        view.setData(item)
        view
    })
}
