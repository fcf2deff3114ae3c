/*
 * Lists the signed-in user's complaints in a pull-to-refresh list that loads further pages on
 * scroll; with followed set, it lists the complaints the user follows instead. The view model
 * picks its model from followed. Each network answer stops the refresh and load-more indicators
 * before the adapter takes the new list. Opening the screen also marks its message tag read, using
 * the messageTagId extra.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.XiangWenRecyclerViewAdapter
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBinding
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil
import kotlinx.android.synthetic.main.activity_xiang_wen_interact.*

/**
 * 我的投诉 (message tag 2): the signed-in user's complaints, newest first; a row opens its detail.
 * MyFollowedComplaintActivity shows the followed ones on the same screen.
 */
open class MyComplaintActivity : MvvmActivity<ActivityXiangWenInteractBinding, MyComplaintViewModel, BaseViewModel>() {
    private val adapter = XiangWenRecyclerViewAdapter()

    // createViewModel reads this to choose the followed model; a subclass overrides it and
    // screenTitle to reuse the whole screen.
    protected open val followed = false

    protected open val screenTitle = "我的投诉"

    override fun createViewModel() = MyComplaintViewModel(followed)

    override fun getLayoutId() = R.layout.activity_xiang_wen_interact

    override fun getImmersedTopView(): View = viewDataBinding.rootView

    override fun getNoDataResID() = R.mipmap.tips_no_message_xhn_cloud

    override fun getFragmentTag(): String = javaClass.simpleName

    override fun onViewCreated() {
        tvTitle.text = screenTitle
        initTips(smartRefreshLayout, { viewModel.refresh() }, false)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        smartRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        btnBack.setOnClickListener { finish() }
        MessageTypeUtil.markMessageTypeRead(intent.getStringExtra("messageTagId") ?: "")
    }

    override fun onNetworkResponded(list: List<BaseViewModel>?, isDataUpdated: Boolean) {
        smartRefreshLayout.finishRefresh()
        // Both indicators are stopped on every answer, whether or not it brings new data, so no
        // spinner stays up; the list is replaced only when isDataUpdated is true.
        smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(list)
        }
    }
}
