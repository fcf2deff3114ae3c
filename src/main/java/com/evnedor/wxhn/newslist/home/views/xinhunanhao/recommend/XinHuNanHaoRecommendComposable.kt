/*
 * Registers through AutoService a news-list renderer that draws a XinHuNanHaoRecommendViewModel
 * with JingXuanVerticalComposable on a pale pink background.
 */
package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class XinHuNanHaoRecommendComposable : INewsListComposableService<XinHuNanHaoRecommendViewModel> {
    override val content: @Composable (XinHuNanHaoRecommendViewModel) -> Unit = { item ->
        JingXuanVerticalComposable(item)
    }

    override val backgroundColor: Color = Color(0xFFFFF7F7)

    override fun getType(): String {
        // The type string is the view model's fully qualified class name, so renaming or moving
        // that class changes it.
        return XinHuNanHaoRecommendViewModel::class.java.name
    }
}
