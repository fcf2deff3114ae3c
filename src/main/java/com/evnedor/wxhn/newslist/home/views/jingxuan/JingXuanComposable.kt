/*
 * Registered with AutoService as a news-list composable service for JingXuanViewModel; it renders
 * items with JingXuanItem on a white background and uses the view model's fully qualified class
 * name as its type string.
 */
package com.evnedor.wxhn.newslist.home.views.jingxuan

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class JingXuanComposable : INewsListComposableService<JingXuanViewModel> {
    override val content: @Composable (JingXuanViewModel) -> Unit = {
        JingXuanItem(it)
    }
    override val backgroundColor = Color.White

    override fun getType(): String = JingXuanViewModel::class.java.name
}
