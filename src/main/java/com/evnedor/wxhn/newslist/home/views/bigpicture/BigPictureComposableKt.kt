package com.evnedor.wxhn.newslist.home.views.bigpicture

import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun render(item:BigPictureViewModel){
    // Data is bound in the factory and again on update, so recomposing with a different item
    // refreshes the view.
    AndroidView(factory = { ctx ->
        val big = BigPictureView(ctx, false)
        big.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )

        big.setData(item)
        big
    }, update = { it.setData(item) })
}
