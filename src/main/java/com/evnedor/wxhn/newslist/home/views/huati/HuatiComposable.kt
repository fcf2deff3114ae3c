/*
 * Registered with AutoService as a news-list composable service for HuatiViewModel, drawing items
 * through HuatiItem on a white background and naming its type by the view model's class.
 */
package com.evnedor.wxhn.newslist.home.views.huati

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class HuatiComposable : INewsListComposableService<HuatiViewModel> {
    override val content: @Composable (HuatiViewModel) -> Unit = { HuatiItem(it) }
    override val backgroundColor = Color.White

    override fun getType(): String = HuatiViewModel::class.java.name
}
