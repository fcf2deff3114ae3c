/*
 * Hosts a TopPicView inside Compose through AndroidView and hands it the item.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun TopPic(
    item: TopPicViewModel,
) {
  AndroidView(
    factory = { ctx ->
      val topPicView = TopPicView(ctx, false)
      topPicView.apply {
        this.setData(item)
      }
    }
  )
}
