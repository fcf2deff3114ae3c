/*
 * Shows a user's witness videos in a two-column grid with pull-to-refresh and load-more, driven by
 * a presenter built from the fragment's uid and status arguments. The presenter answers through
 * the view callbacks. showItems fills the adapter and broadcasts the works total, while the error,
 * empty and no-more-data callbacks update the refresh layout and the tip views. Delete and order
 * events from the bus trigger a refresh, and a tapped item opens the detail screen with the
 * presenter's list and paging state. Presenter release and resume follow the view's destruction
 * and the fragment's resume.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.personalhomepage

import android.content.Intent
import android.graphics.Color
import android.text.TextUtils

import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.rxbusevent.WitnessDeleteEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPersonalTotalEvent
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.witness.detail.WitnessDetailActivity
import cn.com.elrotor.mobile.xhnmedia.witness.home.IVideoClicked
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessPersonalListItemDecoration

import com.scwang.smartrefresh.layout.footer.ClassicsFooter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.fragment_witness_list.*

class WitnessPersonalListFragment : BaseMvpFragment<WitnessPersonalListPresenter>(), WitnessPersonalListPresenter.IWitnessListView, IVideoClicked {
    override fun setContentView(): Int = R.layout.fragment_witness_list
    override fun createPresenter(): WitnessPersonalListPresenter {
        // A non-empty uid selects the two-argument presenter, and later the personal extras in
        // openDetail. An empty or missing uid selects the one-argument presenter and the manage
        // extra. A missing status becomes "0".
        uid = arguments?.getString("uid") ?: ""
        status = arguments?.getString("status") ?: "0"
        return if (!TextUtils.isEmpty(uid)) {
            WitnessPersonalListPresenter(status, uid)
        } else {
            WitnessPersonalListPresenter(status)
        }
    }

    override fun init() {
        // setupRecyclerView creates the adapter before setupTips calls presenter.load(), so
        // results reach an initialized adapter.
        setupRefreshLayout()
        setupRecyclerView()
        setupTips()
        bindRxBus()
    }

    private fun setupTips() {
        initTips(mSmartRefreshLayout, {
            presenter.refresh()
        })
        tips.setPaddingBottom(resources.getDimensionPixelOffset(R.dimen.x200))
        presenter.load()
    }

    private fun setupRecyclerView() {
        val gridlLayoutManager = GridLayoutManager(context, 2)
        mRecyclerView.layoutManager = gridlLayoutManager
        mRecyclerView.addItemDecoration(
            WitnessPersonalListItemDecoration(mContext.resources.getDimensionPixelOffset(R.dimen.x2), 2)
        )
        mWitnessHomeRecyclerViewAdapter = WitnessPersonalRvAdapter(presenter.getViewModels(), this)
        mRecyclerView.adapter = mWitnessHomeRecyclerViewAdapter
    }

    private fun setupRefreshLayout() {
        if (BaseApplication.sIsXinhunan) {
            val header = ClassicsHeader(mContext)
            // Only this flavour swaps in a classic header, with a transparent primary color and a
            // gray accent.
            header.setPrimaryColors(Color.parseColor("#00000000"), mContext.resources.getColor(R.color.gray))
            mSmartRefreshLayout.setRefreshHeader(header)
        }
        // A refresh re-enables load-more, which onNoMoreData turns off when no more data remains.
        mSmartRefreshLayout!!.setOnRefreshListener {
            presenter.refresh()
            mSmartRefreshLayout?.setEnableLoadMore(true)
        }
        mSmartRefreshLayout!!.setOnLoadMoreListener {
            presenter.loadMore()
        }
        if (mSmartRefreshLayout!!.getRefreshFooter() != null) {
            (mSmartRefreshLayout!!.getRefreshFooter() as ClassicsFooter).setFinishDuration(0)
        }
    }

    override fun showItems(bean: List<BaseViewModel>?) {
        mWitnessHomeRecyclerViewAdapter.setItems(bean)
        // Every result, whether first page or later, re-posts the total, the VIP flag and the
        // status for other subscribers.
        RxBus.getInstance().post(WitnessPersonalTotalEvent(presenter.getWorksTotal(), presenter.isVip(), status))
        hideEmpty()
        hideLoading()
        hideError()
        mSmartRefreshLayout.finishRefresh()
        // Both finish calls run whichever action was pending, since the same callback serves
        // refresh and load-more.
        mSmartRefreshLayout.finishLoadMore(true)
    }

    override fun onNoMoreData() {
        mSmartRefreshLayout.finishLoadMore(true)
        mSmartRefreshLayout.setEnableLoadMore(false)
        MyToast.show(context, getString(R.string.no_more_data))
    }

    override fun openDetail(index: Int) {
        val intent = Intent(mContext, WitnessDetailActivity::class.java)
        if (!TextUtils.isEmpty(uid)) {
            intent.putExtra("isFromPersonal", true)
            intent.putExtra("uId", uid)
        } else {
            intent.putExtra("isFromManage", true)
        }
        intent.putExtra("status", status)
        intent.putExtra("index", index.toString() + "")
        intent.putExtra("rTime", presenter.getRTime().toString() + "")
        intent.putExtra("videoList", presenter.getVideoList())
        // The page extra is never below 1, so page 0 sends "1" and page 3 sends "3".
        if (presenter.getPage() <= 0) {
            intent.putExtra("page", "1")//小于等于0的时候给个默认值1
        } else {
            intent.putExtra("page", presenter.getPage().toString() + "")
        }
        intent.putExtra("rTime", presenter.getRTime().toString() + "")
        intent.putExtra("videoList", presenter.getVideoList())
        startActivity(intent)
    }

    @Subscribe
    fun onWitnessDeleted(witnessDeleteEvent: WitnessDeleteEvent) {
        presenter.refresh()
    }

    override fun onError(error: String?) {
        mSmartRefreshLayout.finishRefresh()
        // Unlike onRefreshError, which only toasts, this replaces the content with the error view.
        showError(true, error)
    }

    override fun onEmpty() {
        showEmpty(R.mipmap.tips_no_witness_my)
    }

    @Subscribe
    fun onOrderRefresh(witnessOrderRefreshEvent: WitnessOrderRefreshEvent) {
        presenter.refresh()
    }

    override fun onRefreshError(error: String?) {
        mSmartRefreshLayout.finishRefresh()
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(context, error)
        }
    }

    override fun onLoadMoreError(error: String?) {
        // Passing false tells the layout that the load-more failed, and the toast is skipped for a
        // null or empty message.
        mSmartRefreshLayout.finishLoadMore(false)
        if (!TextUtils.isEmpty(error)) {
            MyToast.show(context, error)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        presenter.release()
    }
    var uid = ""
    var status = ""
    override fun onResume() {
        super.onResume()
        // Lets the presenter react each time the fragment becomes visible again.
        presenter.resume()
    }
    private lateinit var mWitnessHomeRecyclerViewAdapter: WitnessPersonalRvAdapter

    /** The first of the works loaded (it names their author), or null. */
    fun firstWork(): Witness? = presenter.getVideoList().firstOrNull()
}
