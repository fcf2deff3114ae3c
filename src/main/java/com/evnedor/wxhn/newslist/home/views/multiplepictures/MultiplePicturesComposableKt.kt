package com.evnedor.wxhn.newslist.home.views.multiplepictures

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable()
public fun renderMultiplePictures(item: MultiplePicturesViewModel) {
    // Factory runs once per view, so setData runs in update for each item.
    AndroidView(factory = { context ->
        val it = MultiplePicturesView(context, false)
        it
    }, update = { view ->
        view.setData(item)
    })
}
