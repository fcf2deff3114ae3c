/*
 * Registers, through AutoService, a news-list renderer for AdViewModel items. The view model's
 * class name is the type key, the background is white, and each item is drawn by handing it to
 * showAd.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService

import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class AdComposable : INewsListComposableService<AdViewModel> {
    override fun getType(): String = AdViewModel::class.java.name
    override val backgroundColor: Color
        get() = Color.White
    override val content: @Composable (AdViewModel) -> Unit = { item ->
        showAd(item)
    }

}
