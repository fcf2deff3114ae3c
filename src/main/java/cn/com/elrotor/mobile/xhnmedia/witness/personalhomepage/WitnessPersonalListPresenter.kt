/*
 * The presenter creates its paging model lazily on the first load and is that model's listener, so
 * every page comes back through onLoadFinish or onLoadFail. It keeps its own running list of rows,
 * replacing it on a first page and appending later pages, and hands the whole list to the attached
 * view each time. refresh before any load falls back to load; loadMore and release do nothing
 * until the model exists. The getters read counts, paging and times straight from the model, with
 * defaults before it is made.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.presenter.BasePresenter
import cn.com.elrotor.mobile.base.presenter.BaseViewInterface
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage.model.WitnessPersonalVideoListModelV2
import java.util.ArrayList

/**
 * A user's 目击者 works (uid), or mine (no uid: pending ones too), by pages, over
 * WitnessPersonalVideoListModelV2; the view shows the rows, the end of the list and the errors.
 */
class WitnessPersonalListPresenter(private val status: String, private val uid: String = "") :
    BasePresenter<WitnessPersonalListPresenter.IWitnessListView>(), IBaseModelListener<List<BaseViewModel>> {

    interface IWitnessListView : BaseViewInterface {
        fun showItems(bean: List<BaseViewModel>?)
        fun onNoMoreData()
        fun onError(error: String?)
        fun onEmpty()
        fun onRefreshError(error: String?)
        fun onLoadMoreError(error: String?)
    }

    /**
     * Null until load(); every later call reaches it through a null-safe call and falls back to a
     * default or does nothing.
     */
    private var model: WitnessPersonalVideoListModelV2? = null
    /**
     * Rows of all pages loaded so far, in order; the same list instance goes to showItems each
     * time.
     */
    private val viewModels = ArrayList<BaseViewModel>()

    /** The first load: the model loads its first page as it is made. */
    fun load() {
        if (model == null) {
            model = if (uid.isEmpty()) WitnessPersonalVideoListModelV2(this, status)
            else WitnessPersonalVideoListModelV2(this, status, uid)
        }
    }

    fun refresh() {
        // With no model yet this starts the first load instead, so refresh may be called before
        // load.
        model?.refresh() ?: load()
    }

    fun loadMore() {
        model?.loadNextPage()
    }

    fun resume() {}

    fun release() {
        model?.clearDisposables()
    }

    fun getViewModels(): List<BaseViewModel> = viewModels

    fun getVideoList(): ArrayList<Witness> = model?.videoList ?: ArrayList()

    fun getWorksTotal(): String = model?.videoCount ?: "0"

    /** Whether the works' author is a 认证 (vip) user. */
    fun isVip(): Boolean = model?.videoList?.firstOrNull()?.isVip ?: false

    fun getRTime(): String = model?.lastTime ?: ""

    /** The last page loaded. */
    fun getPage(): Int = (model?.getCurrentPage() ?: 1) - 1

    override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
        val paging = pageResult.firstOrNull()
        // A missing paging result counts as a first page, so the rows are replaced rather than
        // appended to.
        if (paging == null || paging.isFirstPage) {
            viewModels.clear()
        }
        viewModels.addAll(data ?: emptyList())
        // Only when nothing has loaded at all does the view get onEmpty; showItems and the end
        // check are then skipped.
        if (viewModels.isEmpty()) {
            view?.onEmpty()
            return
        }
        view?.showItems(viewModels)
        // hasMore is read from the presenter's own model, not the argument; with no model the
        // comparison is false and no end notice goes out.
        if (this.model?.hasMore == false) {
            view?.onNoMoreData()
        }
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
        val paging = pageResult.firstOrNull()
        // Order matters: with no rows shown the full error wins even on a later page; otherwise a
        // first-page failure is a refresh error and any other a load-more error.
        when {
            viewModels.isEmpty() -> view?.onError(errorBean?.message)
            paging == null || paging.isFirstPage -> view?.onRefreshError(errorBean?.message)
            else -> view?.onLoadMoreError(errorBean?.message)
        }
    }
}
