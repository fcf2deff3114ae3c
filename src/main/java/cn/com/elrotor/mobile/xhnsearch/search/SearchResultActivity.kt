/*
 * Shows the results of a search for the keyword passed in the intent, picking one of two displays
 * by the intent's "type" extra. In the composite case the activity only hosts a fragment and
 * starts its search once the fragment's view exists. In the paged case, loadWenZheng fetches one
 * page at a time and turns each returned item into a ZWItemViewModel in rows. It then hands the
 * whole list to the shared adapter, while the tips helper shows the loading, empty and error
 * states over the refresh layout. Requests still running are cancelled in onDestroy.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnsearch.R
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common.SearchRecyclerViewAdapter
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.compositefragment.CompositeSearchFragment
import cn.com.elrotor.mobile.xhnsearch.search.zhengwuitemview.ZWItemViewModel
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable

/**
 * The results of a search the search screen hands on (type and keyword): type 3 the composite
 * search of the app's content, type 2 the 问政 questions that hold the keyword.
 */
class SearchResultActivity : BaseSlideBackActivity() {
    private var keyword: String = ""
    private val adapter = SearchRecyclerViewAdapter()
    /**
     * Holds every row loaded so far; page 1 replaces it and later pages append to it.
     */
    private val rows = ArrayList<BaseViewModel>()
    /**
     * The last page that returned at least one item, or 0 before any did; load-more asks for page
     * + 1.
     */
    private var page = 0
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var tips: DefaultTipsHelper
    private val disposables = CompositeDisposable()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        keyword = intent.getStringExtra("keyword") ?: ""
        initCommonTitleBar(getString(R.string.search_result_title)) { view ->
            if (view.id == R.id.common_left) finish()
        }
        // Only type 2 picks the paged list; any other value, including a missing extra (read as
        // 0), shows the composite results.
        if (intent.getIntExtra("type", 0) == 2) {
            showWenZheng()
        } else {
            showComposite()
        }
    }

    /** The composite results page, searched once its view (and view model) exists. */
    private fun showComposite() {
        val fragment = CompositeSearchFragment()
        // Registered before the transaction is committed, so the callback cannot miss the view's
        // creation; it removes itself after the first match, so search runs once.
        supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) {
                if (f === fragment) {
                    fm.unregisterFragmentLifecycleCallbacks(this)
                    fragment.search(keyword)
                }
            }
        }, false)
        supportFragmentManager.beginTransaction().replace(R.id.search_result_container, fragment).commit()
    }

    /** The 问政 results as 政务 rows, page by page. */
    private fun showWenZheng() {
        // This branch builds its views in code and adds them to the container the layout provides.
        refreshLayout = SmartRefreshLayout(this)
        val recyclerView = RecyclerView(this)
        recyclerView.layoutManager = LinearLayoutManager(this)
        adapter.keyword = keyword
        recyclerView.adapter = adapter
        refreshLayout.addView(recyclerView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        findViewById<ViewGroup>(R.id.search_result_container)!!.addView(refreshLayout)
        // Only loading more is offered; a fresh first page comes only from the tips helper's
        // retry.
        refreshLayout.setEnableRefresh(false)
        refreshLayout.setEnableLoadMore(true)
        // Because page advances only on a non-empty result, an empty page is asked for again: with
        // page 2 loaded and page 3 empty, the next pull asks for 3 again.
        refreshLayout.setOnLoadMoreListener { loadWenZheng(page + 1) }
        tips = DefaultTipsHelper(this, refreshLayout) { loadWenZheng(1) }
        tips.showLoading(true)
        loadWenZheng(1)
    }

    private fun loadWenZheng(nextPage: Int) {
        val params = ApixhncloudApi.getCommonParams()
        params["keyword"] = keyword
        params["page"] = nextPage.toString()
        disposables.add(ApixhncloudApi.getService(ZhengWuApiInterface::class.java).getWzList(params)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ result ->
                refreshLayout.finishLoadMore()
                // A null data field counts as a page with no items.
                val items = result.data ?: emptyList()
                // A first-page result, including a retry, replaces the list instead of adding to
                // it.
                if (nextPage == 1) rows.clear()
                items.forEach { item ->
                    rows.add(ZWItemViewModel().apply {
                        title = item.title
                        content = item.content
                        detail_url = item.detail_url
                        pics = item.pics?.map { pic -> ZWItemViewModel.Pic().also { it.url = pic.url } }
                        check_state = item.check_state
                        check_info = item.check_info
                        create_time = item.create_time
                        type_title = item.type_title
                    })
                }
                if (items.isNotEmpty()) page = nextPage
                // The adapter copies the list, so changes to rows show only after the next
                // setItems.
                adapter.setItems(rows)
                tips.hideLoading()
                if (rows.isEmpty()) tips.showEmpty(R.mipmap.tips_no_found) else tips.hideEmpty()
            }, { error ->
                refreshLayout.finishLoadMore()
                tips.hideLoading()
                // The helper is told whether any rows are on screen, since an error on a later
                // page leaves the loaded rows in place.
                tips.showError(rows.isEmpty(), error.message)
            }))
    }

    override fun onDestroy() {
        // Cancels requests still in flight, so their callbacks cannot touch the views after the
        // activity is gone.
        disposables.clear()
        adapter.onDestroy()
        super.onDestroy()
    }
}
