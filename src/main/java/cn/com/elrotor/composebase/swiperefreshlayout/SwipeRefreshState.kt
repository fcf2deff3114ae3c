/*
 * Holds the pull-to-refresh state: the animated offset of the content, the drag limit and trigger
 * depth, and the refreshing, swiping and header flags, all as Compose state. Offset changes go
 * through one MutatorMutex, so a drag in dispatchScrollDelta (UserInput priority) cancels a
 * running animateOffsetTo. After each change, headerState is recomputed from refreshing, swiping
 * and offset.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.animation.core.Animatable
import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.MutatorMutex
import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * 下拉刷新的状态包含了当前布局是否处于刷新状态，刷新圈的偏移量以及一些帮助我们手势处理的状态。
 */
@Stable
class SwipeRefreshState(
    isRefreshing: Boolean,
    refreshTrigger: Float,
    maxDrag: Float,
    val refreshCount: () -> Int = { 0 },
) {
    // Starts at 0 and is changed only inside the mutatorMutex blocks below.
    private val offsetAnimatable = Animatable(0f)

    // 用于同步 dispatchScrollDelta（由 Compose MutatorMutex 保证）和动画 - 对于每个 SwipeRefreshLayout 是唯一的
    private val mutatorMutex = MutatorMutex()

    var maxDrag by mutableStateOf(maxDrag)
    var refreshTrigger by mutableStateOf(refreshTrigger)

    var refreshing by mutableStateOf(isRefreshing)

    /**
     * 完整说明请参阅 [SwipeRefreshNestedScrollConnection.onPreFling]。
     */
    var swiping by mutableStateOf(false)

    /**
     * 下拉刷新的状态
     */
    var headerState by mutableStateOf(RefreshHeaderState.PullDownToRefresh)

    val offset: Float get() = offsetAnimatable.value

    /**
     * 更新 [headerState] 的逻辑
     */
    private fun updateHeaderState() {
        headerState = if (refreshing) {
            RefreshHeaderState.Refreshing
        } else if (swiping) {
            // The comparison is strict: with refreshTrigger 100, an offset of exactly 100 still
            // shows PullDownToRefresh.
            if (offset > refreshTrigger) RefreshHeaderState.ReleaseToRefresh else RefreshHeaderState.PullDownToRefresh
        } else {
            RefreshHeaderState.PullDownToRefresh
        }
    }

    /**
     * 以动画方式将下拉刷新内容的偏移量修改为相应的位置
     *
     * @param targetOffset 下拉刷新内容的目标偏移量
     */
    suspend fun animateOffsetTo(targetOffset: Float) {
        mutatorMutex.mutate {
            offsetAnimatable.animateTo(targetOffset)
            // This runs only after animateTo finishes; if a higher-priority mutate cancels the
            // animation, it is skipped.
            updateHeaderState()
        }
    }

    /**
     * 按照给定的 [delta] 以偏移量滚动下拉刷新内容。
     */
    suspend fun dispatchScrollDelta(delta: Float) {
        mutatorMutex.mutate(MutatePriority.UserInput) {
            // The offset is clamped only at the top: with maxDrag 200, an offset of 180 plus a
            // delta of 50 snaps to 200. The caller keeps the offset at or above 0.
            offsetAnimatable.snapTo(minOf(offsetAnimatable.value + delta, maxDrag))
            updateHeaderState()
        }
    }
}
