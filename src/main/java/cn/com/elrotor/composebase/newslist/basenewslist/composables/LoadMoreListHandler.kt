/*
 * Watches a lazy list or grid for scrolling near its end and calls a load-more callback; it also
 * draws the footer shown while loading. A derived state recomputes a near-end flag from the layout
 * info. A launched effect reads that flag through a snapshot flow and calls the callback when it
 * turns true.
 */
package cn.com.elrotor.composebase.newslist.basenewslist.composables

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import cn.com.elrotor.composebase.dimen.scaledWidthDp
import cn.com.elrotor.composebase.dimen.scaledWidthSp
import kotlinx.coroutines.flow.distinctUntilChanged

/**
 * Calls [onLoadMore] once the last visible item comes within [threshold] items of the end of the list.
 */
@Composable
fun LoadMoreListHandler(
    state: ScrollableState?,
    threshold: Int = 3,
    onLoadMore: () -> Unit
) {
    // The remember has no keys, so the state and threshold captured on first composition are used
    // for as long as this call stays in composition.
    val loadMore = remember {
        derivedStateOf {
            when (state) {
                is LazyGridState -> {
                    val layoutInfo = state.layoutInfo
                    // For example, with 20 items and a threshold of 3, last index 16 gives 17 >
                    // 17, which is false, and index 17 gives true. With no visible items the index
                    // counts as 0, so a list of 3 or fewer items is always near its end.
                    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                    (lastVisibleItem?.index
                        ?: 0) + 1 > layoutInfo.totalItemsCount - threshold
                }
                is LazyListState -> {
                    val layoutInfo = state.layoutInfo
                    val lastVisibleItem = layoutInfo.visibleItemsInfo.lastOrNull()
                    (lastVisibleItem?.index
                        ?: 0) + 1 > layoutInfo.totalItemsCount - threshold
                }
                else -> {}
            }
        }
    }
    LaunchedEffect(loadMore) {
        // For other state types the derived value is Unit, which never equals true. The
        // distinctUntilChanged step means the callback fires once per change to true, not on every
        // scroll frame.
        snapshotFlow { loadMore.value }
            .distinctUntilChanged()
            .collect { if (it == true) onLoadMore() }
    }
}

@Composable
fun loadMoreComposable() {
    // The footer fills the width and centres its text, with padding and font size in scaled width
    // units.
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        Text(
            text = "加载中，请稍候...",
            modifier = Modifier.padding(13.scaledWidthDp),
            color = Color.Black,
            fontSize = 14.scaledWidthSp,
        )
    }
}
