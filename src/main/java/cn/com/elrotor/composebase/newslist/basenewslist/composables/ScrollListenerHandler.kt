/*
 * Runs the given callback whenever a lazy list or lazy grid starts or stops scrolling or changes
 * its first visible item or offset. It does this by keying a LaunchedEffect on those three values;
 * any other state, or null, does nothing.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.composables

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect

/**
 * 处理滑动事件
 */
@Composable
fun HandleScrollListener(
    state: ScrollableState?,
    scrollListener: () -> Unit
) {
    when (state) {
        is LazyListState -> {
            // Any change to any key restarts the effect. So the callback runs once on first
            // composition and again each time a key changes, for example when the offset moves
            // from 0 to 12.
            LaunchedEffect(
                state.isScrollInProgress,
                state.firstVisibleItemIndex,
                state.firstVisibleItemScrollOffset
            ) {
                scrollListener()
            }
        }
        is LazyGridState -> {
            LaunchedEffect(
                state.isScrollInProgress,
                state.firstVisibleItemIndex,
                state.firstVisibleItemScrollOffset
            ) {
                scrollListener()
            }
        }
        else -> {
        }
    }
}
