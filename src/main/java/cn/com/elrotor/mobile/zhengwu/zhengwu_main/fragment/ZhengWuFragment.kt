package cn.com.elrotor.mobile.zhengwu.zhengwu_main.fragment

import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.x5webview.SchemeUtil
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import model.services.ServicePackage

/**
 * The 政务 tab: the government service grid over the questions to the departments, a page more
 * on each scroll to the end; a question opens its detail, a service its link.
 */
open class ZhengWuFragment : Fragment() {
    /** A row of the list: its title, a line about it, and what it opens. */
    class Row(val title: String?, val meta: String?, val key: String?)

    private val services = ArrayList<ServicePackage.DataListBean>()
    private val rows = ArrayList<Row>()
    private var page = 0
    private var refreshLayout: SmartRefreshLayout? = null

    /** The kind of services the grid shows. */
    protected open val serviceType = "zhengwu"

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_zhengwu_tab, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val grid = view.findViewById<RecyclerView>(R.id.zhengwu_grid)!!
        grid.layoutManager = GridLayoutManager(context, 4)
        grid.adapter = object : BaseQuickAdapter<ServicePackage.DataListBean, BaseViewHolder>(R.layout.item_zhengwu_service, services) {
            override fun convert(helper: BaseViewHolder, item: ServicePackage.DataListBean) {
                helper.setText(R.id.zhengwu_service_title, item.title)
            }
        }.apply { setOnItemClickListener { _, _, position -> openLink(services[position].url) } }
        val list = view.findViewById<RecyclerView>(R.id.zhengwu_list)!!
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = object : BaseQuickAdapter<Row, BaseViewHolder>(R.layout.item_zhengwu_row, rows) {
            override fun convert(helper: BaseViewHolder, item: Row) {
                helper.setText(R.id.zhengwu_row_title, item.title).setText(R.id.zhengwu_row_meta, item.meta)
            }
        }.apply { setOnItemClickListener { _, _, position -> openRow(rows[position]) } }
        refreshLayout = view.findViewById<SmartRefreshLayout>(R.id.zhengwu_refresh)!!.apply {
            setEnableLoadMore(true)
            setOnLoadMoreListener { loadPage(page + 1) }
        }
        ZhengWuApi.loadServices(object : NetworkObserver<ServicePackage>(this) {
            override fun onSuccess(t: ServicePackage) {
                services.clear()
                t.data?.let { services.addAll(it) }
                grid.adapter?.notifyDataSetChanged()
            }

            override fun onFailure(errorBean: BaseBean) {
            }
        }, serviceType)
        loadPage(0)
    }

    private fun loadPage(page: Int) {
        loadRows(page) { loaded ->
            refreshLayout?.finishLoadMore()
            if (loaded == null) {
                return@loadRows
            }
            if (page == 0) {
                rows.clear()
            }
            this.page = page
            rows.addAll(loaded)
            // An empty page is the end of the list.
            refreshLayout?.setEnableLoadMore(loaded.isNotEmpty())
            view?.findViewById<RecyclerView>(R.id.zhengwu_list)?.adapter?.notifyDataSetChanged()
        }
    }

    /** Loads page [page] (from 0) of the list; [done] gets its rows, or null when it failed. */
    protected open fun loadRows(page: Int, done: (List<Row>?) -> Unit) {
        ZhengWuApi.loadIndexPage(page, object : NetworkObserver<WZPackage>(this) {
            override fun onSuccess(t: WZPackage) {
                done(t.data.orEmpty().map { Row(it.title, listOf(it.gov_name, it.type_title, it.status, it.create_time).filterNot { s -> s.isNullOrEmpty() }.joinToString("  "), it.id) })
            }

            override fun onFailure(errorBean: BaseBean) {
                MyToast.show(errorBean.message)
                done(null)
            }
        })
    }

    protected open fun openRow(row: Row) {
        ARouter.getInstance().build("/zhengwu/detail").withString("id", row.key).navigation()
    }

    protected fun openLink(url: String?) {
        if (!TextUtils.isEmpty(url)) {
            SchemeUtil.handleUri(requireContext(), Uri.parse(SchemeUtil.normalizeUrl(url)))
        }
    }
}
