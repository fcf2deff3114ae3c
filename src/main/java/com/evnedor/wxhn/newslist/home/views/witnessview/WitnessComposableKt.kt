package com.evnedor.wxhn.newslist.home.views.witnessview

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun WitnessContent(item: WitnessViewModel) {
    // The factory runs once, so later item changes never reach setData.
    AndroidView(factory = { context ->
        WitnessView(context, false).apply {
            setData(item)
        }
    })
}
