/*
 * Hosts an AdView in Compose; setData runs once, inside the factory, when the view is first
 * created.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun showAd(item: AdViewModel) {
    AndroidView(factory = {
        AdView(it).apply {
            setData(item)
        }
    })
}
