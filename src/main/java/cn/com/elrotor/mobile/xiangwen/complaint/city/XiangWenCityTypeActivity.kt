/*
 * Shows city-level complaint types in a three-column grid with pull-to-refresh. A pull or the tips
 * retry calls `viewModel.refresh()`, and results come back through `onNetworkResponded`. That
 * method ends the refresh animations and, when data changed, shows the content and hands the view
 * models to the adapter. The complaint button passes the incoming `complaint_type` extra on to
 * `XiangWenComplaintTypeActivity`.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city

import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.recyclerview.SpaceItemDecoration
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenCityComplaintBinding

import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_xiang_wen_city_complaint.*

import org.jetbrains.anko.startActivity

class XiangWenCityTypeActivity : MvvmActivity<ActivityXiangWenCityComplaintBinding, XiangWenCityTypeViewModel, BaseViewModel>() {

    /**
     * The `!!` throws if `BaseApplication.INSTANCE` has not been set before this runs.
     */
    override fun createViewModel() =
        ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory.getInstance(BaseApplication.INSTANCE!!)).get(XiangWenCityTypeViewModel::class.java)

    override fun getLayoutId(): Int = R.layout.activity_xiang_wen_city_complaint

    override fun getFragmentTag(): String = "XiangWenCitySelectActivity"

    private val adapter = XiangWenCityTypeAdapter()

    /**
     * Refresh and load-more are ended on every response, so the spinner stops even when nothing
     * changed; items are replaced only if `isDataUpdated`.
     */
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender)
        }
    }

    override fun onViewCreated() {
        initTips(smartRefreshLayout, {
            viewModel.refresh()
        }, true)
        recyclerview.setLayoutManager(GridLayoutManager(mContext, 3, GridLayoutManager.VERTICAL, false))
        // The column count of 3 matches the grid's span of 3 above.
        recyclerview.addItemDecoration(SpaceItemDecoration(mContext.resources.getDimensionPixelOffset(R.dimen.x10), 3))
        recyclerview.adapter = adapter
        smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext))
        // Load-more is off because the model is built with `isPaging = false`.
        smartRefreshLayout.setEnableLoadMore(false)
        btnBack.setOnClickListener { finish() }
        btnComplaint.setOnClickListener {
            // If the extra is absent, `str` is null and null is forwarded.
            val str = intent.extras?.getString("complaint_type")
            startActivity<XiangWenComplaintTypeActivity>(Pair("complaint_type",str))
        }
    }
}
