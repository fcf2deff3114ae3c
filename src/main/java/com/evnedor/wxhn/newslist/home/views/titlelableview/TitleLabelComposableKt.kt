/*
 * Wraps the view-based TitleLabelView for Compose through AndroidView and fills it with the item.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview

import android.widget.LinearLayout

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TitleLabel(
    item: TitleLabelViewModel,
) {
  AndroidView(
    factory = { ctx ->
      val linearLayout = TitleLabelView(ctx, false)
      linearLayout.apply {
        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the row spans full width.
        layoutParams =LinearLayout.LayoutParams(-1,-2)
        setData(item)
      }
    }
  )
}
