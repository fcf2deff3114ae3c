/*
 * Registers, through AutoService and ServiceLoader, a news-list renderer that draws
 * CityNewsViewModel items with RenderCityNews on a white background.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class CityNewsComposable : INewsListComposableService<CityNewsViewModel>{
    override val content: @Composable() (CityNewsViewModel) -> Unit = { item: CityNewsViewModel ->
        RenderCityNews(item = item)
    }

    override val backgroundColor: Color = Color.White

    /**
     * The type key is the fully qualified JVM class name of CityNewsViewModel, for example
     * including its package prefix.
     */
    override fun getType(): String = CityNewsViewModel::class.java.name
}
