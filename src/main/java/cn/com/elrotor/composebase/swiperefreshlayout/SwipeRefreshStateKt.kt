/*
 * Creates a SwipeRefreshState once for this composition slot, then copies the latest arguments
 * into it on every recomposition.
 */
@file:JvmName("SwipeRefreshStateKt")

package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * 创建并记住 SwipeRefreshState。SwipeRefreshState 使用 mutableState 存储下拉刷新控件的状态，并带有副作用以对其状态依赖项修改时更新控件状态
 *
 *
 * @param isRefreshing 下拉刷新组件的新刷新状态
 * @param refreshTrigger 刷新将在下拉时触发的深度值，以像素为单位
 * @param maxDrag 允许下拉刷新内容拖动的最大深度值，以像素为单位
 */
@Composable
fun rememberSwipeRefreshState(
    isRefreshing: Boolean,
    refreshTrigger: Float,
    maxDrag: Float,
    refreshCount: () -> Int = { 0 },
): SwipeRefreshState {
    // rememberUpdatedState lets the remembered lambda call the newest refreshCount without
    // recreating the state.
    val currentRefreshCount = rememberUpdatedState(refreshCount)
    return remember {
        SwipeRefreshState(
            isRefreshing = isRefreshing,
            refreshTrigger = refreshTrigger,
            maxDrag = maxDrag,
            refreshCount = { currentRefreshCount.value() },
        )
    }.apply {
        // The constructor values apply only on first composition; these assignments keep the state
        // matching later caller input.
        this.refreshing = isRefreshing
        this.refreshTrigger = refreshTrigger
        this.maxDrag = maxDrag
    }
}
