/*
 * Shows a two-column grid of items from BenVideoLiveViewModel, with pull-to-refresh and load-more
 * handled by the SmartRefreshLayout. Each network response is first scanned for live-type entries
 * (notices, live items and the review head), and their count becomes the head count of the grid
 * decoration. The response then ends any pending refresh or load-more. Only when the data changed
 * does it reveal the content and replace the adapter items. A manual refresh switches load-more
 * back on before asking the view model to reload.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.common.router.newslist.INewsListModelFactory
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoLiveBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.home.LiveHomeItemDecoration
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel

import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

class BenVideoLiveHomeFragment : MvvmFragment<FragmentVideoLiveBinding, BenVideoLiveViewModel, BaseViewModel>() {

    private val liveAdapter = BenVideoLiveHomeRvAdapter()
    /**
     * Recounted from zero on every non-empty response, so it reflects only the latest list; an
     * empty or null response keeps the previous value.
     */
    private var liveItemCount = 0
    private val itemDecoration = LiveHomeItemDecoration()

    private var moduleId: String = ""
    private var newsListModelFactory: INewsListModelFactory? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Empty string when the fragment has no arguments or no "module_id" entry.
        moduleId = arguments?.getString("module_id") ?: ""
    }

    override fun getLayoutId(): Int {
        return R.layout.fragment_video_live
    }

    override fun createViewModel(): BenVideoLiveViewModel {
        return BenVideoLiveViewModel()
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // A null or empty list skips the head-count update but still falls through to finish both
        // refresh and load-more below.
        if (sender?.isNotEmpty() == true){
            liveItemCount = 0
            for (model in sender) {
                if (isLiveItem(model)) {
                    liveItemCount++
                }
            }
            // For example, a list of a notice, a live item and two plain items gives a head count
            // of 2.
            itemDecoration.setHeadCount(liveItemCount)
        }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.finishRefresh()
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.finishLoadMore()
        // Without this check, an unchanged response would still end the refresh spinner but leave
        // the current items and view state as they are.
        if (isDataUpdated) {
            showSuccess()
            liveAdapter.setItems(sender)
        }
    }

    /**
     * Plain type checks, so null and any other model type count as non-live.
     */
    private fun isLiveItem(data: BaseViewModel?): Boolean {
        return data is LiveNoticeViewModel || data is LiveViewModel || data is LiveReviewHeadModel
    }

    override fun onViewCreated() {
        // Returns before any setup if the fragment is detached, leaving the list without layout
        // manager or adapter.
        if (context == null)return
        val list = requireView().findViewById<RecyclerView>(R.id.recyclerview)!!
        list.layoutManager = GridLayoutManager(context, 2)
        list.addItemDecoration(itemDecoration)
        list.adapter = liveAdapter
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setOnLoadMoreListener { viewModel.loadNextPage() }
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setRefreshHeader(ClassicsHeader(activity))
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setOnRefreshListener { refreshData() }
        initTips(requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout), { refreshData() }, false)
    }

    private fun refreshData() {
        // Load-more is turned back on before reloading so paging can continue from the fresh first
        // page, even if it had been switched off.
        requireView().findViewById<SmartRefreshLayout>(R.id.smartLayout)!!.setEnableLoadMore(true)
        viewModel.refresh()
    }

    override fun getFragmentTag(): String = "BenLiveFragment"
}
