/*
 * Supplies a white-background list composable that draws each NewsNormalViewModel through
 * renderNewsNormal.
 */
package com.evnedor.wxhn.newslist.home.views.newsnormal

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

/**
 * AutoService lists this class under INewsListComposableService in META-INF/services for
 * ServiceLoader discovery.
 */
@AutoService(INewsListComposableService::class)
public class NewsNormalComposable : INewsListComposableService<NewsNormalViewModel> {
    override val backgroundColor: Color = Color.White

    override val content: @Composable (NewsNormalViewModel) -> Unit = { item ->
        renderNewsNormal(item)
    }

    public override fun getType(): String {
            // Yields the fully qualified JVM name of NewsNormalViewModel.
            return NewsNormalViewModel::class.java.name
        }
}
