/*
 * Wraps a news-list item's composable in XinHuNanHaoHead. It passes the model's router and a
 * background colour from the composable service registered under the model's class name, falling
 * back to white when no service is found. The model must be a BaseViewModel, or the cast throws
 * ClassCastException.
 */
package com.evnedor.wxhn.newslist.home

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.NewsListComposableServiceManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.head.XinHuNanHaoHead

internal object NewsCategoryContent {
    // 新闻列表内容样式
    @Composable
    fun Content(
        model: BaseComposableModel,
        content: @Composable (BaseComposableModel) -> Unit
    ) {
        val router = (model as BaseViewModel).router
        val service = NewsListComposableServiceManager.getService(model.javaClass.name)
        XinHuNanHaoHead(
            router = router,
            backgroundColor = service?.backgroundColor ?: Color.White,
            content = {
                content(model)
            }
        )
    }
}
