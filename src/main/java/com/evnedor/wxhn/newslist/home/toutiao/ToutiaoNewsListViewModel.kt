/*
 * Drives the headline news list and the state of the bottom news button through `RxBus` events.
 * After each paged load, it finds the list card that holds exactly 28 items. It counts how many of
 * that card's news ids were not in the previous load, then sets `hasNewItems` and `listcardIndex`
 * and writes a count title on the card. Tapping the bottom news button scrolls to that card when
 * new items are pending, and otherwise scrolls to the top and refreshes. Resuming on the home page
 * reposts the button state and refreshes after 30 minutes. `createModel` needs `params` to be set
 * first.
 */
package com.evnedor.wxhn.newslist.home.toutiao

import android.widget.Toast
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.composebase.mvvm.composablemodel.BaseComposableModel
import cn.com.elrotor.composebase.mvvm.composablemodel.ComposableStatus
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.newslist.basenewslist.BaseNewsListViewModel
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.listcard.ListcardViewModel

class ToutiaoNewsListViewModel(savedStateHandle: SavedStateHandle?) : BaseNewsListViewModel(savedStateHandle) {
    companion object {
        private const val TAG = "ToutiaoNewsListVM"
    }

    /**
     * This starts empty, so on the first load every id counts as new. The size check in
     * `onLoadFinish` keeps that first load from being announced.
     */
    private var lastNewsIds:List<String>? = arrayListOf<String>()
    /**
     * This stays -1 until a 28-item card is found. `hasNewItems` only becomes true in the same
     * step that sets it.
     */
    var listcardIndex = -1
    var hasNewItems = false

    @Subscribe
    override fun onNewsButtonRefreshEvent(event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        // Taps are ignored unless this list is currently resumed.
        if (status.value == ComposableStatus.ON_RESUMED) {
            // While `canLoadMore()` is true, the tap only shows a toast and does nothing else.
            if (canLoadMore()) {
                Toast.makeText(ComposeBaseApplication.application, R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show()
                return
            }
            if (hasNewItems) {
                // New items are pending, so the tap jumps to the card and clears the flag. It then
                // tells the button there is nothing new.
                scrollToItem(listcardIndex)
                hasNewItems = false
                RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true, false,"ComposeToutiao"))
            } else {
                // With nothing new, the tap scrolls to the top and then reloads.
                scrollToItem(0)
                if (canLoadMore()) {
                    Toast.makeText(ComposeBaseApplication.application,
                        R.string.refreshing_please_wait, Toast.LENGTH_SHORT).show()
                    RxBus.getInstance().post(
                        MainActivityBottomItemNewsButtonUpdateEvent(
                            true
                        )
                    )
                } else{
                    refresh()
                }
            }
        }
    }

    override fun onResumed() {
        super.onResumed()
        params?.let { params ->
            if(params.isHomePage) {
                RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(getFirstVisibleItemIndex() > 0 || hasNewItems, hasNewItems,"ComposeToutiaonewsList"))
                // 超过30分钟自动刷新
                if (System.currentTimeMillis() - lastRefreshTime > 1800000L) {
                    refresh()
                }
            }
        }
    }

    override fun createModel(): MvvmBaseModel<*, *> {
        // params must be set before the model is created. A null value throws here.
        params!!.let {
            // Passing `viewModelScope` ties the model's coroutines to this ViewModel's lifetime.
            // The cast lets the base model call back into this class with converted lists.
            return TouTiaoModelForXhnRmt(this as IBaseModelListener<List<BaseViewModel>>, it.classId, viewModelScope)
        }
    }

    override fun loadData() {
        // If the card's index is among the visible items, the user is looking at it, so the
        // new-items flag is cleared.
        visibleItemIndices.forEach {
            if (listcardIndex == it) {
                hasNewItems = false
            }
        }
        if (status.value == ComposableStatus.ON_RESUMED) {
            // The first argument is true when the list is scrolled past the top or has new items
            // pending. The second argument carries `hasNewItems` itself.
            RxBus.getInstance().post(
                MainActivityBottomItemNewsButtonUpdateEvent(
                    getFirstVisibleItemIndex() > 0 || hasNewItems,
                    hasNewItems,"ComposeToutiaoTakeActionAfterScrollStopped")
            )
        }
    }

    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<BaseComposableModel>?,
        vararg pagingResult: PagingResult
    ) {
        super.onLoadFinish(model, data, *pagingResult)

        if (data != null) {
            // Comparison only runs when the load came with paging results.
            if(pagingResult.size > 0) {
                data.forEach {
                    // Only a `ListcardViewModel` holding exactly 28 items counts. If several
                    // match, the last one sets `listcardIndex`, and `indexOf` finds the first
                    // element equal to it.
                    if (it is ListcardViewModel && it.itemCount == 28 ) {
                        listcardIndex = data.indexOf(it)
                        val newsIds = ArrayList<String>()
                        it.items.forEach {
                            newsIds.add(it.router.newsId)
                        }

                        // If the previous ids were [a, b, c] and the new ones are [b, c, d, e],
                        // the count is 2 and the title reads "更新了2篇新闻".
                        val newRefreshNewsCount = newsIds.count {
                            !(lastNewsIds!!.contains(it))
                        }

                        // An announcement needs new ids, a non-empty previous list and a resumed
                        // screen. Otherwise the title is cleared and the flag reset.
                        if (newRefreshNewsCount > 0 && lastNewsIds!!.size > 0  && status.value == ComposableStatus.ON_RESUMED) {
                            RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true, true,"ComposeToutiaoNewsListViewModel"))
                            hasNewItems = true
                            it.titleLiveData.postValue("更新了" + newRefreshNewsCount + "篇新闻")
                        } else {
                            hasNewItems = false
                            it.titleLiveData.postValue("")
                            RxBus.getInstance().post(MainActivityBottomItemNewsButtonUpdateEvent(true))
                        }
                        // The current ids become the baseline for the next load's comparison, even
                        // when nothing was announced.
                        lastNewsIds = newsIds
                    }
                }
            }
        }
    }
}
