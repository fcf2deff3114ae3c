/*
 * Registers a news-list composable service for StickyHeaderFor24HourHotNewsViewModel through
 * AutoService, rendering each item with StickyHeaderFor24HourHotNewsContent and reporting the view
 * model's fully qualified class name as its type.
 */
package com.evnedor.wxhn.newslist.home.views.stickyheader

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
public class StickyHeaderFor24HourHotNewsComposable :
        INewsListComposableService<StickyHeaderFor24HourHotNewsViewModel> {
   override val content: @Composable (StickyHeaderFor24HourHotNewsViewModel)->Unit = { scope ->
      StickyHeaderFor24HourHotNewsContent(
         item = scope
      )
   }

    /**
     * The header content paints its own full-width grey or white fill over this background.
     */
    override val backgroundColor: Color = Color.White

    override fun getType(): String = StickyHeaderFor24HourHotNewsViewModel::class.java.name
}
