/*
 * Drives a Compose news list from a lazy list or grid scroll state. It copies the scroll position
 * into each displayed item's visibility flags, reports each item as viewed once per router id, and
 * posts scroll events on RxBus. onResumed, onPaused and onDestroyed set the list's and items'
 * statuses, and resume and pause register and unregister this model on the bus for the refresh and
 * remove handlers. The host must set scrollState and scopeValue before onScrolled or scrollToItem
 * run, because both are read with !!. Subclasses supply loadData, which onScrolled calls once
 * scrolling has stopped.
 */
package cn.com.elrotor.composebase.newslist.basenewslist

import android.annotation.SuppressLint
import android.util.Pair

import androidx.compose.foundation.gestures.ScrollableState
import androidx.compose.foundation.lazy.LazyListItemInfo
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.grid.LazyGridItemInfo
import androidx.compose.foundation.lazy.grid.LazyGridState
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.SavedStateHandle

import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.composablemodel.MvvmBaseComposableModel
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.RemoveRecyclerviewItemEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.ListScrollEvent
import cn.com.elrotor.composebase.newslist.basenewslist.events.send.NoVideoItemVisibleEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

abstract class BaseNewsListViewModel(savedStateHandle: SavedStateHandle?) : MvvmBaseComposableModel<BaseComposableModel>(savedStateHandle) {
    /**
     * Read in init from saved state under "NewsListFragmentParams". sendNewsViewEvent reads its
     * title with !!, so a missing entry throws there and the catch drops the report.
     */
    protected var params: NewsListParams? = null
    val status = mutableStateOf(ComposableStatus.ON_CREATE)
    var scrollState: ScrollableState? = null
    private var scope: CoroutineScope? = null
    /**
     * Router ids already reported as viewed. Nothing here clears it, so each id is reported at
     * most once while this model lives.
     */
    private val routerIds = ArrayList<String>()
     open fun getSpanCount(): Int {
         return 3
     }

    open fun getHeaderItemCount(): Int {
        return 0
    }

    init {
        params = savedStateHandle?.get<NewsListParams>("NewsListFragmentParams")

    }

    /**
     * Returns 0 when there is no scroll state or it is neither a lazy list nor a lazy grid.
     */
    fun getFirstVisibleItemIndex(): Int {
        return when (val l = scrollState) {
            is LazyGridState -> l.firstVisibleItemIndex
            is LazyListState -> l.firstVisibleItemIndex
            else -> 0
        }
    }

    /**
     * Each when returns early for any other state type, so every item's flags keep their old
     * values.
     */
    private fun updateVisibleItems() {
        val firstVisibleItemIndex = when (val l = scrollState) {
            is LazyGridState -> l.firstVisibleItemIndex
            is LazyListState -> l.firstVisibleItemIndex
            else -> return
        }

        // First index plus the number of visible items, e.g. first 5 with 4 visible gives 9. The
        // check below treats this bound as exclusive.
        val lastVisibleItemIndex = when (val l = scrollState) {
            is LazyGridState -> l.firstVisibleItemIndex + l.layoutInfo.visibleItemsInfo.size
            is LazyListState -> l.firstVisibleItemIndex + l.layoutInfo.visibleItemsInfo.size
            else -> return
        }

        // Pixels by which the first visible item is scrolled past its start.
        val firstVisibleItemScrollOffset = when (val l = scrollState) {
            is LazyGridState -> l.firstVisibleItemScrollOffset
            is LazyListState -> l.firstVisibleItemScrollOffset
            else -> return
        }

        scrollState?.let {
            // An offset over 400 pixels moves the fully visible index to the next item. For
            // example, first index 5 with offset 450 gives 6, while offset 400 keeps 5.
            val firstCompletelyVisibleIndex = if (firstVisibleItemScrollOffset > 400) {
                firstVisibleItemIndex + 1
            } else {
                firstVisibleItemIndex
            }

            for (item: BaseComposableModel in this.displayList) {
                // Each item's position comes from indexOf, which returns the first equal entry.
                // With first 5 and bound 9, positions 5 through 8 are marked visible.
                item.isVisible.value = firstVisibleItemIndex <= this.displayList.indexOf(item) && this.displayList.indexOf(item) < lastVisibleItemIndex
                // The size checks keep get from throwing when the layout index lies past
                // displayList. In that case these flags keep their previous values.
                if (firstVisibleItemIndex < this.displayList.size) {
                    item.isFirstVisibleItemInLazyColumn.value = this.displayList.get(firstVisibleItemIndex) == item
                }
                if (firstCompletelyVisibleIndex < this.displayList.size) {
                    item.isFirstCompletelyVisibleItemInLazyColumn.value = this.displayList.get(firstCompletelyVisibleIndex) == item
                }
            }
        }
    }

    @Subscribe
    open fun onNewsButtonRefreshEvent(@Suppress("UNUSED_PARAMETER") event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        // Only a resumed list reacts: it jumps to the top and then refreshes.
        if (status.value == ComposableStatus.ON_RESUMED) {
            scrollToItem(0)
            refresh()
        }
    }

    @Subscribe
    open fun onRemoveRecyclerviewItem(event: RemoveRecyclerviewItemEvent) {
        this.removeBaseViewModel(event.baseUUID)
    }

    /**
     * The coroutine scope that scrollToItem launches into. The host composable sets it.
     */
    var scopeValue: CoroutineScope?
        get() = scope
        set(value) {
            scope = value
        }


    /**
     * Scrolls to the item at offset 0 inside scopeValue, which must be non-null. Any other state
     * type launches a coroutine that does nothing.
     */
    fun scrollToItem(index: Int) {
        scopeValue!!.launch {
            when (val l = scrollState) {
                is LazyGridState -> l.scrollToItem(index, 0)
                is LazyListState -> l.scrollToItem(index, 0)
            }
        }
    }

    fun onDestroyed() {
        status.value = ComposableStatus.ON_DESTROY
        for (item1 in this.displayList) {
            item1.composableStatus.value = ComposableStatus.ON_DESTROY
        }
        // Without a scroll state, updateVisibleItems returns early and getFirstVisibleItemIndex
        // reports 0.
        this.scrollState = null
    }

    fun onPaused() {
        // Pausing clears every visibility flag, so no item still counts as on screen while the
        // list is hidden.
        RxBus.getInstance().unregister(this)
        status.value = ComposableStatus.ON_PAUSED
        for (item1 in this.displayList) {
            item1.composableStatus.value = ComposableStatus.ON_PAUSED
            item1.isVisible.value = false
            item1.isFirstVisibleItemInLazyColumn.value = false
            item1.isFirstCompletelyVisibleItemInLazyColumn.value = false
        }
    }

    open fun onResumed() {
        RxBus.getInstance().register(this)
        status.value = ComposableStatus.ON_RESUMED
        // Visibility is recomputed before the items are switched to resumed, so they resume with
        // current flags.
        updateVisibleItems()
        for (item1 in this.displayList) {
            item1.composableStatus.value = ComposableStatus.ON_RESUMED
        }
    }

    fun onScrolled() {

        if (displayList != null && displayList.size > 0) {
            // Items are marked viewed and events posted only while a scroll is in progress, not on
            // idle layout passes.
            if (scrollState!!.isScrollInProgress) {
                var nNVisibleItem = false
                val visibleItemIndices = this.visibleItemIndices
                for (index in visibleItemIndices) {
                    this.markItemViewed(index)
                    if (index < this.displayList.size && this.displayList.get(index).isVideoViewModel) {
                        nNVisibleItem = true
                    }
                }

                // Posted when none of the visible indices holds a video item. ListScrollEvent
                // follows after every in-progress pass.
                if (!nNVisibleItem) {
                    RxBus.getInstance().post(NoVideoItemVisibleEvent())
                }
                updateVisibleItems()
                RxBus.getInstance().post(ListScrollEvent())
            }
        }

        //检测数据加载

        if (!scrollState!!.isScrollInProgress) {
            // Loading is checked only when the scroll has come to rest.
            loadData()
        }

    }

    protected abstract fun loadData()

    @SuppressLint("CheckResult")
    open fun markItemViewed(index: Int) {
        // Items with an empty router id or one already in routerIds are skipped. The report for a
        // new id runs on the io scheduler.
        if (index < this.displayList.size) {
            val routerId: String = this.displayList.get(index).baseRouterId
            val classId: String = this.displayList.get(index).baseRouterClassId
            if (!routerId.isNullOrEmpty() && !routerIds.contains(routerId)) {
                this.routerIds.add(routerId)
                val viewModel = this
                Observable.just(routerId).observeOn(Schedulers.io()).subscribe { oid: String? -> this.sendNewsViewEvent(viewModel, classId, routerId, oid) }
            }
        }
    }

    /**
     * How many items the last refresh brought; the refresh header shows its result while it is above 0.
     */
    open fun getDataCount(): Int {
        return 0
    }

    fun canLoadMore2(): Boolean {
        return true
    }

    fun canRefresh(): Boolean {
        return true
    }

    /**
     * Indices are taken from the current layout info in the order the layout lists them. The list
     * is empty for other state types.
     */
    protected val visibleItemIndices: List<Int>
        get() {
            val visibleItemIndices: MutableList<Int> = java.util.ArrayList()
            val state = scrollState
            if (state is LazyGridState) {
                for (item: LazyGridItemInfo in state.layoutInfo.visibleItemsInfo) {
                    visibleItemIndices.add(item.index)
                }
            } else if (state is LazyListState) {
                for (item: LazyListItemInfo in state.layoutInfo.visibleItemsInfo) {
                    visibleItemIndices.add(item.index)
                }
            }
            return visibleItemIndices
        }

    /**
     * oid is the router id passed through Observable.just. A value with semicolons sends one
     * news_view event per part, skipping "-1" parts; for example, "12;-1;34" reports 12 and 34.
     * Any exception, such as a null params or application, is caught and dropped.
     */
    private fun sendNewsViewEvent(viewModel: BaseNewsListViewModel, classId: String, routerId: String, oid: String?) {
        try {
            if (oid?.contains(";") == true) {
                val newsIdSplit = oid.split(";").toTypedArray()
                val count = newsIdSplit.size
                for (i in 0 until count) {
                    if (!"-1".equals(newsIdSplit[i], ignoreCase = true)) {
                        val application = ComposeBaseApplication.application!!
                        val pairs = arrayOf<Pair<String, Any>?>(
                            Pair("title", viewModel.params!!.title), Pair("news_id", newsIdSplit[i]), Pair("class_id", classId)
                        )
                        application.onEvent("news_view", *pairs)
                    }
                }
            } else {
                val app = ComposeBaseApplication.application!!
                val pairs = arrayOf<Pair<String, Any>?>(Pair("title", viewModel.params!!.title), Pair("news_id", routerId), Pair("class_id", classId))
                app.onEvent("news_view", *pairs)
            }
        } catch (e: Exception) {
        }
    }
}
