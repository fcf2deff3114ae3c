/*
 * Shows a news feed inside a Tips wrapper and a pull-to-refresh layout, as a single-column
 * LazyColumn when params is set with isList, or otherwise as a two-column LazyVerticalGrid. Both
 * branches read viewModel.displayList, pass each model to the caller's lazyColumnItemWrapper and
 * store their scroll state in viewModel.scrollState. The scroll listener and the load-more handler
 * read that shared scrollState. Two effects then react to isRefreshing and to isVisible: a refresh
 * posts an event, scrolls to the top and logs analytics, and a visibility change calls the
 * matching lifecycle method on the view model.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.util.Log
import android.util.Pair
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.rememberLazyGridState
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.newslist.basenewslist.composables.HandleScrollListener
import cn.com.elrotor.composebase.newslist.basenewslist.composables.LoadMoreListHandler
import cn.com.elrotor.composebase.newslist.basenewslist.composables.loadMoreComposable
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NewsListRefreshedEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.swiperefreshlayout.SwipeRefreshLayout
import cn.com.elrotor.composebase.tips.Tips

/**
 * 包含 Tips、刷新、加载更多三种状态的列表。
 * @param viewModel 列表的 ViewModel，实现「下拉刷新」「上拉加载更多」「与SwipeRefreshLayout刷新组件衔接」等核心逻辑。
 * @param params 列表请求的 url 和 classId 等参数
 * @param lazyColumnItemWrapper 用户注入的列表
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun NewsListComposable(
    paddingTop : Dp = 0.dp,
    viewModel: BaseNewsListViewModel,
    params: NewsListParams?,
    isVisible: State<ComposableStatus>,
    startNoNetworkActivity: () -> Unit,
    lazyColumnItemWrapper: @Composable (viewModel: BaseComposableModel, content: @Composable (model: BaseComposableModel) -> Unit) -> Unit,
) {
    //把组合作用域的协程交给 viewModel 使用
    val scope = rememberCoroutineScope()
    // rememberCoroutineScope keeps returning the same scope across recompositions, so this
    // repeated assignment always hands the view model one scope, which is cancelled when this
    // composable leaves the composition.
    viewModel.scopeValue = scope
    //如果有 TipsComposable，因为 NewsListParams 是可空的，所以要判空
    val showNoNetwork = if (params != null) params.showNoNetwork else false
    Tips(viewModel, true, showNoNetwork, startNoNetworkActivity = startNoNetworkActivity) {
        // refreshCount is passed as a lambda, so the layout reads getDataCount() each time it asks
        // rather than a value captured here.
        SwipeRefreshLayout(
            indicatorPadding = paddingTop,
            refreshing = viewModel.isRefreshing,
            onRefresh = {
                viewModel.refresh()
            },
            refreshCount = { viewModel.getDataCount() },
            indicator = { SwipeRefreshHeaderLambda.SwipeRefreshHeaderContent(it) }
        ) {
            //设置了NewsListParams并且为列表样式时，显示正常的LazyColumn，否则使用LazyVerticalGrid
            if (params != null && params.isList) {
                val listState = rememberLazyListState()
                // The grid branch assigns a LazyGridState to the same property, so scrollState
                // holds whichever state type the current layout uses.
                viewModel.scrollState = listState
                // The top padding equals indicatorPadding, so the first row starts at the same
                // offset as the refresh indicator.
                val contentPadding = PaddingValues(top = paddingTop)
                LazyColumn(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    state = listState,
                    contentPadding = contentPadding,
                ) {
                    viewModel.displayList.forEach { model ->
                        if (model.isStickyHeader) {
                            // Sticky headers get no key, so Compose identifies them by position.
                            stickyHeader {
                                lazyColumnItemWrapper(model) { ComposableModelLambda.ComposableModelContent(it) }
                            }
                        } else {
                            // The key joins the model key, its index in displayList and
                            // changeCount; "a::3::2" becomes "a::3::3" after changeCount
                            // increments, so the item is treated as new and its state is rebuilt.
                            item(
                                key = "${model.lazyColumnItemsKey}::${viewModel.displayList.indexOf(model)}::${viewModel.changeCount.value.toInt()}"
                            ) {
                                lazyColumnItemWrapper(model) { ComposableModelLambda2.ComposableModelContent(it) }
                            }
                        }
                        // This runs while the LazyColumn builds its item list, not when an item is
                        // composed, so every model in displayList gets the status, including
                        // off-screen ones.
                        model.composableStatus.value = isVisible.value
                    }
                    // The footer item is added after every model, whatever the list contents.
                    item(content = { LoadMoreItemLambda.run { LoadMoreItemContent() } })
                }
            } else {
                val listState = rememberLazyGridState()
                viewModel.scrollState = listState
                val contentPadding = PaddingValues(top = paddingTop)
                //LazyVerticalGrid 包裹了 2 列垂直网格
                LazyVerticalGrid(
                    modifier = Modifier.nestedScroll(rememberNestedScrollInteropConnection()),
                    state = listState,
                    columns = object : GridCells{
                        override fun Density.calculateCrossAxisCellSizes(
                            availableSize: Int,
                            spacing: Int
                        ): List<Int> {
                            // Integer division drops any odd pixel: availableSize 1081 with
                            // spacing 0 gives two 540 cells, and 1080 with spacing 10 gives 535
                            // each.
                            val itemSize = (availableSize - spacing) / 2
                            return listOf(itemSize, itemSize)
                        }
                    },
                    contentPadding = contentPadding,
                ) {
                    // A model with isTwoComposableInOneColumn takes one cell; any other model
                    // takes maxCurrentLineSpan, the cells left on the current line, so it fills a
                    // whole row only when it starts on a new one.
                    viewModel.displayList.forEach { model ->
                        item(
                            key = "${model.lazyColumnItemsKey}::${viewModel.displayList.indexOf(model)}::${viewModel.changeCount.value.toInt()}",
                            span = {
                                if (model.isTwoComposableInOneColumn) GridItemSpan(1)
                                else GridItemSpan(maxCurrentLineSpan)
                            }
                        ) {
                            lazyColumnItemWrapper(model) { ComposableModelLambda3.ComposableModelContent(it) }
                            // Unlike the list branch, the status is set only when the grid
                            // actually composes this item.
                            model.composableStatus.value = isVisible.value
                        }
                    }
                    // The footer spans the rest of the line and is empty whenever canLoadMore() is
                    // false.
                    item(
                        span = {
                            GridItemSpan(maxCurrentLineSpan)
                        }
                    ) {
                        if (viewModel.canLoadMore()) {
                            loadMoreComposable()
                        }
                    }
                }
            }
        }
        // Uses the scroll state assigned by whichever branch was composed.
        HandleScrollListener(viewModel.scrollState) {
            viewModel.onScrolled()
        }
        //滚动到底部时加载下一页
        LoadMoreListHandler(viewModel.scrollState, viewModel.getSpanCount()) {
            // A next page is requested only when both canLoadMore2() and canRefresh() allow it;
            // the analytics call throws if ComposeBaseApplication.application is null.
            if (viewModel.canLoadMore2() && viewModel.canRefresh()) {
                viewModel.loadNextPage()
                // 统计列表出现底部刷新
                if (params != null){
                    (ComposeBaseApplication.application!!.onEvent(
                        "news_list_loadmore",
                        Pair("title", params.title),
                        Pair("class_id", params.classId)
                    ))
                }
            }
        }
        // The effect restarts on each change of isRefreshing but acts only when it becomes true,
        // so finishing a refresh does nothing here.
        LaunchedEffect(key1 = viewModel.isRefreshing) {
            if (viewModel.isRefreshing) {
                //下拉刷新的时候发射事件
                RxBus.getInstance().post(NewsListRefreshedEvent())
                // Listeners receive the refresh event before the list is scrolled back to the
                // first item.
                viewModel.scrollToItem(0)
                // 统计列表出现下拉刷新
                if (params != null && viewModel.isRefreshing){
                    (ComposeBaseApplication.application!!.onEvent(
                        "news_list_refresh",
                        Pair("title", params.title),
                        Pair("class_id", params.classId)
                    ))
                }
            }
        }
        //监听 isVisible 状态的变化，将状态告知 viewModel
        LaunchedEffect(key1 = isVisible.value) {
            Log.d("NewsListComposable", "${params?.title}...isVisible = ${isVisible.value}")
            // The effect is keyed on the status value, so it runs once per change; setting the
            // same status again does not call the view model twice.
            when (isVisible.value) {
                ComposableStatus.ON_PAUSED -> {
                    viewModel.onPaused()
                }
                ComposableStatus.ON_RESUMED -> {
                    viewModel.onResumed()
                }
                // Any other status falls through to the empty branch and is only logged.
                ComposableStatus.ON_DESTROY -> {
                    viewModel.onDestroyed()
                }
                else -> {}
            }
        }
    }
}
