/*
 * Shows a two-column grid of witness videos for one class id, with WitnessListPresenter doing the
 * loading. init sets up the refresh layout, the grid and the loading tips, then binds RxBus, and
 * the setup of the loading tips starts the first load. The presenter answers through the
 * IWitnessListView callbacks, which fill the adapter, finish refresh or load-more, or show error
 * and empty states. Pull-down reloads and re-enables load-more, pull-up calls presenter.loadMore,
 * and onNoMoreData turns load-more off. Tapping an item opens WitnessDetailActivity with the
 * presenter's paging state, and scroll stops or visibility changes post WitnessSubmitStateEvent.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.content.Intent
import android.text.TextUtils
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.rxbusevent.DislikeEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessSubmitStateEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import kotlinx.android.synthetic.main.fragment_witness_list.*

class WitnessListFragment : BaseMvpFragment<WitnessListPresenter>(), WitnessListPresenter.IWitnessListView,
    IVideoClicked {
    // Null until initRecyclerView runs; setUserVisibleHint can be called before the view exists,
    // so postSubmitState checks for null.
    private var layoutManager: GridLayoutManager? = null

    // Assigned in initRecyclerView, so showItems must not run before init.
    private lateinit var mWitnessHomeRecyclerViewAdapter: WitnessHomeRecyclerViewAdapter

    // Pull-up handler: it calls presenter.loadMore, not a refresh.
    private fun refreshList(fragment: WitnessListFragment, layout1: RefreshLayout) {
        fragment.presenter.loadMore()
    }

    /**
     * 根据列表首个可见项的位置发送投稿状态事件
     */
    private fun postSubmitState() {
        // Only the fragment the user sees posts, so hidden pages do not change the state.
        if (layoutManager != null && userVisibleHint) {
            // Positions 0 and 1 form the first row of the two-column grid. A first visible
            // position of 1 posts 1, and a position of 2 posts 0.
            if (layoutManager!!.findFirstVisibleItemPosition() <= 1) {
                RxBus.getInstance().post(WitnessSubmitStateEvent(1))
            } else {
                RxBus.getInstance().post(WitnessSubmitStateEvent(0))
            }
        }
    }

    override fun init() {

        initRefreshLayout()
        initRecyclerView()
        initLoadingTips()
        bindRxBus()
    }

    private fun initLoadingTips() {
        val fragment = this
        // The retry action of the tips calls presenter.refresh.
        initTips(mSmartRefreshLayout, { fragment.retryLoad(fragment) })
        // The first load uses presenter.load.
        presenter.load()
    }

    private fun retryLoad(fragment: WitnessListFragment) {
        fragment.presenter.refresh()
    }

    override fun createPresenter(): WitnessListPresenter {
        // A missing arguments bundle or a missing classId both give "0".
        val classId = arguments?.getString("classId") ?: "0"
        return WitnessListPresenter(classId)
    }

    private fun initRecyclerView() {
        layoutManager = GridLayoutManager(context, 2)
        mRecyclerView.layoutManager = layoutManager
        // The second argument matches the grid's span count of 2.
        mRecyclerView.addItemDecoration(
            WitnessHomeItemDecoration(
                mContext.resources.getDimensionPixelOffset(R.dimen.x2),
                2
            )
        )
        // This fragment is passed as the IVideoClicked handler; showItems replaces the items
        // later.
        mWitnessHomeRecyclerViewAdapter = WitnessHomeRecyclerViewAdapter(presenter.getViewModels(),this)
        mRecyclerView.adapter =mWitnessHomeRecyclerViewAdapter
        mRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    postSubmitState()
                }
            }
        })
        // Posted once after setup so the state matches the starting scroll position.
        postSubmitState()
    }

    private fun initRefreshLayout() {
        val fragment = this
        mSmartRefreshLayout.setOnRefreshListener { layout2 ->
            fragment.loadMoreList(
                fragment,
                layout2
            )
        }
        mSmartRefreshLayout.setOnLoadMoreListener { layout1 -> refreshList(fragment, layout1) }
        if (mSmartRefreshLayout.refreshFooter != null && mSmartRefreshLayout.refreshFooter is ClassicsFooter) {
            (mSmartRefreshLayout.refreshFooter as ClassicsFooter).setFinishDuration(0)
        }
    }

    // Pull-down handler: it calls presenter.refresh.
    private fun loadMoreList(fragment: WitnessListFragment, layout1: RefreshLayout) {
        fragment.presenter.refresh()
        // Re-enabled because onNoMoreData may have turned load-more off.
        mSmartRefreshLayout.setEnableLoadMore(true)
    }

    // One callback serves both refresh and load-more, so it finishes both.
    override fun showItems(viewModels: List<BaseViewModel>?) {
        mWitnessHomeRecyclerViewAdapter.setItems(viewModels)
        hideEmpty()
        hideLoading()
        hideError()
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore(true)
    }

    override fun setContentView(): Int {
        return R.layout.fragment_witness_list
    }

    // Keeps the current content and only toasts a non-empty message. onRefreshError shows the
    // error view instead.
    override fun onLoadError(error: String?) {
        mSmartRefreshLayout.finishRefresh()
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(context, error)
        }
    }

    override fun onNoMoreData() {
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context, getString(R.string.no_more_data))
    }

    override fun onRefreshError(error: String?) {
        mSmartRefreshLayout.finishRefresh()
        showError(true, error)
    }

    override fun onLoadMoreError(error: String?) {
        // false marks the load-more as failed.
        mSmartRefreshLayout.finishLoadMore(false)
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(context, error)
        }
    }

    override fun showEmptyState() {
        showEmpty()
    }

    override fun openDetail(index: Int) {
        val detailIntent = Intent(BaseApplication.INSTANCE, WitnessDetailActivity::class.java)
        // The index is lowered by one and floored at 0. An index of 0 or 1 sends "0", and an index
        // of 5 sends "4".
        detailIntent.putExtra("index", if (index - 1 >= 0) (index - 1).toString() else "0")
        detailIntent.putExtra("classId", presenter.getClassId())
        detailIntent.putExtra("order", presenter.getOrder())

        // A page of 0 or less is sent as "1".
        if (presenter.getPage() <= 0) {
            detailIntent.putExtra("page", "1")
        } else {
            detailIntent.putExtra("page", "" + presenter.getPage())
        }

        detailIntent.putExtra("rTime", "" + presenter.getRTime())
        detailIntent.putExtra("videoList", presenter.getVideoList())
        startActivity(detailIntent)
    }

    @Subscribe
    fun onDislikeEvent(event: DislikeEvent) {
        // Any dislike that carries an item reloads the whole list, whichever item it was.
        if (event.item != null) {
            presenter.refresh()
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
    }

    @Subscribe
    fun onOrderRefreshEvent(event: WitnessOrderRefreshEvent) {
        if (userVisibleHint) {//不可见的fragment不处理
            presenter.setOrder(event.order.toString())
            // autoRefresh fires the refresh listener, so loadMoreList reloads with the new order.
            mSmartRefreshLayout.autoRefresh()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is destroyed together with the view.
        presenter.destroy()
    }

    override fun onResume() {
        super.onResume()
        presenter.resume()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Posts again on each visibility change, so the page being shown sets the state.
        postSubmitState()
    }
}
