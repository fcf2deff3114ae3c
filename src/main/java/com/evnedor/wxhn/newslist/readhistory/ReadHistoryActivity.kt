/*
 * Shows a pull-to-refresh list of items on a screen titled 阅读历史, with loading driven by
 * HistoryViewModel. onViewCreated binds the views, attaches the adapter and routes both the pull
 * gesture and the tips retry to viewModel.refresh(). Results come back through onNetworkResponded,
 * and the title bar's left button closes the screen.
 */
package com.evnedor.wxhn.newslist.readhistory

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity

import com.alibaba.android.arouter.facade.annotation.Route
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.ActivityReadHistoryBinding
import com.evnedor.wxhn.newslist.willremove.basenewslist.BaseNewsListRecyclerViewAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader

@Route(path = "/readhistory/act")
class ReadHistoryActivity : MvvmActivity<ActivityReadHistoryBinding, HistoryViewModel, BaseViewModel>(), View.OnClickListener {
    /**
     * The adapter is created with an empty list so it can be attached before any data arrives, and
     * onNetworkResponded later replaces its items.
     */
    private var adapter: BaseNewsListRecyclerViewAdapter = BaseNewsListRecyclerViewAdapter(ArrayList())
    private lateinit var smartLayout: SmartRefreshLayout
    private lateinit var recyclerview: RecyclerView
    override fun createViewModel(): HistoryViewModel = HistoryViewModel()

    override fun getLayoutId(): Int = R.layout.activity_read_history


    override fun onClick(view: View) {
        when (view.id) {
            R.id.common_left -> finish()
        }
    }

    override fun onNetworkResponded(sender: List<BaseViewModel?>?, isDataUpdated: Boolean) {
        // The refresh indicator stops before the check, so it stops even when nothing changed, and
        // in that case the old items stay.
        smartLayout.finishRefresh()
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun onViewCreated() {
        // The lateinit fields are assigned here, so touching them earlier throws
        // UninitializedPropertyAccessException.
        smartLayout = findViewById<View>(R.id.smartLayout) as SmartRefreshLayout
        recyclerview = findViewById<View>(R.id.recyclerview) as RecyclerView
        initCommonTitleBar("阅读历史", this)
        recyclerview.layoutManager = LinearLayoutManager(mContext)
        recyclerview.adapter = adapter
        // Load-more is turned off, so pull-down refresh is the only way to reload.
        smartLayout.setEnableLoadMore(false)
        smartLayout.setOnRefreshListener { viewModel.refresh() }
        smartLayout.setRefreshHeader(ClassicsHeader(mContext))
        initTips(smartLayout, { viewModel.refresh() }, false)
    }

    override fun getFragmentTag(): String = "ReadHistoryActivity"
}
