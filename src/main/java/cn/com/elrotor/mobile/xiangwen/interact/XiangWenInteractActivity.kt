/*
 * Shows a paged list of one of two kinds of entries, chosen by the intent's "type" extra. The
 * extra feeds both the view model and the empty-state image. Pull-to-refresh and load-more call
 * the view model, and each network response stops both indicators before updating the adapter.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.os.Bundle
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenInteractBinding
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil
import kotlinx.android.synthetic.main.activity_xiang_wen_interact.*

class XiangWenInteractActivity : MvvmActivity<ActivityXiangWenInteractBinding, XiangWenInteractViewModel, BaseViewModel>() {

    private val adapter: InteractListAdapter = InteractListAdapter()
    // 0 is the default when the extra is absent; any other value selects the second kind.
    private var type: Int = 0

    override fun createViewModel(): XiangWenInteractViewModel = XiangWenInteractViewModel(type)


    override fun getImmersedTopView(): LinearLayout {
        return viewDataBinding.rootView
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_interact
    }

    override fun getNoDataResID(): Int {
        // Type 0 has its own empty image; other types pick one of two images by
        // BaseApplication.sIsXinhunan.
        return if (type == 0) {
            R.mipmap.tips_xiangwen_no_gf_reply
        } else {
            if (BaseApplication.sIsXinhunan) {
                R.mipmap.tips_no_message_xhn
            } else {
                R.mipmap.tips_no_message_xhn_cloud
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so that createViewModel sees it if the base class creates the
        // view model during onCreate.
        type = intent.getIntExtra("type", 0)
        super.onCreate(savedInstanceState)
    }

    override fun onNetworkResponded(list: List<BaseViewModel>?, isDataUpdated: Boolean) {
        // Both indicators are stopped on every response, whichever gesture started it;
        // finishLoadMore(0) ends load-more with no delay.
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            // Items are replaced only when the data changed; otherwise the current list stays on
            // screen.
            adapter.setItems(list)
        }
    }

    override fun onViewCreated() {
        tvTitle.text = intent.getStringExtra("title") ?: ""
        initTips(smartRefreshLayout , {
            viewModel.refresh()
        }, false)
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        smartRefreshLayout.setOnLoadMoreListener { viewModel.loadNextPage() }
        smartRefreshLayout.setOnRefreshListener { viewModel.refresh() }
        btnBack.setOnClickListener { finish() }
        // A missing messageTagId is passed as an empty string.
        MessageTypeUtil.markMessageTypeRead(intent.getStringExtra("messageTagId") ?: "")
    }

    override fun getFragmentTag(): String = "XiangWenInteractActivity"

}
