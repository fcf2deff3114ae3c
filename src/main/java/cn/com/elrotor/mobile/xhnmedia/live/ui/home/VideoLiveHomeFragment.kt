/*
 * Shows the live home list in a two-column grid with pull-to-refresh and load-more. The module id
 * arrives in the arguments, is read in onAttach and handed to the VideoLiveViewModel. Each network
 * response recounts the header rows for the item decoration, ends any refresh or load-more
 * animation and, when the data changed, pushes the list into the adapter.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmFragment
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.FragmentVideoLiveBinding
import cn.com.elrotor.mobile.xhnmedia.live.views.live.LiveViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.notice.LiveNoticeViewModel
import cn.com.elrotor.mobile.xhnmedia.live.views.review.LiveReviewHeadModel
import com.scwang.smartrefresh.layout.api.RefreshLayout
import kotlinx.android.synthetic.main.fragment_video_live.*

class VideoLiveHomeFragment : MvvmFragment<FragmentVideoLiveBinding, VideoLiveViewModel, BaseViewModel>() {

    private var liveItemCount = 0
    override fun getFragmentTag(): String = "LiveFragment"
    override fun getLayoutId(): Int = R.layout.fragment_video_live
    override fun createViewModel(): VideoLiveViewModel {
        // moduleId is only set in onAttach, so the view model gets the id only when this is called
        // after attach; before that it gets an empty string.
        return VideoLiveViewModel(moduleId)
    }

    private var moduleId:String = ""

    override fun onAttach(context: Context) {
        super.onAttach(context);
        moduleId = arguments?.getString("module_id").orEmpty()
    }

    private val adapter = VideoLiveHomeRvAdapter()
    private val itemDecoration = LiveHomeItemDecoration()

    // Header rows (notice, live and review head) counted for the item decoration
    private fun isLiveItem(data: BaseViewModel?): Boolean {
        return when (data) {
            is LiveNoticeViewModel -> true
            is LiveViewModel -> true
            is LiveReviewHeadModel -> true
            else -> false
        }
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // On a null or empty list the count is left as it was, so the decoration keeps its last
        // head count.
        if (sender.isNullOrEmpty().not()) {
            liveItemCount = 0
            sender?.forEach {
                if (isLiveItem(it)) {
                    liveItemCount++
                }
            }
            // Example: a list of notice, live, review head and two review items gives a head count
            // of 3.
            itemDecoration.setHeadCount(liveItemCount)
        }
        // Both are called on every response so whichever animation started the request stops, even
        // when nothing changed.
        smartLayout.finishRefresh()
        smartLayout.finishLoadMore()
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)

        }
    }

    override fun onViewCreated() {
        if (context == null) {
            return
        }
        recyclerview.layoutManager = GridLayoutManager(context, 2)
        recyclerview.addItemDecoration(itemDecoration)
        recyclerview.adapter = adapter
        smartLayout.setOnLoadMoreListener { layout -> onLoadMore(layout) }
        smartLayout.setOnRefreshListener { layout -> onRefresh(layout) }
        initTips(smartLayout, { onRetry() }, false)
    }

    private fun onLoadMore(layout: RefreshLayout) {
        viewModel.loadNextPage()
    }

    private fun onRefresh(layout: RefreshLayout) {
        refreshData()
    }

    private fun onRetry() {
        refreshData()
    }

    private fun refreshData() {
        smartLayout.setEnableLoadMore(true)
        viewModel.refresh()
    }
}
