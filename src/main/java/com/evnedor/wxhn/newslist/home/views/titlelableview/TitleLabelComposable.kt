/*
 * Registered through AutoService as an INewsListComposableService. It renders TitleLabelViewModel
 * items with TitleLabel on a white background.
 */
package com.evnedor.wxhn.newslist.home.views.titlelableview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService

import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class TitleLabelComposable : INewsListComposableService<TitleLabelViewModel> {
    override val content: @Composable (TitleLabelViewModel) -> Unit = { item ->
        TitleLabel(item)
    }

    override val backgroundColor: Color = Color.White

    /**
     * Reports the view model's fully qualified class name as this service's type key.
     */
    override fun getType(): String = TitleLabelViewModel::class.java.name
}
