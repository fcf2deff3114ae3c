/*
 * Registers a news-list composable service for ReWenViewModel items through AutoService, drawing
 * them with ReWenContent on a white background and reporting the view model's fully qualified
 * class name as its type.
 */
package com.evnedor.wxhn.newslist.home.views.rewen

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
public class ReWenComposable : INewsListComposableService<ReWenViewModel> {
   override val content: @Composable (ReWenViewModel)->Unit = { scope ->
      ReWenContent(
         item = scope
      )
   }

    override val backgroundColor: Color = Color.White

    override fun getType(): String = ReWenViewModel::class.java.name

}
