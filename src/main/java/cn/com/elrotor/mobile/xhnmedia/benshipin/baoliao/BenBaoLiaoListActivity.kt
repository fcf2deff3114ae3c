/*
 * Shows a list with pull-to-refresh and load-more, backed by BenBaoLiaoListViewModel. Both
 * gestures and the retry action from initTips send requests to the view model. Each reply comes
 * back through onNetworkResponded, which stops the refresh indicators and passes the list to the
 * adapter.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityBenMineBaoliaoBinding
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * 我的爆料
 */
@Route(path = "/witness/ben_personal_home_page")
class BenBaoLiaoListActivity : MvvmActivity<ActivityBenMineBaoliaoBinding,
        BenBaoLiaoListViewModel, BaseViewModel>(), View.OnClickListener {

    // 适配器
    val adapter: BenBaoLiaoListAdapter = BenBaoLiaoListAdapter()

    /**
     * A new view model is created each time the base class asks for one.
     */
    override fun createViewModel(): BenBaoLiaoListViewModel {
        return BenBaoLiaoListViewModel()
    }

    override fun getFragmentTag(): String {
        return "BenBaoLiaoListActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_ben_mine_baoliao
    }

    /**
     * Only btnBack is handled, and it closes the activity. Any other id is ignored.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
        }
    }

    override fun onNetworkResponded(sender: MutableList<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both indicators are finished on every reply, whichever gesture started the request.
        viewDataBinding.refreshLayout.finishRefresh()
        viewDataBinding.refreshLayout.finishLoadMore()
        // When no new data arrived, the adapter keeps its current rows.
        if (isDataUpdated) {
            showSuccess()
            // The adapter ignores a null sender, so the previous list stays on screen.
            adapter.setItems(sender)
        }
    }

    /**
     * 初始化
     */
    override fun onViewCreated() {

        // 注入数据适配
        viewDataBinding.rvList.layoutManager = LinearLayoutManager(mContext)
        // The layout manager is set before the adapter so the RecyclerView can lay out rows as
        // soon as data arrives.
        viewDataBinding.rvList.adapter = adapter

        // 下拉刷新
        viewDataBinding.refreshLayout.setOnRefreshListener { viewModel.refresh() }
        // 上滑加载
        viewDataBinding.refreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }

        // 初始化刷新失败事件
        initTips(viewDataBinding.refreshLayout, { viewModel.refresh() }, false)
    }
}
