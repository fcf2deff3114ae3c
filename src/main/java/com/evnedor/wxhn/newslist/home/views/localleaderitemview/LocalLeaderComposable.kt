/*
 * Registers, through AutoService for ServiceLoader discovery, a news-list composable service for
 * LocalLeaderItemViewModel items, pairing the LocalLeader content lambda with a white background.
 */
package com.evnedor.wxhn.newslist.home.views.localleaderitemview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class LocalLeaderComposable : INewsListComposableService<LocalLeaderItemViewModel> {
    override val content: @Composable ((LocalLeaderItemViewModel) -> Unit) = {
        LocalLeader(it)
    }
    override val backgroundColor: Color = Color.White

    
    /**
     * The type string this service reports is the fully qualified class name of
     * LocalLeaderItemViewModel.
     */
    override fun getType(): String {
        return LocalLeaderItemViewModel::class.java.name
    }
}
