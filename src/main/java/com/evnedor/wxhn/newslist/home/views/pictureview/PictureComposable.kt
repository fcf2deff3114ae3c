/*
 * Shows PictureViewModel items in a Compose news list by hosting the classic PictureView, and
 * AutoService registers the class so a ServiceLoader can find it as an INewsListComposableService.
 */
package com.evnedor.wxhn.newslist.home.views.pictureview

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.viewinterop.AndroidView
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

@AutoService(INewsListComposableService::class)
class PictureComposable : INewsListComposableService<PictureViewModel> {
    /**
     * Held in a property so that every read of content returns the same lambda instance.
     */
    private val composableLambda: @Composable (PictureViewModel) -> Unit =
        { item ->
            renderPicture(item)
        }

    override val content: @Composable (PictureViewModel) -> Unit
        get() = composableLambda

    override val backgroundColor: Color = Color.White

    /**
     * As with the other renderers, the key is the view model's fully qualified class name.
     */
    override fun getType(): String {
        return PictureViewModel::class.java.name
    }
}

@Composable
fun renderPicture(item: PictureViewModel) {
    // There is no update lambda here, so setData runs only inside factory, when AndroidView first
    // creates the PictureView.
    AndroidView(factory = { ctx ->
        PictureView(ctx).apply {
            setData(item)
        }
    })
}
