/*
 * Supplies a white-background list composable that draws each MultiplePicturesViewModel through
 * renderMultiplePictures.
 */
package com.evnedor.wxhn.newslist.home.views.multiplepictures

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.newslist.composablemanager.INewsListComposableService
import com.google.auto.service.AutoService

/**
 * AutoService writes a META-INF/services entry, so ServiceLoader can find this implementation
 * without a direct reference.
 */
@AutoService(INewsListComposableService::class)
public class MultiplePicturesComposable : INewsListComposableService<MultiplePicturesViewModel> {
    override val backgroundColor: Color = Color.White

    override val content: @Composable (MultiplePicturesViewModel) -> Unit = { item ->
        renderMultiplePictures(item)
    }

    public override fun getType(): String {
            // Yields the view model's fully qualified JVM class name.
            return MultiplePicturesViewModel::class.java.name
        }
}
