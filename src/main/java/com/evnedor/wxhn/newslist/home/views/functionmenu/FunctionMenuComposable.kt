/*
 * Registers a news-list composable provider through AutoService, keyed by the
 * FunctionMenuViewModel class name, which renders that model with FunctionMenuItem on a white
 * background.
 */
package com.evnedor.wxhn.newslist.home.views.functionmenu

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class FunctionMenuComposable : INewsListComposableService<FunctionMenuViewModel> {
    /**
     * Created once per instance, so content hands back the same lambda on every read.
     */
    private val composable: @Composable (FunctionMenuViewModel) -> Unit =
        { item: FunctionMenuViewModel ->
            FunctionMenuItem(item)
        }
    /**
     * The fully qualified class name is the key that links this provider to FunctionMenuViewModel
     * items.
     */
    override fun getType(): String {
        return FunctionMenuViewModel::class.java.name
    }

    override val content: @Composable (FunctionMenuViewModel) -> Unit
        get() = composable

    override val backgroundColor: Color = Color.White
}
