/*
 * Shows a pull-to-refresh, pageable list of upcoming live broadcasts. onCreate reads the module id
 * before the base class is created, and createViewModel passes it to VideoNoticeViewModel. Refresh
 * and load-more gestures call the view model. onNetworkResponded ends both loading indicators and,
 * when the data has changed, gives the new list to the adapter.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.notice

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ActivityLiveNoticeBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.LiveRvAdapter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import kotlinx.android.synthetic.main.activity_live_notice.*

/**
 *    直播预告
 */

class LiveNoticeActivity : MvvmActivity<ActivityLiveNoticeBinding, VideoNoticeViewModel, BaseViewModel>(), View.OnClickListener {

    private var adapter: LiveRvAdapter = LiveRvAdapter(ArrayList())
    private var moduleId: String = ""


    override fun onViewCreated() {
        initCommonTitleBar("直播预告", this)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        smartLayout.setOnRefreshListener { viewModel.refresh() }
        smartLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        smartLayout.setRefreshHeader(ClassicsHeader(mContext))
        // The retry action in the tips view runs the same refresh as a pull-down.
        initTips(smartLayout, { viewModel.refresh() }, false)
    }

    /**
     *  在viewmodel初始化前调用
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // This is set before super.onCreate so that moduleId already holds its value if
        // createViewModel runs during super.onCreate. A missing extra becomes an empty string.
        moduleId = intent.getStringExtra("module_id")?: ""

        super.onCreate(savedInstanceState)
    }

    override fun getFragmentTag(): String {
        return "VideoLivingActivity"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_live_notice
    }

    override fun createViewModel(): VideoNoticeViewModel {
        return VideoNoticeViewModel(moduleId)
    }


    override fun getImmersedTopView(): View {
        return root_ll
    }

    // Both indicators are finished whichever gesture started the request. When the data has not
    // changed, the adapter keeps its old items and showSuccess is not called.
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        smartLayout.finishRefresh()
        smartLayout.finishLoadMore()
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
        }
    }
}
