/*
 * Shows one topic (zhuanti) page. The topic id and picture data come from the launching intent,
 * ZhuantiModel loads the topic, and callback passes the result to bindZhuanti. Binding fills a
 * header view (image or banner, optional video, title, description, tag list) that sits at adapter
 * position 0, puts the topic's tags into the list adapter and mirrors those tags as tabs in
 * mDslTabLayout. Because of the header, tag index n is list row n+1; the scroll listener, tag
 * clicks and tab selection convert between the two in both directions, and ignoreScroll breaks the
 * feedback between them. Favorite state lives in shoucangStatusLiveData; the status check, the
 * login event, the remote callbacks and two Messenger handlers write it, choosing the path by
 * BaseApplication.sIsXinhunan.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti

import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.WindowManager
import android.widget.ExpandableListView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.FontUtil
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.FontTextView
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.db.tables.Zhuanti
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_banner
import cn.com.elrotor.mobile.common.db.tables.Zhuanti_tag
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.views.expandable.ExpandableTextViewWithLabel
import cn.com.elrotor.mobile.common.views.marqueeview.Utils
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.video.view.PrepareView
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.Xhn_Zhuanti
import cn.com.elrotor.mobile.xhnnews.zhuanti.model.ZhuantiModel

import co.lujun.androidtagview.TagContainerLayout
import co.lujun.androidtagview.TagView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.umeng.socialize.UMShareAPI
import com.elrotor.xhn.social_sdk_library.CustomShare
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import kotlinx.android.synthetic.main.activity_zhuanti.*

import java.lang.ref.WeakReference

/**
 * Callers must supply the "id" string extra, and the intent must carry some extras, because
 * initIntentData dereferences intent.extras with !!.
 */
@Route(path = "/xhnnews/zhuanti")
class ZhuantiActivity : BaseSlideBackActivity(),
    View.OnClickListener,
    ExpandableListView.OnChildClickListener,
    SharePopupViewInterface {

    /**
     * 列表头部 Layout
     */
    private lateinit var headView: View
    private lateinit var lineView: View
    private lateinit var tvTitle: FontTextView
    private lateinit var headImageView: ImageView
    private lateinit var expandableTextViewWithLabel: ExpandableTextViewWithLabel
    private lateinit var videoFrameLayout: FrameLayout
    private lateinit var videoPrepareView: PrepareView
    private lateinit var headBannerRl: RelativeLayout
    private lateinit var zhuantiBannerView: ZhuantiBannerView
    /**
     * IsBigPic flag from the intent, default 0; it is copied into the local favorite record and
     * into that record's item type.
     */
    private var bigPic = 0
    /**
     * scrollListFromTab sets this just before a programmatic scroll. The next onScrolled call then
     * skips its tab sync and only clears the flag, so it does not reselect a tab from the first
     * visible row while the user's tap is being applied.
     */
    private var ignoreScroll = false

    /**
     * 专题的数据
     */
    private var zhuanti: Zhuanti? = null
    private lateinit var zhuantiModel : ZhuantiModel
    /**
     * Created in initRecyclerView; initHeadView and every tag click use it, so it must be built
     * first.
     */
    private lateinit var  mRvAdapter: ZhuantiRvAdapter
    /**
     * 用来获取第一可见项的 Position
     */
    private lateinit var mLinearLayoutManager: LinearLayoutManager

    /**
     * 轮播的数据
     */
    private val bannerList = arrayListOf<Zhuanti_banner>()

    /**
     * 从上个界面传递过来的专题 ID
     */
    private var topicId = ""

    /**
     * 从上个界面传递过来的图片地址
     */
    private var picUrl = ""

    /**
     * 从上个界面传递过来的来源
     */
    private var fromSource = ""

    /**
     * 收藏时需要记录大图地址
     */
    private var bigPicUrl = ""

    /**
     * 用来添加、取消和查询收藏
     */
    private val newsService =
        VocServiceLoader.loadService(INewsService::class.java)

    /**
     * Null until first written. toggleCollect treats anything but true as not favorited, so a
     * status that was never checked leads to an add.
     */
    private val shoucangStatusLiveData = MutableLiveData<Boolean>()

    /**
     * 当前选中项的位置
     */
    private var selectedPosition = -1

    /**
     * 专题数据加载回调
     */
    private val callback = object : BaseCallbackInterface<Xhn_Zhuanti> {
        // Before any topic is shown, this binds the cached dbRecord if the model supplied one, and
        // calls showError with the flag true only when there is none. Once a topic is bound, the
        // error goes out with the flag false and the bound content stays.
        override fun onFailure(cacheAndError: Xhn_Zhuanti) {
            if (zhuanti == null) {
                cacheAndError.dbRecord?.run {
                    bindZhuanti(this)
                } ?: showError(true, cacheAndError.message)
            } else {
                showError(false, cacheAndError.message)
            }
        }

        // A success without dbRecord binds nothing and leaves the current page as it is.
        override fun onSuccess(value: Xhn_Zhuanti) {
            value.dbRecord?.run {
                bindZhuanti(this)
            }
        }

        // Runs after either outcome, so it is the one place where the loading view and both
        // SmartRefreshLayout states are ended. Pull-to-refresh also reaches this callback through
        // loadData.
        override fun onFinish() {
            this@ZhuantiActivity.hideLoading()
            if (mSmartRefreshLayout.isRefreshing()) {
                mSmartRefreshLayout.finishRefresh()
            }
            if (mSmartRefreshLayout.isLoading) {
                mSmartRefreshLayout.finishLoadMore()
            }
        }
    }

    /**
     * 绑定头部数据
     */
    private fun bindHeadData(data: Zhuanti) {
        lineView.visibility = VISIBLE
        CommonTools.loadImage(mContext, data.picurl, headImageView, 0, 0)
        // bindTagList reads zhuanti.lanmustyle, so bindZhuanti must store data in zhuanti before
        // this runs.
        bindTagList(data.tagList)
        tvTitle.text = data.title ?: ""
        bindDescription(data.descriptions)
        // Runs after loadImage and decides whether the image or the banner is visible;
        // playHeadVideo, called later, may hide the image again.
        bindBanner(data)
    }

    /**
     * 在顶部 TabLayout 添加标签
     */
    private fun addTagTabs(dataList: List<Zhuanti_tag>) {
        // mContext is null-checked only here before inflating.
        if (dataList.isNullOrEmpty() || mContext == null) {
            return
        }

        // Clearing first keeps a refresh from appending a second copy of every tab; afterwards tab
        // i matches tag i and list row i+1.
        mDslTabLayout.removeAllViews()

        dataList.forEach {
            val textView = View.inflate(mContext, R.layout.item_zhuanti_tablayout_view, null) as TextView
            textView.text = it.tagTitle
            mDslTabLayout?.addView(textView)
        }
    }

    /**
     * 绑定 TagList
     */
    private fun bindTagList(dataList: List<Zhuanti_tag>?) {
        // With no tags, the grid and the tag container both keep whatever visibility and content
        // they already had.
        if (dataList.isNullOrEmpty()) {
            return
        }
        val recyclerView = headView.findViewById<RecyclerView>(R.id.zhuanti_head_recyclerView)!!
        val tagContainerLayout = headView.findViewById<TagContainerLayout>(R.id.tag_list_id)!!

        val tagList = ArrayList<String>()
        dataList.forEach {
            tagList.add(it.tagTitle)
        }

        // lanmustyle above 0 picks a grid of tag buttons with lanmustyle+1 columns, e.g. 2 gives 3
        // columns. A value of 0 or less, or no topic yet, picks the wrapping TagContainerLayout.
        if (zhuanti != null && zhuanti!!.lanmustyle > 0) {
            recyclerView.visibility = VISIBLE
            tagContainerLayout.visibility = GONE
            val tagAdapter = ZhuantiTagAdapter(tagList)
            // The emptiness check here is on the grid adapter's own tag titles, not on the list
            // data.
            tagAdapter.setOnItemChildClickListener { adapter, _, position ->
                val data = adapter.data
                if (data.isEmpty()) return@setOnItemChildClickListener

                // Showing the tabs here matters, because scrollListFromTab acts only while
                // mDslTabLayout is VISIBLE.
                btnBackTop.visibility = VISIBLE

                mDslTabLayout.visibility = VISIBLE

                scrollToTag(position)
            }
            recyclerView.adapter = tagAdapter
            recyclerView.layoutManager =
                GridLayoutManager(this, (zhuanti?.lanmustyle ?: 0) + 1)
        } else {
            recyclerView.visibility = GONE
            tagContainerLayout.visibility = VISIBLE

            // Old tags are removed first, so a refresh replaces the tags instead of adding to
            // them.
            tagContainerLayout.removeAllTags()
            tagContainerLayout.setTheme(-1)
            // 自定义字体
            tagContainerLayout.setTagTypeface(FontUtil.getCustomFont())
            // 设置tags
            tagContainerLayout.tags = tagList
            // 设置边框
            tagContainerLayout.setBorderRadius(0f)
            tagContainerLayout.borderColor = -1
            tagContainerLayout.setOnTagClickListener(object : TagView.OnTagClickListener {
                override fun onTagClick(position: Int, text: String) {
                    // This guard checks the list adapter's data, so tag taps are ignored until
                    // bindZhuanti has filled it.
                    val data = mRvAdapter.data
                    if (data.isEmpty()) return
                    btnBackTop.visibility = VISIBLE

                    mDslTabLayout.visibility = VISIBLE

                    scrollToTag(position)
                }

                override fun onTagLongClick(position: Int, text: String?) {}

                override fun onTagCrossClick(position: Int) {}

                override fun onSelectedTagDrag(position: Int, text: String) {}
            })
        }
    }

    /**
     * Must run before initViews: the adapter takes topicId in its constructor, and loadData needs
     * topicId to be non-empty.
     */
    private fun initIntentData() {
        zhuantiModel = ZhuantiModel(mContext)
        // 获取从上个界面拿到的数据
        topicId = intent.getStringExtra("id") ?: ""
        picUrl = intent.getStringExtra("pic") ?: ""
        bigPic = intent.getIntExtra("IsBigPic", 0)
        // intent.extras!! throws when the intent has no extras at all; a missing "from" key alone
        // just leaves fromSource empty.
        if (intent.extras!!.containsKey("from")) {
            fromSource = intent.getStringExtra("from") ?: ""
        }
        // Kept only for the local favorite record built in toggleCollect.
        bigPicUrl = intent.getStringExtra("BigPic") ?: ""

        btnBackTop.setOnClickListener(this)
        btnShare.setOnClickListener(this)
        btnBack.setOnClickListener(this)

        // The tips view on mRecyclerView retries by calling loadData again.
        initTips(mRecyclerView) {
            loadData()
        }
    }

    /**
     * RecyclerView 添加 Header View
     */
    private fun initHeadView() {
        // Inflated without a parent and then added as the adapter header, which moves every tag
        // row down by one position.
        headView = View.inflate(mContext, R.layout.zhuanti_head_layout, null)
        headImageView = headView.findViewById(R.id.zhuanti_ad_img)!!
        headBannerRl = headView.findViewById(R.id.zhuanti_ad_banner)!!
        tvTitle = headView.findViewById(R.id.zhuanti_ad_title)!!
        val application = BaseApplication.INSTANCE!!
        // Title size is dimension x17 in pixels plus the app-wide text size progress, converted to
        // sp; sTextSizeProgress must already hold a value, or the !! throws.
        val addFontSize = application.resources.getDimension(R.dimen.x17) +
                BaseApplication.sTextSizeProgress.value!!
        tvTitle.textSize = Utils.px2sp(application, addFontSize)
        lineView = headView.findViewById(R.id.zhuanti_activity_line_view)!!
        expandableTextViewWithLabel = headView.findViewById(R.id.expand_desc)!!
        videoFrameLayout = headView.findViewById(R.id.player_container)!!
        videoPrepareView = headView.findViewById(R.id.prepare_view)!!
        // The banner view starts with the shared bannerList; bindBanner later gives it the topic's
        // own list.
        zhuantiBannerView = ZhuantiBannerView(mContext, bannerList)
        headBannerRl.addView(zhuantiBannerView.getBannerView())
        // mRvAdapter must already exist, which is why initViews calls initRecyclerView first.
        mRvAdapter.addHeaderView(headView)
    }

    /**
     * 初始化 RecyclerView
     */
    private fun initRecyclerView() {
        // The whole topic arrives in one load, so only pull-to-refresh is enabled, and it reloads
        // everything.
        mSmartRefreshLayout.setEnableLoadMore(false)
        mSmartRefreshLayout.setOnRefreshListener { loadData() }
        mSmartRefreshLayout.setRefreshHeader(ClassicsHeader(this))

        // Starts empty; bindZhuanti replaces the data with the topic's tags.
        mRvAdapter = ZhuantiRvAdapter(R.layout.zhuanti_expandable_parent_item, mutableListOf(),
            topicId)
        mRvAdapter.openLoadAnimation(1)
        mRecyclerView.setHasFixedSize(true)
        mLinearLayoutManager = LinearLayoutManager(mContext)
        mRecyclerView.layoutManager = mLinearLayoutManager
        // Drives the back-to-top button, the tab visibility and the tab selection from the first
        // visible row.
        mRecyclerView.addOnScrollListener(RecyclerViewListener())
        // Only the "check all" view opens ZhuantiMoreActivity for its tag, passing the tag's title
        // and id along with the topic id and source. Every child click gets the click animation.
        mRvAdapter.setOnItemChildClickListener { adapter, view, position ->
            if (view.id == R.id.layout_check_all) {
                val dataBean = adapter.data[position] as Zhuanti_tag
                mContext.startActivity(Intent(mContext, ZhuantiMoreActivity::class.java).apply {
                    putExtra("title", dataBean.tagTitle)
                    putExtra("id", dataBean.tagId)
                    putExtra("zhuanti_id", topicId)
                    putExtra("from", fromSource)
                })
                // Replaces the default transition with a scale-in for the new screen.
                overridePendingTransition(R.anim.scale_translate_in, R.anim.no_anim)
            }
            CommonTools.clickAnim(view)
        }
        mRecyclerView.adapter = mRvAdapter
    }

    private fun playHeadVideo() {
        // Plays only for headType 1 with a non-empty video string; otherwise the image or banner
        // chosen by bindBanner stays.
        if (zhuanti!!.headType == 1 && !TextUtils.isEmpty(zhuanti!!.video)) {
            videoFrameLayout.visibility = VISIBLE
            headImageView.visibility = GONE
            // The title is set on the package before setPreData and play, so both receive it.
            var videoPackage = VideoPackage.parser(zhuanti!!.video)
            videoPackage.title = zhuanti!!.title
            videoPrepareView.setPreData(videoPackage)
            VideoPlayer.getInstance()
                .play(mContext, videoPackage, videoPrepareView, videoFrameLayout, false)
            // Tapping the prepare view starts the shared VideoPlayer instance.
            videoPrepareView.setOnClickListener {
                VideoPlayer.getInstance().start()
            }
        }
    }

    /**
     * Order matters: the tabs are configured before any selection can arrive, the adapter is built
     * before initHeadView adds the header, and loadData comes last.
     */
    private fun initViews() {
        initTabLayout()
        initRecyclerView()
        initHeadView()
        loadData()
    }

    /**
     * 初始化 TabLayout
     */
    private fun initTabLayout() {
        if (mDslTabLayout != null) {
            // When the flag is false, the indicator is white and x2 tall; when it is true, a
            // drawable is used instead.
            if (!BaseApplication.sIsXinhunan) {
                val mTabIndicator = mDslTabLayout.getTabIndicator()
                mTabIndicator.setIndicatorColor(Color.WHITE)
                mTabIndicator.setIndicatorHeight(resources.getDimension(R.dimen.x2).toInt())
            } else {
                mDslTabLayout.tabIndicator.setIndicatorDrawable(resources.getDrawable(R.mipmap.icon_tab_indicator))
            }
            // The fromUser check keeps selections that arrive with fromUser false from scrolling
            // the list. Only the first selected index is used.
            mDslTabLayout?.configTabLayoutConfig {
                // 选中事件监听
                onSelectIndexChange = { _, selectIndexList, _, fromUser ->
                    if (fromUser) {
                        if (selectIndexList.isNotEmpty()) {
                            // 根据选中的 Index 来进行滚动
                            scrollListFromTab(selectIndexList[0])
                        }
                    }
                }
            }
        }
    }

    /**
     * 获取当前专题收藏状态
     */
    private fun loadFavoriteStatus() {
        // 新湖南版本
        if (BaseApplication.sIsXinhunan) {
            // Resets the status to false before the remote check. It turns true only when the
            // server answers with statecode 1 and data.status 1; a failure only shows its message.
            shoucangStatusLiveData.postValue(false)
            newsService.checkFavorite(
                topicId,
                zhuanti!!.url,
                zhuanti!!.title,
                object : BaseCallbackInterface<BaseBean> {
                    override fun onFailure(cacheAndError: BaseBean?) {
                        if (cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) {
                            MyToast.show(cacheAndError.message)
                        }
                    }

                    override fun onSuccess(value: BaseBean?) {
                        if (value != null && value.statecode == 1) {
                            // A statecode-1 reply must be an XhnFavBaseBean, or the cast throws.
                            if ((value as XhnFavBaseBean).data.status == 1) {
                                shoucangStatusLiveData.postValue(true)
                            }
                        }
                    }

                    override fun onFinish() {}
                })
        } else {
            // Local branch: the favorites table is queried synchronously, and only a count of
            // exactly 1 counts as favorited, so 0 or 2 gives false.
            val counts = ShoucangUtil.isFavorited(this, topicId, "", "1", "")
            shoucangStatusLiveData.setValue(counts == 1)
        }
    }

    /**
     * 点击 Tag 跳转到相应位置
     */
    private fun scrollToTag(position: Int) {
        // Stops any fling first, so it cannot carry the list past the target after the jump.
        mRecyclerView.stopScroll()
        scrollToTagPosition(position)
    }

    /**
     * 滚动时显示或隐藏回到顶部按钮与 TabLayout，并同步选中的 Tab
     */
    inner class RecyclerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            if (!ignoreScroll) {
                // Row 0 is the header. While it is the first visible row, the button and tabs are
                // hidden; when row k > 0 is first, they show and tab k-1 is selected, e.g. row 3
                // selects tab 2.
                if (mLinearLayoutManager.findFirstVisibleItemPosition() > 0) {
                    btnBackTop.visibility = VISIBLE
                    mDslTabLayout.visibility = VISIBLE
                    // 子元素跟着切换
                    mDslTabLayout.setCurrentItem(mLinearLayoutManager.findFirstVisibleItemPosition() - 1)
                } else {
                    btnBackTop.visibility = GONE
                    mDslTabLayout.visibility = GONE
                }
            } else {
                // Uses up the skip set by scrollListFromTab; only one callback is skipped.
                ignoreScroll = false
            }
        }
    }

    /**
     * 点击 TabLayout 时列表跟着滚动
     */
    private fun scrollListFromTab(pos: Int) {
        // Selections are ignored while the tabs are hidden. Tab pos maps to row pos+1 because of
        // the header, e.g. tab 0 scrolls row 1 to the top.
        if (mDslTabLayout.visibility == VISIBLE) {
            ignoreScroll = true
            (mRecyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(pos + 1, 0)
        }
    }

    /**
     * 绑定轮播
     */
    private fun bindBanner(data: Zhuanti) {
        // With no banners, the static head image shows; otherwise the image is hidden and the
        // banner plays automatically.
        if (data.bannerList.isNullOrEmpty()) {
            headBannerRl.visibility = GONE
            headImageView.visibility = VISIBLE
        } else {
            headImageView.visibility = GONE
            headBannerRl.visibility = VISIBLE
            // The cast requires bannerList to be an ArrayList at runtime.
            zhuantiBannerView.setBannerList(data.bannerList as ArrayList<Zhuanti_banner>)
            zhuantiBannerView.startAutoPlay()
        }
    }

    /**
     * 绑定专题数据
     */
    private fun bindZhuanti(data: Zhuanti) {
        // Stored first because loadFavoriteStatus, bindTagList and playHeadVideo all read zhuanti.
        zhuanti = data
        // The share button appears only once there is a topic to share.
        btnShare.visibility = VISIBLE
        // The favorite status is checked again on every bind, including each refresh.
        loadFavoriteStatus()
        // 添加 TabLayout 选项数据
        addTagTabs(data.tagList)

        // 绑定头部数据
        bindHeadData(data)

        // 播放头部视频
        playHeadVideo()

        // 绑定列表数据
        mRvAdapter.setNewData(data.tagList)
    }

    /**
     * 设置描述
     */
    private fun bindDescription(value: String) {
        // Empty or null text hides the expandable view.
        if (TextUtils.isEmpty(value)) {
            expandableTextViewWithLabel.visibility = GONE
        } else {
            expandableTextViewWithLabel.expandableTextView.setText(
                value, TextView.BufferType.NORMAL
            )
            expandableTextViewWithLabel.visibility = VISIBLE
        }
    }

    /**
     * 分享专题
     */
    private fun share() {
        // Does nothing before a topic is bound. The activity is passed as the
        // SharePopupViewInterface, whose onShoucangClick and getShoucangStatusLiveData are
        // implemented here.
        zhuanti?.run {
            CustomShare.share(
                mContext,
                this.title,
                this.share_desc,
                this.url,
                this.share_img, this@ZhuantiActivity
            )
            // Logged only when a share was started.
            Monitor.getInstance().onEvent("Categorylist_share")
        }
    }

    /**
     * Used for tag clicks and back-to-top. n = -1 scrolls row 0, the header, to the top; n = 2
     * puts row 3 at the top.
     */
    private fun scrollToTagPosition(n: Int) {
        mLinearLayoutManager.scrollToPositionWithOffset(n + 1, 0)
        // The tab is set 100 ms later, after the scroll callbacks. Those select tab k-1 for the
        // first visible row k, which can differ from n near the end of the list.
        Handler().postDelayed(Runnable { mDslTabLayout.setCurrentItem(n)}, 100)
    }

    /**
     * selectedPosition starts at -1 and is read and written only through this pair; nothing else
     * in the activity uses it.
     */
    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun setSelectedPosition(selectedPosition: Int) {
        this.selectedPosition = selectedPosition
    }

    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        // Checks the favorite status again after a login, and only ever switches it to true. It
        // does nothing until a topic is bound; binding one checks the status anyway.
        if (event.isLogin && zhuanti != null) {
            newsService.checkFavorite(
                topicId,
                zhuanti!!.url,
                zhuanti!!.title,
                object : BaseCallbackInterface<BaseBean> {
                    override fun onFailure(cacheAndError: BaseBean?) {
                        if (cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) {
                            MyToast.show(cacheAndError.message)
                        }
                    }

                    override fun onSuccess(value: BaseBean?) {
                        if (value != null && value.statecode == 1) {
                            if ((value as XhnFavBaseBean).data.status == 1) {
                                shoucangStatusLiveData.postValue(true)
                            }
                        }
                    }

                    override fun onFinish() {}
                })
        }
    }

    /**
     * The same instance is written by loadFavoriteStatus, onLoginEvent, toggleCollect and the two
     * handlers.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatusLiveData
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Forwards every result to UMShareAPI, so share flows started from share() can complete.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        // VideoPlayer gets the back press first; the activity handles it only when the player
        // returns false.
        if (!VideoPlayer.getInstance().onBackPressed()) {
            super.onBackPressed()
        }
    }

    //点击事件
    override fun onChildClick(
        parent: ExpandableListView,
        v: View,
        groupPosition: Int,
        childPosition: Int,
        id: Long
    ): Boolean {
        // groupPosition indexes the list adapter's tags directly, and childPosition indexes that
        // tag's dataList; returning false leaves the click unconsumed.
        val data = mRvAdapter.data
        if (data.isNullOrEmpty()) return false
        val dataBean = mRvAdapter.data[groupPosition] as Zhuanti_tag
        val childBean = dataBean.dataList[childPosition]

        IntentUtil.startActivityByRouter(this, childBean.getRouter())

        return false
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.btnBack -> this@ZhuantiActivity.finish()
            R.id.btnShare -> share()
            // -1 maps to row 0, the header; see scrollToTagPosition.
            R.id.btnBackTop -> scrollToTag(-1)
        }
        // The animation runs for every clicked view, including back.
        CommonTools.clickAnim(v)
    }

    /**
     * 配置屏幕常亮
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape keeps the screen on and portrait clears the flag; any other orientation leaves
        // it unchanged.
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            this@ZhuantiActivity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            this@ZhuantiActivity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_zhuanti)
        // Must follow setContentView, because it looks up activity_zhuanti_ll in the inflated
        // layout.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(
            this, true, false,
            findViewById<View>(R.id.activity_zhuanti_ll))
        // initIntentData runs before initViews, so topicId and fromSource are set before the
        // adapter and the first load use them.
        initIntentData()
        initViews()
    }

    override fun onDestroy() {
        super.onDestroy()
        zhuantiModel.destroy()
        VideoPlayer.getInstance().release()
    }

    override fun onPause() {
        super.onPause()
        // Pause and resume follow the activity, so the shared player stops while the page is in
        // the background.
        VideoPlayer.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.getInstance().resume()
    }

    /**
     * The favorite toggle requested through SharePopupViewInterface.
     */
    override fun onShoucangClick() {
        collectTopic()
    }

    /**
     * 收藏或者取消收藏
     */
    private fun collectTopic() {
        // An empty topicId cannot be saved, so only a toast is shown.
        if (!TextUtils.isEmpty(topicId)) {
            // The token read here is used only by the local removal path; the local add path reads
            // it again.
            val user_info = SharedPreferencesTools.getUserInfo("oauth_token")
            toggleCollect(user_info)
            Monitor.getInstance().onEvent("Categorylist_collect")
            Monitor.getInstance().onEvent("zhuanti_fav", Monitor.buildParams(Pair("topic_id", topicId)))
        } else {
            MyToast.show(this, "无内容收藏")
        }
    }

    private fun toggleCollect(oauth_token: String) {
        // Only an explicit true means favorited; false or a never-set null both lead to an add.
        if (shoucangStatusLiveData.value == true) {
            // When sIsXinhunan is set, both add and remove need a login and go through
            // newsService, and a logged-out user is sent to the login route instead. Otherwise the
            // change goes through ShoucangUtil and a Messenger whose handler applies the reply.
            if (BaseApplication.sIsXinhunan) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    newsService.removeFavorite(topicId, zhuanti!!.url, zhuanti!!.title,
                        object : BaseCallbackInterface<BaseBean> {
                            override fun onFailure(cacheAndError: BaseBean?) {
                                MyToast.show(cacheAndError!!.message)
                            }

                            override fun onSuccess(value: BaseBean?) {
                                // On a successful removal the status turns false, and
                                // FavoritesEvent tells other subscribers that the favorites
                                // changed.
                                shoucangStatusLiveData.postValue(false)
                                RxBus.getInstance().post(FavoritesEvent())
                                MyToast.show(value!!.message)
                            }

                            override fun onFinish() {}
                        })
                }
            } else {
                // Passes the same "1" type that the local status check in loadFavoriteStatus
                // queries with.
                ShoucangUtil.removeFavoriteViaMessenger(this, oauth_token, topicId, "", "1",
                    Messenger(DelShoucangHandler(this@ZhuantiActivity)))
            }
        } else {
            if (BaseApplication.sIsXinhunan) {
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    newsService.addFavorite(topicId, zhuanti!!.url,
                        zhuanti!!.title,
                        object : BaseCallbackInterface<BaseBean> {
                            override fun onFailure(cacheAndError: BaseBean?) {
                                MyToast.show(cacheAndError!!.message)
                            }

                            override fun onSuccess(value: BaseBean?) {
                                shoucangStatusLiveData.setValue(true)
                                RxBus.getInstance().post(FavoritesEvent())
                                MyToast.show(value!!.message)
                            }

                            override fun onFinish() {}
                        })
                }
            } else {
                // Local record for a topic: IsPic is 1 only when a picture URL came with the
                // intent, zt is 1, and PublishTime ends as the "publishTime" extra (0 if absent)
                // because the later assignment wins.
                val shoucang = Shoucang().run {
                    newsID = topicId
                    flag = 0
                    IsAtlas = 2
                    IsPic = if (!TextUtils.isEmpty(picUrl)) 1 else 0
                    pic = picUrl
                    PublishTime = 0
                    title = zhuanti!!.title
                    Url = zhuanti!!.url
                    IsBigPic = bigPic
                    zt = 1
                    ClassID = ""
                    BigPic = bigPicUrl
                    ClassCn = intent.getStringExtra("classCn")
                    PublishTime = intent.getLongExtra("publishTime", 0)
                    // The item type is derived from 2, the IsBigPic flag and the same picture
                    // flag; e.g. no picture URL passes 0 as the third argument.
                    itemType = News_list.getFavItemType(2, bigPic,
                        if (!TextUtils.isEmpty(picUrl)) 1 else 0)
                    this
                }
                ShoucangUtil.addFavoriteViaMessenger(
                    this,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    shoucang,
                    Messenger(AddShoucangHandler(this))
                )
            }
        }
    }

    /**
     * 加载数据
     */
    private fun loadData() {
        // Shared by the first load, pull-to-refresh and the tips retry. An empty topicId skips the
        // model and shows the error with the flag true.
        if (!TextUtils.isEmpty(topicId)) {
            showLoading(true)

            zhuantiModel.loadZhuanti(topicId, callback, fromSource)
        } else {
            showError(true, "数据有误！")
        }
    }

    /**
     * 添加收藏的Handler
     */
    private class AddShoucangHandler(activity: ZhuantiActivity) : Handler() {
        /**
         * A weak reference, so a pending reply does not keep a finished activity reachable; once
         * the activity has been collected, the message is dropped.
         */
        var activityRef: WeakReference<ZhuantiActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                // arg1 1 means success: the status becomes true, the message is shown and
                // FavoritesEvent is posted. -1 and -99 only show msg.obj, and other codes are
                // ignored. Each handled branch expects msg.obj to be a String.
                when (msg.arg1) {
                    -99,-1 -> MyToast.show(activityRef.get(), msg.obj as String)

                    1 -> {
                        activityRef.get()!!.shoucangStatusLiveData.setValue(true)
                        MyToast.show(activityRef.get(), msg.obj as String)
                        RxBus.getInstance().post(FavoritesEvent())
                    }
                }
            }
        }
    }

    /**
     * 取消收藏的Handler
     */
    private class DelShoucangHandler(activity: ZhuantiActivity) : Handler() {
        /**
         * Works like AddShoucangHandler but for removal; success sets the status to false.
         */
        var activityRef: WeakReference<ZhuantiActivity>

        init {
            activityRef = WeakReference(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (activityRef.get() != null) {
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(activityRef.get(), msg.obj as String)
                    1 -> {
                        activityRef.get()!!.shoucangStatusLiveData.setValue(false)
                        MyToast.show(activityRef.get(), msg.obj as String)
                        RxBus.getInstance().post(FavoritesEvent())
                    }
                }
            }
        }
    }
}
