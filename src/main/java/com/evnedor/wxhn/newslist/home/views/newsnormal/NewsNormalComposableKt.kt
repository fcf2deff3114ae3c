package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable()
public fun renderNewsNormal(item: NewsNormalViewModel) {
    // Factory runs only on first composition; update binds each later item.
    AndroidView(factory = { context ->
        val it = NewsNormalView(context, false, null)
        it.setData(item)
        it
    }, update = { view ->
        view.setData(item)
    })
}
