package cn.com.elrotor.composebase.newslist.composablemanager

import android.content.Context
import android.util.Log
import android.view.View
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalLifecycleOwner
import cn.com.elrotor.composebase.composables.observeAsState
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.theme.Theme

interface INewsListComposableService<T> {
    /**
     * 获取item类型的唯一标识
     */
    val type: String

    fun getItemId(): Long

    @Composable
    fun composeItem(item: BaseComposableModel) {
        val state = LocalLifecycleOwner.current?.lifecycle?.observeAsState()
        (item as? T)?.let {
            getContent().invoke(it)
        }
        // Relaunches whenever the lifecycle state changes, logging the item with that state.
        LaunchedEffect(state?.value) {
            Log.d("ComposableItem", "$item===${state?.value}")
        }
    }

    // 创建一个新的View对象
    fun createView(item: BaseComposableModel, context: Context): View {
        // Each call builds a new ComposeView, and the content is wrapped in Theme inside it.
        val view = ComposeView(context)
        view.setContent {
            Theme {
                getContent().invoke(item as T)
            }
        }
        return view
    }

    /**
     * Shared by composeItem and createView, so both render an item the same way.
     */
    fun getContent(): @Composable (T) -> Unit
}
