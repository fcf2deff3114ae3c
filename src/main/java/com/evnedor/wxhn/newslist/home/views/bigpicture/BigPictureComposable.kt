/*
 * Registers the big-picture news list template with AutoService under INewsListComposableService
 * and draws each BigPictureViewModel through render.
 */
package com.evnedor.wxhn.newslist.home.views.bigpicture

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

/**
 * 大图模版
 */
@AutoService(INewsListComposableService::class)
class BigPictureComposable: INewsListComposableService<BigPictureViewModel> {
    /**
     * The fully qualified class name of BigPictureViewModel serves as this template's type key.
     */
    override fun getType(): String = BigPictureViewModel::class.java.name

    override val backgroundColor: Color = Color.White

    /**
     * Delegates to the package's render, which embeds a BigPictureView.
     */
    override val content: @Composable (BigPictureViewModel) -> Unit = { item ->
        render(item)
    }

}
