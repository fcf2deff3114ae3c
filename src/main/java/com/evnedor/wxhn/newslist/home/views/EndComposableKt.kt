/*
 * Embeds the view-based EndView in Compose through AndroidView, sizing it to full width and
 * wrapped height and binding the given item to it.
 */
@file:JvmName("EndComposableKt")

package com.evnedor.wxhn.newslist.home.views

import android.content.Context
import android.widget.LinearLayout
import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.mobile.common.commonview.endview.EndView
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel

@Composable
fun renderEndView(item: EndViewModel) {
    // setData is called only inside factory, so the item is bound when the view is created, and
    // AndroidView has no update block here.
    AndroidView(factory = { context ->
        EndView(context).also {
            it.layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            it.setData(item)
        }
    })

}
