/*
 * Shows a list of news items under a banner header, with pull-to-refresh, and keeps the main
 * screen's bottom news button informed through RxBus events. init sets up the tip view, then the
 * adapter over the presenter's item list, then the header, which needs that adapter. The view
 * callbacks do the rest: showLoading2 replaces the list data, showEmpty fills the header banner,
 * hideLoading ends a running refresh, and showError reports failures. Bus listening and the
 * banner's auto-scroll are both switched on in onResume and off in onPause.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.newslist.basenewslist.events.receive.MainActivityBottomItemNewsButtonRefreshEvent
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.rxbusevent.MainActivityBottomItemNewsButtonUpdateEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XiangYingRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.presenter.XiangYingPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

class XiangYingFragment : BaseMvpFragment<XiangYingPresenter>(), XiangYingContract.View {

    private lateinit var mRvAdapter: XiangYingRvAdapter
    private lateinit var headView: XiangYingHeadView

    /**
     * Redraws every row with notifyDataSetChanged, so an app-wide text size change shows at once.
     */
    private fun notifyAdapter(fragment: XiangYingFragment, f: Float) {
        fragment.mRvAdapter.notifyDataSetChanged()
    }

    /**
     * Hooks the base class's tip view onto the recycler view so that a retry reloads through the
     * presenter, and shows the loading state before any data arrives.
     */
    private fun setupTips() {
        initTips(requireView().findViewById(R.id.xiangying_recyclerview), {
            presenter.loadData()
        }, true)
        showLoading(true)
    }

    /**
     * Must run after initRecyclerView, because mRvAdapter is lateinit and is assigned there. The
     * header receives the same RecyclerView so that it can watch its scrolling.
     */
    private fun initHeadView() {
        headView = XiangYingHeadView(
            mContext,
            requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!
        )
        mRvAdapter.addHeaderView(headView)
    }

    private fun initRecyclerView() {
        // Load-more is off, so pull-to-refresh is the only gesture, and it reloads the whole list
        // through the presenter.
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)!!
            .setEnableLoadMore(false)
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)!!
            .setOnRefreshListener {
                presenter.loadData()
            }
        // The adapter starts from the presenter's item list; later updates arrive through
        // setNewData in showLoading2.
        mRvAdapter = XiangYingRvAdapter(R.layout.fragment_xiangying_new_item, presenter.getItems())
        mRvAdapter.openLoadAnimation(1)
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.layoutManager =
            LinearLayoutManager(mContext)
        mRvAdapter.setOnItemClickListener { _, view, position ->
            presenter.onItemClick(position)
            CommonTools.clickAnim(view)
        }
        // Tied to the view lifecycle, so rows are redrawn on each text size change only while the
        // view exists.
        BaseApplication.sTextSizeProgress.observe(viewLifecycleOwner) {
            notifyAdapter(this, it.toFloat())
        }
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.adapter = mRvAdapter
        requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.addOnScrollListener(object :
            RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only once scrolling settles. The first flag is true when the first fully
                // visible row is past position 0, the header. For example, a fully shown header
                // gives 0, so the flag is false.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    RxBus.getInstance().post(
                        MainActivityBottomItemNewsButtonUpdateEvent(
                            (requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0,
                            false, "Xiangying"
                        )
                    )
                }
            }
        })
    }

    override fun showLoading2() {
        // Replaces the adapter contents with the presenter's current items.
        mRvAdapter.setNewData(presenter.getItems())
    }

    override fun createPresenter() = XiangYingPresenter(this)

    /**
     * Bus handler for a refresh request from the bottom news button, delivered only between
     * onResume and onPause. It jumps to the top without animation and then starts a refresh, which
     * calls presenter.loadData through the refresh listener.
     */
    @Subscribe
    fun onRefreshEvent(event: MainActivityBottomItemNewsButtonRefreshEvent?) {
        (requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.layoutManager as LinearLayoutManager).scrollToPositionWithOffset(
            0,
            0
        )
        requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)!!.autoRefresh()
    }

    override fun hideLoading() {
        // Acts only when a refresh is running. After finishing it, it tells the bottom button that
        // the list is at its top.
        if (requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)!!
                .isRefreshing()
        ) {
            requireView().findViewById<SmartRefreshLayout>(R.id.xiangying_smartLayout)!!
                .finishRefresh()
            RxBus.getInstance().post(
                MainActivityBottomItemNewsButtonUpdateEvent(
                    false,
                    false,
                    "Xiangying"
                )
            )
        }
    }

    /**
     * Order matters: tips, then the recycler view that creates mRvAdapter, then the header that
     * uses it.
     */
    override fun init() {
        setupTips()
        initRecyclerView()
        initHeadView()
    }

    override fun onDestroyView() {
        // Removes the text-size observer before the view is torn down.
        BaseApplication.sTextSizeProgress.removeObservers(viewLifecycleOwner)
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Stops the banner and bus delivery while the fragment is hidden, so refresh events are
        // not handled in the background.
        headView.setBannerAutoScrollState(false)
        RxBus.getInstance().unregister(this)
    }

    override fun onResume() {
        super.onResume()
        headView.setBannerAutoScrollState(true)
        //首次加载
        if (mRvAdapter.data.isEmpty()) {
            presenter.loadData()
        }
        // Registers for bus events and at once reports the current scroll position, so the bottom
        // button matches this list when it comes back into view.
        RxBus.getInstance().register(this)
        RxBus.getInstance().post(
            MainActivityBottomItemNewsButtonUpdateEvent(
                (requireView().findViewById<RecyclerView>(R.id.xiangying_recyclerview)!!.layoutManager as LinearLayoutManager).findFirstCompletelyVisibleItemPosition() > 0,
                false, "Xiangying"
            )
        )
    }

    override fun bindRouter(router: BaseRouter) {
        IntentUtil.startActivityByRouter(mContext, router)
    }

    override fun setContentView() = R.layout.fragment_xiangying
    override fun showError(showErrorView: Boolean, errorStr: String?) {
        // Only the flag goes to the base error view; the message is shown as a long toast.
        super.showError(showErrorView)
        Toast.makeText(mContext, errorStr, Toast.LENGTH_LONG).show()
    }

    override fun showEmpty() {
        // Loads the banner with the presenter's head items. setData ignores an empty list.
        headView.setData(presenter.getHeads())
    }
}
