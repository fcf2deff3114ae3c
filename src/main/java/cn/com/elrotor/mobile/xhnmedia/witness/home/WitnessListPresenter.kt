/*
 * Keeps one category's grid rows and drives WitnessVideoListModelV2 for them. The model reports
 * each page back through onLoadFinish or onLoadFail, with PagingResult telling a first page from a
 * next one. The view is told whether to show rows, an empty state, the end of the list, or one of
 * three kinds of error.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.xhnmedia.witness.home.models.WitnessVideoListModelV2

/**
 * One category's witness grid over WitnessVideoListModelV2: the first page replaces the rows, each
 * next page adds to them; an empty next page is the end.
 */
class WitnessListPresenter(private val classId: String) : BasePresenter<WitnessListPresenter.IWitnessListView>(),
    IBaseModelListener<List<BaseViewModel>> {

    interface IWitnessListView : BaseViewInterface {
        fun showItems(viewModels: List<BaseViewModel>?)
        fun onLoadError(error: String?)
        fun onNoMoreData()
        fun onRefreshError(error: String?)
        fun onLoadMoreError(error: String?)
        fun showEmptyState()
    }

    private val viewModels = ArrayList<BaseViewModel>()
    private var model: WitnessVideoListModelV2? = null
    private var order = WitnessHomePresenter.DEFAULT_ORDER
    /**
     * The time of the last refresh, in whole seconds.
     */
    private var rTime = System.currentTimeMillis() / 1000

    /** The first load: the model reads its cached first page, then loads it. */
    fun load() {
        // Creating the model starts the first load, so calling load again does nothing.
        if (model == null) {
            model = WitnessVideoListModelV2(this, classId)
        }
    }

    /** Loads the first page again, in the current order. */
    fun refresh() {
        // changeFilter reloads the first page with the current order; with no model yet this falls
        // back to load().
        rTime = System.currentTimeMillis() / 1000
        model?.changeFilter(classId, order) ?: load()
    }

    fun loadMore() {
        model?.loadNextPage()
    }

    fun getViewModels(): List<BaseViewModel> = viewModels

    fun getClassId(): String = classId

    fun getOrder(): String = order

    /**
     * Only stored; it takes effect at the next refresh.
     */
    fun setOrder(order: String) {
        this.order = order
    }

    /** The page the next load asks for. */
    fun getPage(): Int = model?.getCurrentPage() ?: 1

    fun getRTime(): Long = rTime

    /**
     * A copy of the model's videos, or empty before the first load.
     */
    fun getVideoList(): ArrayList<Witness> = ArrayList(model?.witnesses ?: emptyList())

    fun destroy() {
        model?.clearDisposables()
    }

    fun resume() {
    }

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
        // A result without PagingResult counts as a first page, which clears the rows.
        val firstPage = pageResult.firstOrNull()?.isFirstPage ?: true
        if (firstPage) {
            viewModels.clear()
        }
        // An empty next page keeps the rows and only signals the end. An empty first page leaves
        // no rows and leads to showEmptyState below.
        if (!firstPage && data.isNullOrEmpty()) {
            view?.onNoMoreData()
            return
        }
        data?.let { viewModels.addAll(it) }
        if (viewModels.isEmpty()) {
            view?.showEmptyState()
        } else {
            view?.showItems(viewModels)
        }
    }

    /**
     * Rows are never cleared on failure. A next page fails as load-more; a first page fails as
     * refresh when no rows exist, else as load, with the old rows kept.
     */
    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
        val firstPage = pageResult.firstOrNull()?.isFirstPage ?: true
        when {
            !firstPage -> view?.onLoadMoreError(errorBean?.message)
            viewModels.isEmpty() -> view?.onRefreshError(errorBean?.message)
            else -> view?.onLoadError(errorBean?.message)
        }
    }
}
