/*
 * Hosts a classic CityNewsView inside Compose through AndroidView and binds the given item to it.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.viewinterop.AndroidView

@Composable
fun RenderCityNews(item: CityNewsViewModel){
    AndroidView(factory = { ctx ->
        CityNewsView(ctx).apply {
            // Binding happens in the factory, which Compose calls only when it creates the view;
            // no update block is given.
            setData(item)
        }
    })
}
