package com.evnedor.wxhn.newslist.home.views.banner

import android.content.Context
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.auto.service.AutoService

/**
 * AutoService registers this class as an INewsListComposableService implementation, so
 * ServiceLoader can discover it.
 */
@ExperimentalPagerApi
@AutoService(INewsListComposableService::class)
class BannerComposable : INewsListComposableService<BannerViewModel> {
    /**
     * Calls the composable function BannerComposable, not this class's constructor.
     */
    override val content: @Composable (BannerViewModel) -> Unit =
        { viewModel: BannerViewModel ->
            BannerComposable(viewModel = viewModel)
        }
    override val backgroundColor: Color = Color.White

    /**
     * Type key is the fully qualified BannerViewModel class name.
     */
    override fun getType(): String {
        return BannerViewModel::class.java.name
    }

}
