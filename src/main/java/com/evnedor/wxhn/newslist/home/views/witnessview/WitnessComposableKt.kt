package com.evnedor.wxhn.newslist.home.views.witnessview

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WitnessContent(item: WitnessViewModel) {
    // The factory runs once; update passes each later item to setData.
    AndroidView(factory = { context ->
        WitnessView(context, false)
    }, update = { view ->
        view.setData(item)
    })
}
