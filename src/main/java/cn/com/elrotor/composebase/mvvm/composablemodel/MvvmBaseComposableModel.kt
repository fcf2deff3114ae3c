/*
 * Adapts a paged or unpaged data model to Compose state for a list screen. The model, made by the
 * subclass through createModel, reports back through onLoadFinish and onLoadFail. Those callbacks
 * rebuild mainList (main model rows only) and displayList (rows the screen shows), and set
 * viewStatus, the error text and the refresh flag. Subclasses can merge rows from other sources
 * with the addOtherModelsData helpers, which rebuild displayList from mainList each time. The
 * class is also a lifecycle observer and may refresh on resume when the list is empty.
 */
package cn.com.elrotor.composebase.mvvm.composablemodel

import android.os.Handler
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

abstract class MvvmBaseComposableModel<D : BaseComposableModel>(
    savedStateHandle: SavedStateHandle?
) : ViewModel(), IBaseModelListener<List<D>>,
    LifecycleObserver {
    /**
     * onLoadFinish compares the reporting model to this reference by identity, so only callbacks
     * from this model change the lists.
     */
    protected var model: MvvmBaseModel<*, *>? = null
    /**
     * Set to false by refresh and loadNextPage, and to true when any load finishes or fails.
     */
    private var loadFinished = false

    /**
     * 所见之所得的数据集
     * 包括了otherModels合并后的数据
     */
    val displayList = mutableStateListOf<D>()

    /**
     * 仅主Model的列表
     */
    private val mainList = mutableStateListOf<D>()

    /**
     * onResume does not auto-refresh while this is still LOADING, so the first load is not started
     * twice.
     */
    val viewStatus: MutableState<ViewStatus> = mutableStateOf(ViewStatus.LOADING)


    private val refreshing = mutableStateOf(false);

    var isRefreshing: Boolean
        get() {
            return refreshing.value
        }
        set(value) {
            refreshing.value = value
        }

    /**
     * Set by refresh only after the model has been asked to refresh; a refresh started from
     * onResume does not update it.
     */
    var lastRefreshTime = System.currentTimeMillis();

    // 刷新状态至少保持1秒，避免刷新指示一闪而过
    private fun scheduleStopRefreshing() {
        // For example, if 400 ms have passed since lastRefreshTime, the flag is cleared after 1000
        // - 400 = 600 ms.
        if (System.currentTimeMillis() - lastRefreshTime > 1000) {
            isRefreshing = false;
        } else {
            Handler().postDelayed({
                isRefreshing = false
            }, 1000 - (System.currentTimeMillis() - lastRefreshTime));
        }
    }

    /**
     * Only removeBaseViewModel increments this, so observers can react to a row removal.
     */
    val changeCount = mutableStateOf(0)

    protected var isLoadFinished: Boolean
        get() {
            return loadFinished
        }
        set(value) {
            loadFinished = value
        }

    protected var savedState = savedStateHandle;

    var errorMessage: String

    init {
        viewStatus.value = ViewStatus.LOADING;
        errorMessage = ""
        // The model is created on the main thread after a 10 ms delay, once the subclass is built
        // (its fields, such as the list parameters, are set by then), so it stays null at first;
        // until then refresh() and loadNextPage() do nothing.
        GlobalScope.launch(Dispatchers.Main) {
            delay(10);
            model = createModel();
        }
    }

    protected open fun onReset() {}

    abstract fun createModel(): MvvmBaseModel<*, *>

    protected fun removeItemFromOtherModels(baseViewModel: BaseComposableModel?) {}
    open fun removeBaseViewModel(baseViewModel: BaseComposableModel?) {
        // The item is removed from both lists so a later rebuild from mainList does not bring it
        // back.
        if (displayList.indexOf(baseViewModel) >= 0) {
            displayList.remove(baseViewModel)
        }
        if (mainList.indexOf(baseViewModel) >= 0) {
            mainList.remove(baseViewModel)
        }
        changeCount.value++;
    }

    fun canLoadMore(): Boolean {
        return model?.isLoading() == true;
    }

    fun loadNextPage() {
        loadFinished = false;
        model?.loadNextPage();
    }

    protected fun isMainModelEmpty(): Boolean {
        return mainList.size == 0
    }

    /**
     * 各其它Models是否返回，决定view是否显示empty页面
     */
    protected fun otherModelsReturned(): Boolean {
        return true;
    }

    /**
     * 主Model的数据在前，其它Models的数据追加在后
     */
    protected fun addOtherModelsDataToBottom(otherModelsDataList: List<D>?) {
        // The list is rebuilt from mainList, so earlier extra rows are dropped rather than added
        // twice; the argument must not be null.
        displayList.clear()
        displayList.addAll(mainList)
        displayList.addAll(otherModelsDataList!!)

        if (displayList.size > 0) {
            viewStatus.value = ViewStatus.SHOW_CONTENT
        } else if (otherModelsReturned()) {
            viewStatus.value = ViewStatus.EMPTY
        }
        // Each row is given its index in displayList, so items can find their place in the lazy
        // column.
        for (vm in displayList) vm.positionInLazyColumn.value = displayList.indexOf(vm)
    }

    /**
     * 重写该方法，
     * 在[displayList]被clear()后接着添加其它Models的数据。
     */
    protected open fun addOtherModelsDataAfterWholeListCleared() {}

    /**
     * 其它Models的数据在前，主Model的数据在后
     */
    protected fun addOtherModelsDataToTop(otherModelsDataList: List<D>?) {
        displayList.clear()
        displayList.addAll(otherModelsDataList!!)
        displayList.addAll(mainList)
        if (displayList.size > 0) {
            viewStatus.value = ViewStatus.SHOW_CONTENT
        } else if (otherModelsReturned()) {
            viewStatus.value = ViewStatus.EMPTY
        }

        for (vm in displayList) vm.positionInLazyColumn.value = displayList.indexOf(vm)
    }
    /**
     * Rebuilds displayList from mainList alone but does not renumber the rows.
     */
    protected fun clearOtherModelsData() {
        displayList.clear()
        displayList.addAll(mainList)

        if (displayList.size > 0) {
            viewStatus.value = ViewStatus.SHOW_CONTENT
        } else if (otherModelsReturned()) {
            viewStatus.value = ViewStatus.EMPTY
        }
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<D>?, vararg pagingResult: PagingResult) {
        // Callbacks from any other model skip the list updates below, but rows are still
        // renumbered and the refresh flag is still cleared.
        if (model === this.model) {//代表主Model的回调
            if (model!!.isPaging()) {//分页
                // An empty first page clears both lists. An empty later page only marks loading
                // done and returns, so the status, renumbering and refresh handling below are
                // skipped.
                if (pagingResult[0] != null && pagingResult[0]!!.isEmpty) {
                    if (pagingResult[0] != null && pagingResult[0]!!.isFirstPage) {
                        mainList.clear()
                        displayList.clear()
                        loadFinished = true;
                        addOtherModelsDataAfterWholeListCleared();
                    } else {
                        loadFinished = true;
                        return;
                    }
                } else if (pagingResult[0] != null && pagingResult[0]!!.isFirstPage) { //刷新
                    mainList.clear()
                    data?.let { mainList.addAll(it) }
                    displayList.clear()
                    data?.let { displayList.addAll(it) }
                    loadFinished = true;
                    addOtherModelsDataAfterWholeListCleared();
                } else {
                    if (data != null) {
                        mainList.addAll(data);
                    }
                    if (data != null) {
                        displayList.addAll(data)
                    }
                    loadFinished = true;
                }

                if (displayList.size > 0) {
                    viewStatus.value = ViewStatus.SHOW_CONTENT
                } else if (otherModelsReturned()) {
                    viewStatus.value = ViewStatus.EMPTY
                }

            } else {//非分页
                mainList.clear()
                data?.let { mainList.addAll(it) }
                displayList.clear()
                data?.let { displayList.addAll(it) }
                loadFinished = true;
                addOtherModelsDataAfterWholeListCleared();
                viewStatus.value = ViewStatus.SHOW_CONTENT;
            }

        }

        for (vm in displayList) vm.positionInLazyColumn.value = displayList.indexOf(vm)


        scheduleStopRefreshing()
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pagingResult: PagingResult) {
        // A null error bean or message becomes an empty string.
        handleApiError(errorBean?.message ?: "");
        loadFinished = true;
        scheduleStopRefreshing()
    }

    protected fun handleApiError(errorMessage: String) {
        this.errorMessage = errorMessage;
        // With no rows on screen, the failure is shown as a refresh error. Otherwise the rows
        // already shown stay visible.
        if (displayList.isEmpty()) {
            viewStatus.value = ViewStatus.REFRESH_ERROR
        } else {//列表已有数据时只算加载更多失败，不影响之前数据
            viewStatus.value = ViewStatus.LOAD_MORE_FAILED
        }
    }


    protected open fun onRefresh() {}

    /**
     * The refreshing flag is set even while the model is still null, which happens in the first 10
     * ms.
     */
    fun refresh() {
        isRefreshing = true
        loadFinished = false;
        if (model != null) {
            model!!.refresh();
            // The onRefresh hook runs after the model has been asked to reload.
            onRefresh();
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    override fun onCleared() {
        model?.clearDisposables();
    }

    /**
     * 在[onResume]中，如果列表为空，返回true表示会自动刷新列表。
     */
    open fun isAutoRefreshAfterResume(): Boolean {
        return true;
    }


    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        // An empty list is refreshed again if the subclass allows it. A non-empty list resets any
        // error or empty status back to SHOW_CONTENT.
        if (displayList.size == 0) {//列表为空时，根据标记刷新列表
            if (isAutoRefreshAfterResume() && viewStatus.value != ViewStatus.LOADING) {
                model?.refresh()
            }
        } else {
            viewStatus.value = ViewStatus.SHOW_CONTENT
        }
    }
}
