/*
 * Registers, through AutoService, a news-list composable service for ListcardViewModel items that
 * supplies the ListCard content lambda, a white background and the view model's fully qualified
 * class name as its type string.
 */
package com.evnedor.wxhn.newslist.home.views.listcard

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class ListCardComposable : INewsListComposableService<ListcardViewModel> {
    override val content: @Composable ((ListcardViewModel) -> Unit) = {
        ListCard(it)
    }
    override val backgroundColor: Color = Color.White

    
    override fun getType(): String {
        return ListcardViewModel::class.java.name
    }
}
