/*
 * Registered through AutoService as an INewsListComposableService. It renders TopPicViewModel
 * items with TopPic on a white background.
 */
package com.evnedor.wxhn.newslist.home.views.toppic

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService

import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class TopPicComposable : INewsListComposableService<TopPicViewModel> {
    override val content: @Composable (TopPicViewModel) -> Unit = { item ->
        TopPic(item)
    }

    override val backgroundColor: Color = Color.White

    /**
     * Reports TopPicViewModel's fully qualified class name as this service's type key.
     */
    override fun getType(): String = TopPicViewModel::class.java.name
}
