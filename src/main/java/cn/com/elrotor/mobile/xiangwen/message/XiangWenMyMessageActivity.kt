/*
 * Shows the user's message categories in a pull-to-refresh list. onViewCreated reads the needLogin
 * extra and wires up the list, refresh header and back button, onResume decides whether to reload
 * or show the login prompt, and results arrive in onNetworkResponded, which fills the adapter.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.widget.LinearLayout

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenMyMessageBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_xiang_wen_my_message.*

class XiangWenMyMessageActivity : MvvmActivity<ActivityXiangWenMyMessageBinding, XiangWenMyMessageViewModel, BaseViewModel>() {

    private val adapter = XiangWenMessageListAdapter()

    override fun createViewModel(): XiangWenMyMessageViewModel {
        return ViewModelProvider(
            this,
            ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE!!)
        ).get(XiangWenMyMessageViewModel::class.java)
    }

    override fun getImmersedTopView(): LinearLayout {
        return viewDataBinding.rootView
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_my_message
    }

    // Defaults to "1", meaning a login is required; onViewCreated replaces it with the intent
    // extra, and any other value skips the login check in onResume.
    private var needLogin = "1"

    override fun getNoDataResID(): Int {
        return if (BaseApplication.sIsXinhunan) {
            R.mipmap.tips_no_message_xhn
        } else {
            R.mipmap.tips_no_message_xhn_cloud
        }
    }

    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // The refresh animation stops on every response, but the items are only replaced when
        // isDataUpdated is true, so an unchanged result keeps the current list on screen.
        smartRefreshLayout.finishRefresh()
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so coming back from the login page or a message page reloads
        // the list; when a login is required and the user is not logged in, no request is made and
        // only the login prompt shows.
        if (needLogin == "1") {
            if (!SharedPreferencesTools.isLogin()) {
                showNoLogin()
            } else {
                hideNoLogin()
                viewModel.refresh()
            }
        } else {
            viewModel.refresh()
        }
    }

    override fun onViewCreated() {
        needLogin = intent.getStringExtra("needLogin") ?: "1"
        initTips(smartRefreshLayout, {
            viewModel.refresh()
        }, null, {
            ARouter.getInstance()
                .build("/user/login")
                .navigation()
        })
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter

        smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // Load more is off, and the list model's request takes no page number, so the whole list
        // comes from a single refresh.
        smartRefreshLayout.setEnableLoadMore(false)
        btnBack.setOnClickListener {
            finish()
        }
    }

    override fun getFragmentTag(): String {
        return "XiangWenMyMessageActivity"
    }

}
