/*
 * Shows one account's news items as a pull-to-refresh, load-more list, either a single column or a
 * two-column grid. The constructor stores its arguments in the fragment's arguments, and
 * createViewModel reads them back to build the view model. Refresh and load-more gestures call the
 * view model. Each network result arrives in onNetworkResponded, which stops both loading
 * indicators and hands the items to the adapter. A separate map caches view lookups by id and is
 * emptied when the view is destroyed.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentBenkePersonalListBinding

import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListRecyclerViewAdapter

/**
 * The constructor arguments are kept in the fragment's arguments, so a re-created fragment has
 * them too. They go unchanged to the view model; type also picks the layout manager in
 * onViewCreated.
 */
class BenKePersonalListFragment() :
    MvvmFragment<FragmentBenkePersonalListBinding, BenKePersonalListViewModel, BaseViewModel>() {
    constructor(accountId: String, type: Int) : this() {
        arguments = Bundle().apply {
            putString("accountId", accountId)
            putInt("type", type)
        }
    }

    /**
     * requireArguments throws if the fragment was made with the no-arg constructor and never given
     * arguments, and the !! throws if accountId is absent; both are read on each access, not once.
     */
    private val accountId: String get() = requireArguments().getString("accountId")!!
    private val type: Int get() = requireArguments().getInt("type")
    val adapter = BaseNewsListRecyclerViewAdapter(mutableListOf())
    override fun createViewModel(): BenKePersonalListViewModel {
        return BenKePersonalListViewModel(
            accountId,
            type
        )
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_benke_personal_list
    }

    /**
     * Both indicators are stopped on every response, since the caller does not say whether a
     * refresh or a load-more triggered it; items are replaced only when isDataUpdated is true, so
     * an unchanged result leaves the list as shown.
     */
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        viewDataBinding.smartRefreshLayout.finishRefresh()
        viewDataBinding.smartRefreshLayout.finishLoadMore()
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun getFragmentTag(): String {
        return "BenKePersonalListFragment"
    }

    override fun onViewCreated() {
        // Only type 0 gives a vertical list; any other value, e.g. 1 or 3, gives a two-column
        // grid.
        if (type == 0)
            viewDataBinding.recyclerView.layoutManager = LinearLayoutManager(context)
        else {
            viewDataBinding.recyclerView.layoutManager = GridLayoutManager(context, 2)

        }
        viewDataBinding.recyclerView.adapter = adapter

        viewDataBinding.smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        viewDataBinding.smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }

        // initTips is given the same refresh call that the pull gesture uses.
        initTips(viewDataBinding.smartRefreshLayout, { viewModel.refresh() }, false)
    }


    private val viewCache = mutableMapOf<Int, View>()

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns a null result when the fragment has no view or the id is not found; such misses are
     * not stored, so a later call searches again.
     */
    fun getCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = this.view?.findViewById<View>(id) ?: return null
            viewCache[id] = cachedView
        }
        return cachedView
    }

    /**
     * Emptying the cache here stops it holding views from the destroyed hierarchy; a new view is
     * then looked up afresh.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
