/*
 * Shows NoPictureViewModel items in a Compose news list by hosting the classic NoPictureView, and
 * AutoService registers the class so a ServiceLoader can find it as an INewsListComposableService.
 */
package com.evnedor.wxhn.newslist.home.views.nopicturenews

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class NoPictureComposable : INewsListComposableService<NoPictureViewModel> {
    private val composableLambda: @Composable (NoPictureViewModel) -> Unit =
        { item ->
            renderNoPicture(item)
        }

    override val content: @Composable (NoPictureViewModel) -> Unit
        get() = composableLambda

    override val backgroundColor: Color = Color.White

    /**
     * The key is the fully qualified class name, so two view models with the same simple name in
     * different packages get different keys.
     */
    override fun getType(): String {
        return NoPictureViewModel::class.java.name
    }
}

@Composable
fun renderNoPicture(item: NoPictureViewModel) {
    // AndroidView calls factory once to build the view, then runs update after creation and on
    // later recompositions, so setData binds each new item.
    AndroidView(factory = { ctx ->
        NoPictureView(ctx)
    }, update = { view ->
        view.setData(item)
    })
}
