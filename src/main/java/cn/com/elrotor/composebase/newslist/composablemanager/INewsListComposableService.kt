/*
 * Defines how one item type of a news list is drawn with Compose, either inline through
 * composeItem or inside a new ComposeView through createView. getType gives the key that the
 * service manager uses to find each implementation.
 */
package cn.com.elrotor.composebase.newslist.composablemanager

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import cn.com.elrotor.composebase.composables.observeAsState
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.theme.ComposeTheme

interface INewsListComposableService<T> {
    /**
     * 获取item类型的唯一标识
     */
    fun getType(): String

    /**
     * The item's background colour.
     */
    val backgroundColor: Color

    /**
     * Draws one item of the type.
     */
    val content: @Composable (T) -> Unit

    @Composable
    fun composeItem(item: BaseComposableModel) {
        // The lifecycle state is only used by the logging effect below; the item is drawn the same
        // way whatever the state is.
        val state = LocalLifecycleOwner.current?.lifecycle?.observeAsState()
        (item as? T)?.let {
            Box(Modifier.background(backgroundColor)) {
                content.invoke(it)
            }
        }
        LaunchedEffect(state?.value) {
            Log.d("ComposableItem", "$item===${state?.value}")
        }
    }

    // 创建一个新的View对象
    fun createView(item: BaseComposableModel, context: Context): View {
        val view = ComposeView(context)
        view.setContent {
            ComposeTheme {
                // This cast is unchecked, and the item gets ComposeTheme instead of the background
                // box that composeItem uses.
                content.invoke(item as T)
            }
        }
        return view
    }
}
