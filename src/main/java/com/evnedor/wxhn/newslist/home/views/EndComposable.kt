/*
 * Registers itself through AutoService as the list renderer for EndViewModel items. getType
 * returns the model's class name as the lookup key. content hands back a composable that delegates
 * to renderEndView on a white background.
 */
package com.evnedor.wxhn.newslist.home.views

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import cn.com.elrotor.mobile.common.commonview.endview.EndViewModel
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class EndComposable : INewsListComposableService<EndViewModel> {

    /**
     * The lambda is built once per instance, so every read of content returns the same object.
     */
    private val composable: @Composable (EndViewModel) -> Unit = {
        renderEndView(it)
    }

    override val content: @Composable (EndViewModel) -> Unit
        get() = composable

    override val backgroundColor = Color.White

    override fun getType(): String {
        return EndViewModel::class.java.name
    }

}
