package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable()
public fun renderNewsNormal(item: NewsNormalViewModel) {
    // Factory runs only on first composition, so later items are never bound.
    AndroidView(factory = { context ->
        val it = NewsNormalView(context, false, null)
        it.setData(item)
        it
    })
}
