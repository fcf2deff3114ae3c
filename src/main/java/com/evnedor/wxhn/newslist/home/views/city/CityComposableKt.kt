/*
 * Embeds a CityView in Compose for one city item.
 */
package com.evnedor.wxhn.newslist.home.views.city

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
internal fun render(item:CityViewModel){
    // No update lambda is given, so setData runs only when the view is first created.
    AndroidView(factory = { ctx ->
        val view = CityView(ctx, false)
        view.setData(item)
        view
    })
}
