/*
 * Hosts a pull-to-refresh complaint list whose variant is chosen by the intent's "type" extra.
 * onCreate reads the extras, and the view model is built from type and areaId. onViewCreated
 * connects the refresh layout to refresh and loadNextPage, sets the title and shows the filter
 * controls that variant uses. The region, realm and sort pickers call back into this activity,
 * which forwards each choice to the view model. Results arrive in onNetworkResponded, which ends
 * the refresh or load-more animation and fills the adapter.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.list

import android.os.Bundle
import android.os.SystemClock
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.ComplaintRealmSelectView
import cn.com.elrotor.mobile.xiangwen.common.selectview.region.ComplaintRegionSelectView
import cn.com.elrotor.mobile.xiangwen.common.sortview.ComplaintComplaintSortView
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ActivityXiangWenComplaintListBinding

import com.scwang.smartrefresh.layout.header.ClassicsHeader

import kotlinx.android.synthetic.main.activity_xiang_wen_complaint_list.*

import org.jetbrains.anko.startActivity

/**
 * 投诉列表
 */
class XiangWenComplaintListActivity : MvvmActivity<ActivityXiangWenComplaintListBinding, ComplaintListViewModel, BaseViewModel>(),
        ComplaintRegionSelectView.RegionCallBack,
        ComplaintRealmSelectView.RealmCallBack,
        View.OnClickListener,
        ComplaintComplaintSortView.SortCallBack {

    override fun onRegionIdSelected(areaId: Int) {
        viewModel.setAreaId(areaId)
    }

    override fun onRealmIdSelected(realmId: Int) {
        viewModel.setRealmId(realmId)

    }

    /**
     * Sends an ACTION_CANCEL event (action 3) to the list to end any touch or scroll in progress.
     * It then stores the sort and starts an automatic refresh, so the list is requested again with
     * the new sort.
     */
    override fun onSortChanged(sort: String) {
        recyclerview.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(),
                SystemClock.uptimeMillis(), 3, 0f, 0f, 0))
        viewModel.setSort(sort)
        viewDataBinding.smartRefreshLayout.autoRefresh()
    }

    companion object {
        /**
         * These numbers are what the "type" extra carries and what ComplaintListModel branches on;
         * a missing extra gives 0, which is TYPE_ALL.
         */
        const val TYPE_ALL = 0       //全部投诉
        const val TYPE_CITY = 1 //市州投诉
        const val TYPE_SELECTED = 2 //精选投诉
        const val TYPE_DEPARTMENT_REPLY = 3 //部门回复
        const val TYPE_COMPLAINT = 4 //投诉
    }

    private var type = 0//默认是全部投诉
    private var title = ""
    private var areaId = ""
    private var areaName = ""//地区名称
    /**
     * This is never reassigned, so the view model always starts with an empty realm filter; realm
     * choices arrive later through onRealmIdSelected.
     */
    private val realmId = ""
    private var showMenu = true

    private var adapter = ComplaintListAdapter()
    private var complaintType = ""//投诉类型

    override fun createViewModel(): ComplaintListViewModel {
        return ComplaintListViewModel(type, areaId, realmId)
    }

    override fun getImmersedTopView(): View {
        return rootView
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Extras are read before super.onCreate so that type and areaId already hold the intent's
        // values when base-class code runs, including createViewModel if it is called there. Area
        // extras are read only for TYPE_CITY; every other type keeps an empty areaId.
        type = intent.getIntExtra("type", 0)
        title = intent.getStringExtra("title") ?: ""
        //投诉类型
        complaintType = intent.getStringExtra("complaint_type") ?: "xhn"

        if (type == TYPE_CITY) {
            areaId = intent.getStringExtra("areaId") ?: ""
            areaName = intent.getStringExtra("areaName") ?: ""
            showMenu = intent.getBooleanExtra("showMenu", true)
        }
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated() {
        recyclerview.layoutManager = LinearLayoutManager(this)
        recyclerview.adapter = adapter
        smartRefreshLayout.setOnRefreshListener {
            viewModel.refresh()
        }
        smartRefreshLayout.setOnLoadMoreListener {
            viewModel.loadNextPage()
        }
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(mContext)) // 设置 Header 为 经典样式
        initTips(smartRefreshLayout, DefaultTipsHelper.RefreshListener {
            viewModel.refresh()
        }, false)
        btnRealm.setComplaintReamCallBack(this)
        btnSort.setComplaintTypeCallBack(this)
        btnSort.setRefreshLayout(smartRefreshLayout)
        // Only TYPE_ALL and TYPE_CITY get a region picker. TYPE_CITY swaps btnRegion for btnCity,
        // preset with the passed area name. An unknown type leaves the title unset unless the
        // "title" extra supplies one.
        when (type) {
            TYPE_ALL -> {
                btnRegion.setComplaintRegionCallBack(this)
                tvTitle.text = "全部投诉"
            }
            TYPE_CITY -> {
                btnRegion.visibility = View.GONE
                btnCity.visibility = View.VISIBLE
                tvTitle.text = "市州投诉"
                btnCity.setComplaintRegionCallBack(this)
                btnCity.setAreaName(areaName)
            }
            TYPE_SELECTED -> {
                tvTitle.text = "精选投诉"
            }
            TYPE_DEPARTMENT_REPLY -> {
                tvTitle.text = "部门回复"
            }
            TYPE_COMPLAINT -> {
                tvTitle.text = "投诉"
            }
        }
        // A non-empty "title" extra overrides whichever default title the when block set.
        if (!TextUtils.isEmpty(title))
            tvTitle.text = title
        menu_ll.visibility = if (type == TYPE_SELECTED || type == TYPE_DEPARTMENT_REPLY) View.GONE else View.VISIBLE
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_xiang_wen_complaint_list
    }

    /**
     * Both finish calls run on every response because either a refresh or a load-more may be
     * pending; finishLoadMore(0) ends it with no delay. Items are replaced and the success view
     * shown only when isDataUpdated is true.
     */
    override fun onNetworkResponded(sender: MutableList<BaseViewModel>?, isDataUpdated: Boolean) {
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore(0)
        if (isDataUpdated) {
            showSuccess()
            adapter.setItems(sender);
        }
    }

    override fun getFragmentTag(): String {
        return "XiangWenComplaintListActivity";
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> {
                finish()
            }
            R.id.btnComplaint -> {
                // Passes on the complaint_type extra, or its fallback of "xhn" when the intent had
                // none.
                startActivity<XiangWenComplaintTypeActivity>("complaint_type" to complaintType)
            }
        }
    }

}
