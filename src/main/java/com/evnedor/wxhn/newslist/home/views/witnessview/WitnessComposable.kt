/*
 * Registers, through AutoService, a news-list composable service that draws each WitnessViewModel
 * item with WitnessContent on a white background.
 */
package com.evnedor.wxhn.newslist.home.views.witnessview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class WitnessComposable : INewsListComposableService<WitnessViewModel> {
    override val backgroundColor: Color = Color.White
    override val content: @Composable (item: WitnessViewModel) -> Unit = {
        WitnessContent(item = it)
    }

    /**
     * The type key is the view model's fully qualified class name.
     */
    override fun getType(): String = WitnessViewModel::class.java.name
}
