/*
 * Pull-to-refresh container that measures an indicator box and derives the trigger and maximum
 * drag distances from its height, feeding them into a SwipeRefreshState. A nested-scroll
 * connection moves the state's offset during drags and calls onRefresh. A LaunchedEffect keyed on
 * swiping and refreshing settles the offset once a drag ends. The indicator and the content are
 * both shifted by that offset, with the indicator placed one own-height above it.
 */
package cn.com.elrotor.composebase.swiperefreshlayout

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.dimen.scaledWidthPx
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

@Composable
fun SwipeRefreshLayout(
    indicatorPadding: Dp = 0.dp,
    refreshing: Boolean,
    onRefresh: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    triggerMultiplier: Float = 1f,
    maxDragMultiplier: Float = 1.5f,
    refreshCount : (()->Int)?={0},
    indicator: @Composable (state: SwipeRefreshState) -> Unit,
    content: @Composable () -> Unit,
) {
    // Starts at 1 until onGloballyPositioned reports the measured height. Each change recomposes
    // and recomputes the distances below.
    val indicatorHeight = remember { mutableStateOf(1) }
    val headerHeightValue = indicatorHeight.getIndicatorHeight().toFloat()
    val refreshTriggerPx = headerHeightValue * triggerMultiplier
    // Example: a height of 100 with multiplier 1 gives 100. When sIsXinhunan is set,
    // scaledWidthPx(33) is subtracted from it.
    val refreshTriggerPxReal = refreshTriggerPx - if(ComposeBaseApplication.sIsXinhunan) scaledWidthPx(scalePx = 33) else 0

    // Max drag is height times maxDragMultiplier, e.g. 100 * 1.5 = 150. A null refreshCount falls
    // back to a lambda returning 0.
    val state = rememberSwipeRefreshState(
        refreshing,
        refreshTriggerPxReal,
        headerHeightValue * maxDragMultiplier,
        refreshCount ?: { 0 }
    )

    // Lets the remembered connection always call the latest onRefresh without being recreated.
    val currentOnRefresh by rememberUpdatedState(newValue = onRefresh)
    val coroutineScope = rememberCoroutineScope()

    // 刷新回调和结束刷新后回弹处理
    LaunchedEffect(state.swiping, state.refreshing) {
        if (!state.swiping) {
            if (state.refreshing) {
                state.animateOffsetTo(refreshTriggerPxReal)
            } else {
                // A positive count shows the result header for one second before collapsing. The
                // collapse runs in the composition scope, so it is not cancelled if this effect
                // restarts on a key change.
                if(state.refreshCount()>0){//刷新到数据
                    state.headerState = RefreshHeaderState.ShowRefreshResult
                    coroutineScope.launch {
                        delay(1000)
                        state.animateOffsetTo(0f)
                    }
                }else{
                    state.animateOffsetTo(0f)
                }
            }
        }
    }

    val connection = remember(state, coroutineScope) {
        SwipeRefreshNestedScrollConnection(state, coroutineScope) {
            currentOnRefresh()
        }
    }
    // Reassigned on every recomposition, because the connection is remembered only by state and
    // scope.
    connection.enabled = enabled
    connection.refreshTrigger = refreshTriggerPxReal

    Box(modifier = modifier.nestedScroll(connection)) {
        // SwipeProgress
        Box(
            modifier = Modifier
                .padding(top = indicatorPadding)
                .onGloballyPositioned {
                    indicatorHeight.setIndicatorHeight(it.size.height)
                }
                .run {
                    // Clips while the offset is above the header's bottom, so the part of the
                    // indicator drawn above the top edge stays hidden.
                    if (state.isIndicatorBelow(headerHeightValue.toInt())){
                        clipToBounds()
                    } else{
                        this
                    }
                }
                .offset { IntOffset(0, state.offset.toInt() - indicatorHeight.getIndicatorHeight()) }
                .zIndex(0f)
        ) {
            indicator(state)
        }

        // MainContent
        Box(modifier = Modifier.offset { IntOffset(0, state.offset.toInt()) }) {
            content()
        }
    }
}

/**
 * 刷新头高度
 */
private fun MutableState<Int>.getIndicatorHeight(): Int = value
private fun MutableState<Int>.setIndicatorHeight(value: Int) {
    this.value = value
}

/**
 * 刷新头是否在触发线下面
 */
private fun SwipeRefreshState.isIndicatorBelow(triggerDistance: Int): Boolean {
    // Example: an offset of 40 against a header of 100 counts as below, so the indicator is
    // clipped.
    return offset < triggerDistance
}
