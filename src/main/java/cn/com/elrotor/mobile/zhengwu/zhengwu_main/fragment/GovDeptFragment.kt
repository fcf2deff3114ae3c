/*
 * Shows a list of departments loaded through GovDeptModel, either as a three-column grid or, when
 * isBaoLiao is true and gov_ids is non-empty, as a single-column list for choosing a department.
 * onViewCreated reads the arguments first; setupContent then wires pull-to-refresh, picks the
 * layout and adapter, and sends the first listDepts request. The retry hook and the refresh
 * listener send the same request with the same arguments, and every response reaches the shared
 * deptListCallBack. That callback repeats the same mode test to choose which adapter gets the data
 * or decides the empty or error state. Views are looked up by id through a cache that is cleared
 * in onDestroyView.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.os.Bundle

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.GovDeptDescActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity.SelectGovDeptActivity
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.GovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter.SelectGovDeptListAdapter
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.GovDeptModel
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.widget.GridDividerDecoration

import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.SmartRefreshLayout

import org.jetbrains.anko.startActivity

class GovDeptFragment : BaseFragment() {
    /**
     * Created in readArguments, so readArguments must run before any listDepts call.
     */
    private lateinit var model: GovDeptModel

    /**
     * All six of these fields come from the fragment arguments and fall back to an empty string or
     * false when a key is absent.
     */
    private var govType: String = ""
    private var level: String = ""
    private var parentId: String = ""
    private var title: String = ""
    /**
     * When true, "1" is sent as the fourth listDepts argument instead of "0", and grid taps return
     * the department as a result instead of opening it.
     */
    private var isBaoLiao = false
    /**
     * When non-empty and isBaoLiao is true, the linear select list is used instead of the grid.
     */
    private var govIds: String = "" //是否是部门选择页面,传递选择的部门ids

    //普通部门列表
    private lateinit var mAdapter: GovDeptListAdapter
    //可选择部门列表
    private lateinit var mSelectAdapter: SelectGovDeptListAdapter

    /**
     * Each access goes through findCachedView; the non-null cast throws if the view is not created
     * yet or the id is missing.
     */
    private val mRecyclerView: RecyclerView
        get() = findCachedView(R.id.mRecyclerView) as RecyclerView

    /**
     * Declared nullable, but initRefresh uses !!, so the layout must contain this view.
     */
    private val mSmartRefreshLayout: SmartRefreshLayout?
        get() = findCachedView(R.id.mSmartRefreshLayout) as SmartRefreshLayout?

    private val deptListCallBack = object : BaseCallbackInterface<Any> {
        // The adapter is chosen by the same test as setupContent: mSelectAdapter only when
        // isBaoLiao is true and govIds is non-empty, otherwise mAdapter, which is always the one
        // that was initialized.
        override fun onSuccess(value: Any) {
            val list = (value as DeptListPackage).data.data
            // A non-empty result replaces the adapter data as a whole.
            if (list.size > 0) {
                if (!isBaoLiao) {
                    mAdapter.setNewData(list)
                } else if (!TextUtils.isEmpty(govIds)) {
                    //报料部门(只显示带选中状态的部门)
                    mSelectAdapter.setNewData(list)
                } else {
                    mAdapter.setNewData(list)
                }
            } else {
                // An empty result shows the empty state only if the adapter holds nothing, so a
                // refresh returning 0 items after 5 were shown leaves those 5 visible.
                if (!isBaoLiao) {
                    if (mAdapter.data.size <= 0) {
                        showEmpty()
                    }
                } else if (!TextUtils.isEmpty(govIds)) {
                    //报料部门(只显示带选中状态的部门)
                    if (mSelectAdapter.data.size <= 0) {
                        showEmpty()
                    }
                } else {
                    if (mAdapter.data.size <= 0) {
                        showEmpty()
                    }
                }
            }
        }

        // showError gets whether the current adapter is empty plus the message, and the value is
        // assumed to be a BaseBean.
        override fun onFailure(cacheAndError: Any) {
            if (!isBaoLiao) {
                showError(mAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
            } else if (!TextUtils.isEmpty(govIds)) {
                showError(mSelectAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
            } else {
                showError(mAdapter.data.size <= 0, (cacheAndError as BaseBean).message)
            }

        }

        // Stops the pull-to-refresh animation only when one is running, then hides the loading
        // indicator.
        override fun onFinish() {
            if (mSmartRefreshLayout != null && mSmartRefreshLayout!!.isRefreshing()) {
                mSmartRefreshLayout?.finishRefresh()
            }
            hideLoading()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // The inflated layout is kept in contentView and reused when the view is created again.
        if (contentView == null)
            contentView = inflater.inflate(R.layout.fragmet_gov_dept_list, container, false)
        return contentView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Order matters: setupContent reads isBaoLiao and govIds and calls model, which are all
        // set here.
        readArguments()
        setupContent()
    }

    private fun readArguments() {
        model = GovDeptModel()
        govType = arguments?.getString("type") ?: ""
        // The key "titile" is read as written, so the caller must use the same spelling.
        title = arguments?.getString("titile") ?: ""
        parentId = arguments?.getString("parentId") ?: ""
        level = arguments?.getString("level") ?: ""
        isBaoLiao = arguments?.getBoolean("isBaoLiao") ?: false
        govIds = arguments?.getString("gov_ids") ?: ""
        // The retry action requests the list again and records a "gov_org_list" event with the
        // title and govType.
        initTips(mRecyclerView, {
            model.listDepts(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
            Monitor.getInstance().onEvent(
                "gov_org_list",
                Monitor.buildParams(android.util.Pair("title", title), android.util.Pair("gov_type", govType))
            )
        })
    }

    private fun setupContent() {
        initRefresh()
        if (!isBaoLiao) {
            initGridList()
        } else {
            if (!TextUtils.isEmpty(govIds)) {
                initSelectList()
            } else {
                initGridList()
            }
        }
    }


    /**
     * Load-more is off; a pull repeats the same listDepts request, and its results go through
     * deptListCallBack.
     */
    private fun initRefresh() {
        mSmartRefreshLayout!!.setEnableLoadMore(false)
        mSmartRefreshLayout!!.setOnRefreshListener {
            model.listDepts(
                govType,
                parentId,
                level,
                if (isBaoLiao) "1" else "0",
                govIds,
                deptListCallBack
            )
        }
    }

    //初始化普通部门列表
    private fun initGridList() {
        mRecyclerView.setHasFixedSize(true)
        // Three departments per row.
        mRecyclerView.layoutManager = GridLayoutManager(this@GovDeptFragment.mContext, 3)
        // Guard against stacking a second divider when setup runs again on a reused RecyclerView.
        if (mRecyclerView.itemDecorationCount == 0) {
            mRecyclerView.addItemDecoration(GridDividerDecoration(1))
        }
        // A fresh, empty adapter on every setup, so earlier data is not kept.
        mAdapter = GovDeptListAdapter(R.layout.item_yongxing_dept_for_zhengwu, arrayListOf())
        mAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DeptListPackage.DataListBean
            // In this mode the host is assumed to be GovDeptActivity; the item goes back under
            // "dept" with RESULT_OK and the activity closes.
            if (isBaoLiao) {
                val intent = Intent()
                intent.putExtra("dept", item)
                (mContext as GovDeptActivity).setResult(Activity.RESULT_OK, intent)
                (mContext as GovDeptActivity).finish()
            } else {
                // A department with an index URL opens the web route; otherwise the description
                // screen opens and a "gov_org_detail" event is logged.
                if (!TextUtils.isEmpty(item.gov_index_url)) {
                    ARouter.getInstance().build("/social_sdk_library/web")
                            .withString("url", item.gov_index_url)
                            .withString("title", item.gov_name)
                            .withBoolean("isShowTitle", true)
                            .navigation()
                } else {
                    this@GovDeptFragment.mContext.startActivity<GovDeptDescActivity>(
                        Pair("gov_name", item.gov_name),
                        Pair("gov_pic", item.gov_pic),
                        Pair("gov_intro", item.gov_intro)
                    )
                    Monitor.getInstance().onEvent(
                        "gov_org_detail",
                        Monitor.buildParams(
                                android.util.Pair("gov_id", item.gov_id),
                                android.util.Pair("org_name ", item.gov_name)
                        )
                    )
                }
            }
        }
        mRecyclerView.adapter = mAdapter
        // The first load starts only after the adapter is attached, so the callback writes into an
        // initialized adapter.
        model.listDepts(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
    }

    //初始化可选择部门列表(报料部门列表)
    private fun initSelectList() {
        mRecyclerView.setHasFixedSize(true)
        // One department per row.
        mRecyclerView.layoutManager = LinearLayoutManager(this@GovDeptFragment.mContext)
        mSelectAdapter = SelectGovDeptListAdapter(R.layout.item_wz_type_layout, arrayListOf())
        // The host is assumed to be SelectGovDeptActivity; the chosen item is returned under
        // "dept" and the activity finishes.
        mSelectAdapter.setOnItemClickListener { adapter, _, position ->
            val item = adapter.data[position] as DeptListPackage.DataListBean
            val intent = Intent()
            intent.putExtra("dept", item)
            (mContext as SelectGovDeptActivity).setResult(Activity.RESULT_OK, intent)
            (mContext as SelectGovDeptActivity).finish()
        }
        mRecyclerView.adapter = mSelectAdapter
        model.listDepts(govType, parentId, level, if (isBaoLiao) "1" else "0", govIds, deptListCallBack)
    }

    /**
     * Keyed by view id; only found views are stored, so a miss is looked up again on the next
     * call.
     */
    private val viewCache = mutableMapOf<Int, View>()

    /**
     * Clear cached view.
     */
    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Returns null when the fragment has no view yet or the id is not in it.
     */
    fun findCachedView(id: Int): View? {
        var cachedView = viewCache[id]
        if (cachedView == null) {
            cachedView = view?.findViewById(id)
            if (cachedView != null) {
                viewCache[id] = cachedView
            }
        }
        return cachedView
    }

    /**
     * Emptying the cache makes later lookups search the next view hierarchy instead of returning
     * views from the destroyed one.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        clearViewCache()
    }
}
