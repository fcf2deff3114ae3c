/*
 * Wraps the view-based ListCardView for Compose through AndroidView and fills it with the given
 * item when the view is created.
 */
@file:JvmName("ListCardComposableKt")

package com.evnedor.wxhn.newslist.home.views.listcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun ListCard(item: ListcardViewModel) {
    AndroidView(
        factory = {
            ListCardView(it).also {
                it.setData(item)
            }
        }
    )
}
