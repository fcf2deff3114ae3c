/*
 * Hosts LocalLeaderItemView inside Compose through AndroidView, building it with false as its
 * second argument.
 */
@file:JvmName("LocalLeaderComposableKt")

package com.evnedor.wxhn.newslist.home.views.localleaderitemview

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun LocalLeader(item: LocalLeaderItemViewModel) {
    AndroidView(
        factory = {
            LocalLeaderItemView(it, false).also {
                // setData runs inside factory, so the item is applied when Compose creates the
                // view.
                it.setData(item)
            }
        }
    )
}
