/*
 * Shows a paged list of items for one class id in a RecyclerView wrapped in a SmartRefreshLayout,
 * and opens a submit screen from its publish button. onCreate sets the layout, then initData reads
 * the intent extras and builds the presenter, then initViews wires the list and calls autoRefresh,
 * which requests page 1. Pull-to-refresh and the adapter's load-more both go through
 * presenter.loadPage with the shared page counter. The presenter answers through the View contract
 * methods, which fill the adapter, end the loading indicators or report errors.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import cn.com.elrotor.mobile.base.activity.BaseMvpActivity
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingShowContract
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYShowRvAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.mobile.xhnnews.xiangying.presenter.XiangYingShowPresenter

import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import kotlinx.android.synthetic.main.activity_xiangying_show.*

import org.jetbrains.anko.internals.AnkoInternals

@Route(path = "/xhnnews/xiangying/show")
class XiangYingShowActivity : BaseMvpActivity<XiangYingShowPresenter>(), XiangYingShowContract.View,View.OnClickListener {
    /**
     * Comes from the "title" extra and is shown in the header only when non-empty; it is also sent
     * to the submit screen and to the publish event.
     */
    private var title: String = ""
    /**
     * Sent with every loadPage request.
     */
    private var classId: String = ""
    /**
     * Page number of the latest request, starting at 1: refresh resets it to 1, load-more raises
     * it first, and a failed load-more lowers it again, so after page 3 fails it is back at 2 and
     * the retry asks for 3.
     */
    private var page = 1
    private lateinit var mRvAdapter : XYShowRvAdapter
    /**
     * Only forwarded to the submit screen here.
     */
    private var columnId : String = ""

    private fun initData() {
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false,
                findViewById<View>(R.id.activity_xiangying_show_ll))
        // Must exist before initViews runs, because autoRefresh there leads to loadPage.
        presenter = XiangYingShowPresenter(this)
        classId = intent.getStringExtra("classId") ?: ""
        columnId = intent.getStringExtra("columnId") ?: ""
        title = intent.getStringExtra("title") ?: ""
        // Fall back to the default column when none is passed in
        if (TextUtils.isEmpty(columnId)) {
            columnId = "xhn_2736"
        }
        // The retry callback handed to initTips reloads from page 1.
        initTips(xiangying_recyclerview) {
            reloadData()
        }
    }
    private fun reloadData(){
        page = 1
        presenter.loadPage(page, classId)
    }

    private fun initViews() {
        findViewById<View>(R.id.common_right)!!.visibility= View.INVISIBLE
        if (!TextUtils.isEmpty(title)) {
            (findViewById<View>(R.id.common_center) as TextView).text = title
        }
        findViewById<View>(R.id.common_left)!!.setOnClickListener(this)
        findViewById<View>(R.id.xiangying_show_publish)!!.setOnClickListener(this)
        // Load-more is driven by the adapter's listener below, so the refresh layout only handles
        // pull-to-refresh.
        xiangying_smartLayout.setEnableLoadMore(false)
        xiangying_smartLayout.setOnRefreshListener { refreshData(it) }
        mRvAdapter = XYShowRvAdapter(R.layout.xiangying_show_item, mutableListOf(), this)
        // Reaching the end of the list calls loadMoreData, which asks for the next page.
        mRvAdapter.setOnLoadMoreListener(BaseQuickAdapter.RequestLoadMoreListener { loadMoreData() }, xiangying_recyclerview)
        mRvAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN)
        xiangying_recyclerview.setHasFixedSize(true)
        xiangying_recyclerview.layoutManager = LinearLayoutManager(mContext)
        xiangying_recyclerview.addOnItemTouchListener(object : OnItemClickListener(){
            // Only the child view xiangying_show_item_zan_ll is handled; the presenter receives
            // the row item, the tapped view and the adapter.
            override fun onItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
                super.onItemChildClick(adapter, view, position)
                when (view!!.id) {
                    R.id.xiangying_show_item_zan_ll -> {
                        presenter.onValueClick(adapter.data[position] as XiangYingShowBean.XYShowDataBean.XYShowValue, view, adapter as XYShowRvAdapter)
                    }
                }
            }
            override fun onSimpleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
                // The row's value gets setOpenPl(false) before its router string is launched, and
                // the adapter then receives the row position, the getVhits() value and the row
                // view.
                if (adapter.data.isNotEmpty()) {
                    var xiangYingShowValue = adapter.data[position] as XiangYingShowBean.XYShowDataBean.XYShowValue
                    xiangYingShowValue.setOpenPl(false)
                    IntentUtil.launch(mContext, xiangYingShowValue.getRouter())
                    mRvAdapter.updateHits(position,xiangYingShowValue.getVhits(), view)
                }
            }

        })
        xiangying_recyclerview.adapter = mRvAdapter
        // Fires the refresh listener, so page 1 is requested only after the adapter has been
        // attached.
        xiangying_smartLayout.autoRefresh()
    }
    private fun refreshData(p: RefreshLayout) {
       page = 1
        presenter.loadPage(page, classId)
    }

    private fun loadMoreData() {
        page++
        presenter.loadPage(page, classId)
    }

    override fun showNoMore() {
        // Passing false stops further load-more calls and leaves the end-of-list footer visible.
        mRvAdapter.loadMoreEnd(false)
        MyToast.show(mContext, "没有更多了")
    }

    override fun showFirstPage(data: List<XiangYingShowBean.XYShowDataBean.XYShowValue>) {
        mRvAdapter.addData(data)
    }

    /**
     * Ends whichever indicator is active, either the pull-to-refresh spinner or the adapter's
     * load-more footer.
     */
    override fun hideLoading() {
        if (xiangying_smartLayout.isRefreshing()) {
            xiangying_smartLayout.finishRefresh()
        }
        if (mRvAdapter.isLoading()) {
            mRvAdapter.loadMoreComplete()
        }
    }

    override fun showMore(data: List<XiangYingShowBean.XYShowDataBean.XYShowValue>) {
        mRvAdapter.setNewData(data)
    }

    override fun showError(showErrorView: Boolean, errorStr: String?) {
        // Asks for the error view only when the adapter holds no rows, then shows errorStr as a
        // toast.
        showError(mRvAdapter.data.isEmpty())
        MyToast.show(mContext, errorStr)
        // A failed load-more request did not advance the page
        if (mRvAdapter.isLoading()) {
            page--
            mRvAdapter.loadMoreFail()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // When request 1001 comes back with RESULT_OK, the submit screen opens with the same title
        // and columnId extras as the publish button.
        if (requestCode == 1001 && resultCode == Activity.RESULT_OK) {
            val mapExtra = mapOf(Pair("title", title), Pair("columnId", columnId))
            AnkoInternals.internalStartActivity(this, XiangYingSubmitActivity::class.java, mapExtra.toList().toTypedArray())
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onClick(v: View?) {
        when (v!!.id) {
            R.id.common_left -> {
                finish()

            }
            R.id.xiangying_show_publish -> {
                // Opens the submit screen with the title and columnId extras, then logs the
                // publish event with the title under xiangying_title.
                val mapExtra = mapOf(Pair("title", title), Pair("columnId", columnId))
                AnkoInternals.internalStartActivity(this, XiangYingSubmitActivity::class.java, mapExtra.toList().toTypedArray())
                var map = hashMapOf<String, String>()
                map["xiangying_title"] = title
                Monitor.getInstance().onEvent("xiangying_bigpicture_publish", map)
            }

        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initData, which looks up views and passes the list to
        // initTips; initData then runs before initViews so the extras and presenter are ready when
        // the first load starts.
        setContentView(R.layout.activity_xiangying_show)
        initData()
        initViews()
    }
}
