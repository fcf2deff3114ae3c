/*
 * Registers, through AutoService and ServiceLoader, a news-list renderer that draws
 * Hot24NewsNormalViewModel items with RenderHot24NewsNormal on a white background.
 */
package com.evnedor.wxhn.newslist.home.views.hot24newsviews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class Hot24NewsNormalComposable : INewsListComposableService<Hot24NewsNormalViewModel>{
    /**
     * The lambda is a val, so one instance is reused for every item passed in.
     */
    override val content: @Composable() (Hot24NewsNormalViewModel) -> Unit = { item: Hot24NewsNormalViewModel ->
        RenderHot24NewsNormal(item = item)
    }

    override val backgroundColor: Color = Color.White

    /**
     * Returns the fully qualified JVM class name of Hot24NewsNormalViewModel as the type key.
     */
    override fun getType(): String = Hot24NewsNormalViewModel::class.java.name
}
