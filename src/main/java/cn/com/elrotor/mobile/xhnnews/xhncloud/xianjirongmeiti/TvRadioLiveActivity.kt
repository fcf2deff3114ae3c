/*
 * Shows a live TV or radio screen chosen by the "type" intent extra, with a pull-to-refresh list
 * of video casts and a footer grid of entry links. onCreate runs initData first, which picks the
 * title, icon name and banner category from the type and app config. initListView then creates the
 * list adapter, and initEntranceView attaches the footer to that adapter. loadData then starts two
 * independent requests: WatchTvModel fills the list, and NewsBannerModel fills the footer through
 * bannerCallback. Tapping a list row or a footer cell opens the "/social_sdk_library/web" route,
 * passing that item's url and title.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.Toast

import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.common.basicdata.appconfig.AppConfigInstance
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.VideoCastEntranceAdapter
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.VideoCastItemDecoration
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.adapter.VideoCastListAdapter
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvListBean
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model.WatchTvModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.evnedor.wxhn.newslist.home.views.banner.BannerViewModel
import com.evnedor.wxhn.newslist.home.views.banner.models.NewsBannerModel
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * 电视、广播直播
 */
@Route(path = "/watch_tv/tv_live")
class TvRadioLiveActivity : BaseSlideBackActivity(), View.OnClickListener {
    private lateinit var listAdapter: VideoCastListAdapter
    private lateinit var entranceAdapter: VideoCastEntranceAdapter
    private lateinit var entranceView: View
    /**
     * Created in initData and reused by every loadData call, both for the first load and for later
     * refreshes.
     */
    private lateinit var model: WatchTvModel
    /**
     * Built in initData only for a valid type; it is bound to cateId and bannerCallback.
     */
    private lateinit var bannerModel: NewsBannerModel
    /**
     * The lazy lookup runs on first access, which must come after setContentView. The first access
     * is initTips(recyclerView) in initData.
     */
    private val recyclerView by lazy { findViewById<View>(R.id.newslist_recyclerview) as RecyclerView }
    private val smartRefreshLayout by lazy { findViewById<View>(R.id.newslist_smartLayout) as SmartRefreshLayout }
    /**
     * Only "1" and "2" are accepted. The same value is sent to loadVideoCast to select which list
     * is loaded.
     */
    private var type: String = ""
    private var appId = ""
    private var iconName: String = ""
    private var title: String = ""
    /**
     * Stays empty when app config data is null, and is then passed empty to NewsBannerModel.
     */
    private var cateId: String = ""
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_video_cast)
        // Runs after setContentView because it needs the content_ll view from the inflated layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById<LinearLayout>(R.id.content_ll))
        initData()
        // initData calls finish() for an unknown type, but finish() does not stop onCreate. This
        // return keeps list setup and loading from running with bannerModel uninitialized.
        if (isFinishing) {
            return
        }
        // Must run before initEntranceView, which adds its footer to listAdapter.
        initListView()
        initEntranceView()
        // Passes true so the first load shows the loading indicator.
        loadData(true)
    }

    private fun initData() {
        model = WatchTvModel()
        appId = resources.getString(R.string.appid)
        type = intent.getStringExtra("type") ?: ""
        val appsData = AppConfigInstance.getInstance()!!.appConfigData
        when (type) {
            "1" -> {
                title = "电视直播"
                iconName = "tv_live_icon"
                // The category id is read only when config data exists; otherwise cateId keeps its
                // empty default.
                appsData?.let { cateId = appsData.tv_cate_id.toString() }
            }
            "2" -> {
                title = "广播直播"
                iconName = "radio_live_icon"
                appsData?.let { cateId = appsData.radio_cate_id.toString() }
            }
            else -> {
                val toast = Toast.makeText(this, "类型错误", Toast.LENGTH_SHORT)
                toast.show()
                finish()
                // Returns before bannerModel and the title bar are set up, so onCreate has to stop
                // early as well.
                return
            }
        }
        bannerModel = NewsBannerModel(cateId, bannerCallback)
        initCommonTitleBar(title, this)
        // The retry handler on the tips view reloads without the loading indicator.
        initTips(recyclerView) {
            loadData(false)
        }
    }

    private fun initEntranceView() {
        // Inflated with no parent and kept GONE until bannerCallback receives a non-empty list.
        entranceView = View.inflate(mContext, R.layout.item_foot_vidiocast_entrance, null)
        entranceAdapter = VideoCastEntranceAdapter(R.layout.item_videocast_entrance, mutableListOf())
        entranceView.visibility = View.GONE
        val entranceRecyclerView = entranceView.findViewById<View>(R.id.entrance_recyclerview) as RecyclerView
        entranceRecyclerView.setHasFixedSize(true)
        entranceRecyclerView.layoutManager = GridLayoutManager(mContext, 2)
        // The decoration gets the x8 dimension as spacing and 2 as the span count, matching the
        // two-column grid.
        entranceRecyclerView.addItemDecoration(VideoCastItemDecoration(mContext.resources.getDimensionPixelOffset(R.dimen.x8), 2))
        entranceAdapter.setOnItemClickListener { _, view, position ->
            val item = entranceAdapter.data[position]
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", item.LinkUrl)
                    .withString("title", item.ADName)
                    .navigation()
            CommonTools.onViewClicked(view)
        }
        entranceRecyclerView.adapter = entranceAdapter
        // Depends on listAdapter, which initListView has already created.
        listAdapter.addFooterView(entranceView)
    }

    private fun loadData(showLoading: Boolean) {
        showLoading(showLoading)
        model.loadVideoCast(type, object : BaseCallbackInterface<WatchVideoCastPackage> {
            override fun onFailure(cacheAndError: WatchVideoCastPackage) {
                // A full error state appears only when the list has no rows. If earlier rows
                // exist, they stay on screen.
                showError(listAdapter.data.size <= 0, cacheAndError.message)
            }

            override fun onSuccess(value: WatchVideoCastPackage) {
                // A non-empty response replaces the whole list. An empty response leaves existing
                // rows alone and shows the empty state only when there are none.
                if (value.data != null && value.data!!.value.isNotEmpty()) {
                    listAdapter.setNewData(value.data!!.value)
                } else if (listAdapter.data.size <= 0) {
                    showEmpty()
                }
            }

            // Runs for both success and failure: it ends any pull-to-refresh in progress and hides
            // the loading indicator.
            override fun onFinish() {
                if (smartRefreshLayout.isRefreshing()) {
                    smartRefreshLayout.finishRefresh()
                }
                hideLoading()
            }
        })
        // The banner reload runs on every load and refresh, and it does not wait for the list
        // result.
        bannerModel.loadData()
    }

    /**
     * Failure and finish are ignored, so the footer keeps whatever it last showed.
     */
    private val bannerCallback = object : BaseCallbackInterface<Any> {
        override fun onFailure(cacheAndError: Any) {
        }

        override fun onFinish() {
        }

        override fun onSuccess(value: Any) {
            // Only the first element is read, as a BannerViewModel. If its items are empty, the
            // footer's visibility and data stay as they were.
            if (value is List<*>) {
                val bannerViewModels = (value[0] as BannerViewModel).items
                if (bannerViewModels.isNotEmpty()) {
                    entranceView.visibility = View.VISIBLE
                    entranceAdapter.setNewData(bannerViewModels)
                }

            }
        }
    }

    private fun initListView() {
        // Load-more is turned off, so pull-to-refresh is the only gesture and it reloads without
        // the loading indicator.
        smartRefreshLayout.setEnableLoadMore(false)
        smartRefreshLayout.setOnRefreshListener {
            loadData(false)
        }
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = LinearLayoutManager(mContext)
        listAdapter = VideoCastListAdapter(R.layout.item_videocast_list_layout, mutableListOf())
        listAdapter.setOnItemClickListener { adapter, view, position ->
            val item = adapter.data[position] as WatchTvListBean
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", item.url)
                    .withString("title", item.title)
                    .navigation()
            CommonTools.onViewClicked(view)

        }
        recyclerView.adapter = listAdapter
    }

    /**
     * Registered through initCommonTitleBar(title, this). Only the left title-bar button is
     * handled, and it closes the screen.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> finish()
        }
    }
}
