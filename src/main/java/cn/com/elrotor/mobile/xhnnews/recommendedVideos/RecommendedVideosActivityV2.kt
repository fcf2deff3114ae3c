/*
 * Shows one lead news video in a collapsible player above a scrolling list of recommended videos,
 * with like, favourite, share and comment actions for the lead video. createViewModel passes the
 * intent's newsId, classId and from to a saved-state view model. Each loaded page arrives in
 * onNetworkResponded, which refills the list adapter and, the first time, hands the first page's
 * model to bindViewModel; that sets videoViewModel, loads the favourite state and fills the header
 * through bindVideoData. Whether player_container is visible, toggled by showPlayer and
 * hidePlayer, decides whether list items may auto-play and whether pull-to-refresh reloads.
 * Favourites go through newsService when BaseApplication.sIsXinhunan is true and through
 * ShoucangUtil with Messenger handlers otherwise; both paths end by updating shoucangStatus and
 * the favourite icon.
 */
package cn.com.elrotor.mobile.xhnnews.recommendedVideos

import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateViewModelFactory
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.animation.ViewVisibleGoneAnimation
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.mvvm.view.MvvmActivity
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.RecommendedVideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayEvent
import cn.com.elrotor.mobile.common.rxbusevent.video.VideoViewPlayFinishedEvent
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.ExpandableTextView
import cn.com.elrotor.mobile.common.views.marqueeview.Utils
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.ActivityRecommendedVideosBinding
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xiangwen.utils.MessageTypeUtil

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.home.views.video.VideoView
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoData
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.views.MyRecommendedVideoRecyclerViewAdapter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener
import com.elrotor.xhn.social_sdk_library.CustomShare
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import kotlinx.android.synthetic.main.activity_recommended_videos.*

import java.lang.ref.WeakReference

@Route(path = "/xhnnews/recommended_videos_V2")
class RecommendedVideosActivityV2 :
        MvvmActivity<ActivityRecommendedVideosBinding, RecommendedVideoViewModel, BaseViewModel>(), View.OnClickListener, SharePopupViewInterface {
    /**
     * First loaded page, set in onNetworkResponded. It supplies newsItem or newsList for comments,
     * the category text, like counts and local favourite fields, and it stays null until the first
     * successful load, so the `!!` reads below assume data has arrived.
     */
    private var `recommendedVideoData`: RecommendedVideoData? = null
    var layoutManager: LinearLayoutManager? = null
    private var videoViewModel: VideoViewModel? = null
    /**
     * Measured height of layout_video_data in pixels. 0 means not yet measured; the one-shot
     * layout listener in bindVideoData fills it only while it is still 0, and expanding or
     * shrinking topic_desc overwrites it.
     */
    private var layoutVideoDataHeight: Int = 0
    var adapter = MyRecommendedVideoRecyclerViewAdapter()
    /**
     * One-shot flag: the first onScrolled that sees a VideoView at the top clears it, so later
     * automatic playback comes only from onScrollStateChanged.
     */
    private var autoPlayEnabled = true
    /**
     * Adapter position of the first completely visible item when scrolling last went idle.
     * Starting at -1 means the first idle always gets handled; settling again on the same
     * position, for example 3 then 3, returns early so the item is not restarted.
     */
    private var lastcompletePosition = -1
    var newsId = ""
    var classId = ""
    var from = ""
    var shareUrl = ""
    /**
     * Current favourite state of the lead video. It starts as false, so value is never null, and
     * getShoucangStatusLiveData exposes it to the share popup.
     */
    private val shoucangStatus = MutableLiveData(false)
    private val newsDetailModel = NewsDetailModel()
    /**
     * Resolved at construction time for the INewsService interface; it serves the remote check,
     * add and remove favourite calls.
     */
    private val newsService = VocServiceLoader.loadService(INewsService::class.java)
    override fun getLayoutId(): Int {
        return R.layout.activity_recommended_videos
    }

    /**
     * Missing intent extras become empty strings. The bundle seeds the saved-state defaults, and
     * the newsId is used as the ViewModelProvider key, so each news id gets its own
     * RecommendedVideoViewModel in this activity's store.
     */
    override fun createViewModel(): RecommendedVideoViewModel {
        val bundle = Bundle()
        newsId = intent.getStringExtra("newsId").orEmpty()
        classId = intent.getStringExtra("classId").orEmpty()
        from = intent.getStringExtra("from").orEmpty()
        bundle.putString("newsId", newsId)
        bundle.putString("classId", classId)
        bundle.putString("from", from)
        return ViewModelProvider(this, SavedStateViewModelFactory(BaseApplication.INSTANCE, this, bundle)).get( newsId, RecommendedVideoViewModel::class.java)
    }

    override fun onViewCreated() {
        // Registers this activity with RxBus so the @Subscribe methods below receive play,
        // play-finished and login events; it runs before any view is set up.
        bindRxBus()
        val recyclerView: RecyclerView = findViewById(R.id.recyclerview)!!
        recyclerView.setHasFixedSize(true)
        recyclerView.setLayoutManager(LinearLayoutManager(this));
        layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
        recyclerView.setAdapter(adapter)
        // Scroll handling drives list autoplay: the first scroll may start the top item, each idle
        // state plays the first completely visible item, and each drag collapses an idle top
        // player and stops a list video that has left the screen.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if (layoutManager!!.getChildAt(0) != null
                        && layoutManager!!.getChildAt(0) is VideoView
                        && autoPlayEnabled
                ) {
                    // A list item only auto-plays when there is no lead model and the top player
                    // is collapsed. The flag is cleared either way, so the lead player is never
                    // interrupted by a later first scroll.
                    if (videoViewModel == null && player_container.visibility == View.GONE) {
                        (layoutManager!!.getChildAt(0) as VideoView).playVideo()
                    }
                    autoPlayEnabled = false
                }
            }

            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                when (newState) {
                    RecyclerView.SCROLL_STATE_IDLE -> {
                        val findFirstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
                        val findFirstCompletelyVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition() //播放完全可视的那个Item

                        if (findFirstCompletelyVisibleItemPosition == lastcompletePosition) return
                        lastcompletePosition = findFirstCompletelyVisibleItemPosition
                        // Only plays list items when there is no lead model or the top player is
                        // not visible, so the two players are not started together from here.
                        if (videoViewModel == null || player_container.visibility != View.VISIBLE) {
                            // getChildAt indexes attached children, not adapter positions, so the
                            // adapter position is turned into a child index. Example: first
                            // visible 4 and first completely visible 5 give child 1. With no
                            // completely visible item the index is negative, getChildAt returns
                            // null and nothing plays.
                            val indexAt = findFirstCompletelyVisibleItemPosition - findFirstVisibleItemPosition
                            if (layoutManager?.getChildAt(indexAt) != null) {
                                if (layoutManager?.getChildAt(indexAt) is VideoView) {
                                    (layoutManager?.getChildAt(indexAt) as VideoView).playVideo()
                                }
                            }
                        }

                    }
                    RecyclerView.SCROLL_STATE_DRAGGING -> {
                        // Dragging the list collapses the top player only when it is showing and
                        // not playing, then stops a list video that has scrolled out of view.
                        if (videoViewModel != null && player_container.visibility == View.VISIBLE && !VideoPlayer.getInstance().isPlaying()) {
                            hidePlayer()
                        }
                        pausePlayingVideo()
                    }
                }
            }
        })
        val smartRefreshLayout: SmartRefreshLayout = findViewById(R.id.smartLayout)!!
        // Load-more asks the view model for the next page, which later arrives in
        // onNetworkResponded with all pages.
        smartRefreshLayout.setOnLoadMoreListener { refreshlayout ->
            viewModel.loadNextPage()
        }
        smartRefreshLayout.setRefreshHeader(ClassicsHeader(this))
        // While the top player is visible a pull-to-refresh is ended at once instead of reloading
        // the list.
        smartRefreshLayout.setOnRefreshListener { refreshlayout ->
            if (player_container.visibility == View.VISIBLE) {
                smartRefreshLayout.finishRefresh()
            } else
                viewModel.refresh()
        }
        smartRefreshLayout.setOnMultiPurposeListener(object : OnMultiPurposeListener {
            override fun onHeaderReleased(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {

            }

            override fun onFooterReleased(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {

            }

            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {

            }

            override fun onHeaderReleasing(header: RefreshHeader, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {

            }

            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {

            }

            override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, maxDragHeight: Int) {

            }

            // Of all the callbacks here only this one has a body: pulling the header while the top
            // player is hidden reopens it through showPlayer.
            override fun onHeaderPulling(header: RefreshHeader, percent: Float, offset: Int, headerHeight: Int, maxDragHeight: Int) {
                if (player_container.visibility != View.VISIBLE) {
                    showPlayer()
                }
            }

            override fun onFooterPulling(footer: RefreshFooter, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {

            }

            override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, maxDragHeight: Int) {

            }

            override fun onFooterReleasing(footer: RefreshFooter, percent: Float, offset: Int, footerHeight: Int, maxDragHeight: Int) {

            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {

            }

            override fun onRefresh(refreshLayout: RefreshLayout) {

            }

            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {

            }

        })
        initTips(smartRefreshLayout, { viewModel.refresh() }, false)
        btnBack.setOnClickListener(this)
        btn_back.setOnClickListener(this)
        btn_close_up.setOnClickListener(this)


        MessageTypeUtil.markMessageTypeRead(intent.getStringExtra("messageTagId"))

        ll_video_open.setOnClickListener(this)

        // Expanding or collapsing the description changes the header's height, so the stored
        // height is refreshed after each toggle.
        topic_desc.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView?) {
                layoutVideoDataHeight = layout_video_data.height
            }

            override fun onShrink(view: ExpandableTextView?) {
                layoutVideoDataHeight = layout_video_data.height
            }

        })

        im_video_share.setOnClickListener {
            share()
        }
        shoucang_linearlayout.setOnClickListener {
            toggleFavorite()
        }

        im_video_comment.setOnClickListener {
            openComment(true, "", "")
        }
        // A like is only sent when this news id is not yet marked liked in SharedPreferencesTools.
        // The wait dialog is dismissed by likeCallback.onFinish, and the Monitor event is logged
        // at the click, before the result is known.
        tv_video_zan.setOnClickListener {
            if (!SharedPreferencesTools.isNewsZan(newsId)) {
                showCustomDialog(R.string.please_wait)
                newsDetailModel.praiseNews(newsId, likeCallback as BaseCallbackInterface<BaseBean>)
                Monitor.getInstance().onEvent("news_detail_like", Monitor.buildParams(Pair("news_id", newsId)))
            }
        }
        // Same like flow as the count text above, reached from the icon.
        im_video_zan.setOnClickListener {
            if (!SharedPreferencesTools.isNewsZan(newsId)) {
                showCustomDialog(R.string.please_wait)
                newsDetailModel.praiseNews(newsId, likeCallback as BaseCallbackInterface<BaseBean>)
                Monitor.getInstance().onEvent("news_detail_like", Monitor.buildParams(Pair("news_id", newsId)))
            }
        }
        // Restores the liked icon for a news id that was liked earlier.
        if (SharedPreferencesTools.isNewsZan(newsId)) {
            (findViewById<View>(R.id.im_video_zan) as ImageView).setImageResource(R.mipmap.btn_liked)
        }

    }

    /**
     * Only a VideoViewModel is accepted; any other BaseViewModel is ignored and videoViewModel
     * stays null. Favourite status is loaded before the header is bound.
     */
    fun bindViewModel(baseViewModel: BaseViewModel) {
        if (baseViewModel is VideoViewModel) {
            videoViewModel = baseViewModel
            updateFavoriteStatus()
            bindVideoData()
        }
    }

    /**
     * Inserts a black view sized to the status bar height at index 0 of ll_content, so the content
     * starts below the status bar; returns true.
     */
    override fun needStatusBar(): Boolean {
        val statusBar = View(this)
        statusBar.setBackgroundColor(resources.getColor(R.color.black))
        val height = Tools.getStatusBarHeight(this)
        ll_content.addView(statusBar, 0, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height))
        return true
    }

    override fun onBackPressed() {
        super.onBackPressed()
    }

    override fun onClick(v: View?) {
        // v is assumed non-null. Both back buttons simply go back.
        when (v!!.id) {
            R.id.ll_video_open -> {
                showPlayer()
                if (videoViewModel != null)
                    bindVideoData()
            }
            R.id.btnBack, -> {
                onBackPressed()
            }
            R.id.btn_back, -> {
                onBackPressed()
            }
            // Closing collapses the top player and also pauses the shared VideoPlayer, which
            // hidePlayer by itself does not do.
            R.id.btn_close_up, -> {
                player_container.tag = true
                hidePlayer()

                VideoPlayer.getInstance().pause()
            }

        }
    }

    /**
     * Landscape adds keep-screen-on, fullscreen and no-limits layout; portrait clears all three.
     * Any other orientation leaves the window flags as they are.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            getWindow().attributes = attrs
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
            val attrs = window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            getWindow().attributes = attrs
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun getNoDataResID(): Int {
        return R.mipmap.tips_no_data
    }

    override fun onDestroy() {
        super.onDestroy()
        // The VideoPlayer singleton is released when this screen is destroyed, after the base
        // class teardown.
        VideoPlayer.getInstance().release()
    }

    /**
     * Both the refresh and the load-more indicators are stopped on every response, even when
     * nothing changed, so no spinner stays up. Without updated data it returns before showSuccess
     * and before the adapter is touched.
     */
    override fun onNetworkResponded(sender: List<BaseViewModel>?, isDataUpdated: Boolean) {
        val smartRefreshLayout: SmartRefreshLayout = findViewById(R.id.smartLayout)!!
        smartRefreshLayout.finishRefresh()
        smartRefreshLayout.finishLoadMore()
        if (!isDataUpdated)
            return
        showSuccess()
        sender?.apply {
            if (!isEmpty()) {
                // Each sender (one a page loaded) must be a RecommendedVideoData, or the cast
                // throws; the first holds the lead. The children of all the pages replace the
                // whole adapter list. The top video model is bound only while videoViewModel is
                // still null, so a refresh never rebinds it.
                recommendedVideoData = get(0) as RecommendedVideoData
                // The first page's content becomes the share link; a null content becomes an empty
                // string.
                shareUrl = recommendedVideoData?.content ?: ""
                adapter.setItems(flatMap { (it as RecommendedVideoData).children })
                adapter.notifyDataSetChanged()
                //填充带过来的数据
                if (videoViewModel == null && recommendedVideoData!!.model != null) {
                    bindViewModel(recommendedVideoData!!.model!!)
                }
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses and resumes the shared player with the activity lifecycle.
        VideoPlayer.getInstance().pause()
    }

    override fun onResume() {
        super.onResume()
        VideoPlayer.getInstance().resume()
    }

    @Subscribe
    fun onVideoPlayFinished(event: VideoViewPlayFinishedEvent) {
        // Only handled in portrait. If the top player is hidden, a list video has finished: its
        // item is found by identity (===) and scrolled into place. If no item matches, the list
        // stays where it is.
        if (resources.configuration.orientation != Configuration.ORIENTATION_PORTRAIT) {
            return
        }
        if (player_container.visibility != View.VISIBLE) {
            val bean = event.data as BaseViewModel
            var finishedPos = -1
            for (i in 0 until adapter.itemCount) {
                if (bean === adapter.getItem(i)) {
                    finishedPos = i
                    break
                }
            }
            if (finishedPos != -1) {
                scrollToItem(finishedPos)
            }
            return
        }

        // A video finished while the top player was open: the player collapses and the first
        // completely visible list video starts through pauseVisibleVideo.
        hidePlayer()
        pauseVisibleVideo()

    }

    /**
     * A recommended-list video starting collapses the top player.
     */
    @Subscribe
    fun onRecommendedVideoPlay(event: RecommendedVideoViewPlayEvent?) {
        hidePlayer()
    }


    /**
     * Expands player_container to the video_height dimension, resumes the shared player, hides the
     * open button and top bar, and rebinds the header when a lead model exists, which also starts
     * its playback again.
     */
    fun showPlayer() {
        ViewVisibleGoneAnimation.visible(player_container, resources.getDimensionPixelSize(R.dimen.video_height))
        VideoPlayer.getInstance().resume()
        ll_video_open.visibility = View.GONE
        ViewVisibleGoneAnimation.gone(top_bar)

        if (videoViewModel != null)
            bindVideoData()

    }

    fun scrollToItem(poisition: Int) {
        val recyclerView: RecyclerView = findViewById(R.id.recyclerview)!!
        val moveToPosition = poisition
        scrollToPosition(recyclerView, moveToPosition)
    }

    /**
     * Three cases, using the layout positions of the first and last attached children. Positions
     * outside that range use smoothScrollToPosition. For an attached target, the list scrolls so
     * the item's top lands x60 below the list's top. Example: children hold positions 5 to 8 and
     * the target is 7, so child 2's top minus x60 is scrolled by.
     */
    private fun scrollToPosition(mRecyclerView: RecyclerView, position: Int) {
        val firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0))
        val lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.childCount - 1))
        if (position < firstItem) {
            mRecyclerView.smoothScrollToPosition(position)
        } else if (position <= lastItem) {
            val movePosition = position - firstItem
            if (movePosition >= 0 && movePosition < mRecyclerView.childCount) {
                val top = mRecyclerView.getChildAt(movePosition).top - resources.getDimension(R.dimen.x60).toInt()
                mRecyclerView.smoothScrollBy(0, top)
            }
        } else {
            mRecyclerView.smoothScrollToPosition(position)
        }
    }


    /**
     * Called from the share popup through SharePopupViewInterface; it uses the same toggle as the
     * favourite button.
     */
    override fun onShoucangClick() {
        toggleFavorite()
    }
    @Subscribe
    fun onLoginEvent(event: LoginEvent) {
        if (event.isLogin) {
            //登录返回以后
            loadFavoriteStatus()
        }
    }

    override fun getFragmentTag(): String {
        return "RecommendedVideosActivityV2"
    }

    private fun openComment(beginComment: Boolean, replyid: String, reply_username: String) {
        if (BaseApplication.sIsXinhunan) {
            // Nothing opens before recommendedVideoData has loaded. The like count defaults to 0,
            // and is_reply is 1 only when isReply is non-empty.
            val news = `recommendedVideoData`?.newsItem
            if (news != null) {
                val commentActivityRouter = ARouter.getInstance().build("/comment/act")
                commentActivityRouter.withString("title", news.title)
                        .withString("news_id", news.newsId.toString())
                        .withString("url", news.url.toString())
                        .withString("reply_id", replyid)
                        .withString("reply_username", reply_username)
                        .withBoolean("beginComment", beginComment)
                        .withInt("zan", if (news.support != null) news.support!!.toInt() else 0)
                        .withInt("is_reply",
                                if (!TextUtils.isEmpty(news.isReply)) 1 else 0)
                        .navigation()
            }
        } else {
            // In this branch the data comes from newsList instead: zt is passed as well, and
            // is_reply is forwarded as stored rather than derived from a string.
            val news = `recommendedVideoData`?.newsList
            if (news != null) {
                val commentActivityRouter = ARouter.getInstance().build("/comment/act")
                commentActivityRouter.withString("title", news.title)
                        .withString("news_id", news.newsID.toString())
                        .withString("url", news.Url.toString())
                        .withString("reply_id", replyid)
                        .withString("reply_username", reply_username)
                        .withInt("zt", news.zt)
                        .withBoolean("beginComment", beginComment)
                        .withInt("zan", if (news.support != null) news.support!!.toInt() else 0)
                        .withInt("is_reply", news.isreply)
                        .navigation()
            }
        }

    }

    /**
     * Starts playback of the first completely visible list item if it is a VideoView, using the
     * same child-index calculation as the idle-scroll handler.
     */
    private fun pauseVisibleVideo() {
        val findFirstVisibleItemPosition = layoutManager!!.findFirstVisibleItemPosition()
        layoutManager!!.findLastVisibleItemPosition()
        val findFirstCompletelyVisibleItemPosition = layoutManager!!.findFirstCompletelyVisibleItemPosition() //播放完全可视的那个Item


        val indexAt = findFirstCompletelyVisibleItemPosition - findFirstVisibleItemPosition

        layoutManager?.apply {
            if (getChildAt(indexAt) != null) {
                if (getChildAt(indexAt) is VideoView) {
                    (getChildAt(indexAt) as VideoView).playVideo()
                }
            }
        }

    }

    /**
     * Synchronized on the activity. If the last reported playing position is still between the
     * first and last visible positions, it returns. Otherwise it looks up that position's view
     * and, if it is a VideoView, tells it the video stopped.
     */
    @Synchronized
    fun pausePlayingVideo() {
        layoutManager?.apply {
            //首先判断当前播放的item是否已移出屏幕外了，或者可能之前没有成功停止
            if (playingPosition <= findLastVisibleItemPosition() && playingPosition >= findFirstVisibleItemPosition()) {
                return
            }
            // recyclerview's layout manager is the same list's manager held in layoutManager.
            val vh = recyclerview.layoutManager!!.findViewByPosition(playingPosition) as? VideoView
            vh?.notifyVideoStopped()
        }

    }

    /**
     * Collapses the player, shows the open button and restores the top bar at action_bar_height.
     * It does not pause the VideoPlayer, so callers that need silence pause it themselves.
     */
    fun hidePlayer() {
        player_container.tag = true
        ViewVisibleGoneAnimation.gone(player_container)
        layout_video.tag = true
        ll_video_open.visibility = View.VISIBLE
        ViewVisibleGoneAnimation.visible(top_bar, resources.getDimensionPixelSize(R.dimen.action_bar_height))

    }


    /**
     * Needs videoViewModel and recommendedVideoData with newsItem (when sIsXinhunan is true) or
     * newsList (otherwise), or a `!!` throws. topic_desc first gets the title, then absContent
     * replaces it when that is non-empty; when absContent is empty the description is hidden.
     */
    private fun bindVideoData() {
        ftv_title.text = videoViewModel!!.title
        topic_desc.visibility = View.GONE

        topic_desc.text = videoViewModel!!.title


        // The class icon is loaded with Glide when a URL is present; otherwise the image view is
        // hidden.
        if (!TextUtils.isEmpty(videoViewModel!!.ClassIcon))
            Glide.with(mContext).load( videoViewModel!!.ClassIcon).into(im_class)
        else
            im_class.visibility = (View.GONE)

        tv_classCn.text = if (BaseApplication.sIsXinhunan)
            `recommendedVideoData`!!.newsItem!!.classCn else
            `recommendedVideoData`!!.newsList!!.ClassCn


        tv_time.text = DateUtil.formatTime(videoViewModel!!.publish_time)
        val absContent = if (BaseApplication.sIsXinhunan)
            `recommendedVideoData`!!.newsItem!!.absContent else
            `recommendedVideoData`!!.newsList!!.absContent
        topic_desc.visibility = if (absContent.isNullOrEmpty()) View.GONE else View.VISIBLE
        // The x13 dimension is converted from pixels to sp because setTextSize(float) takes sp.
        topic_desc.setTextSize(Utils.px2sp(BaseApplication.INSTANCE, resources.getDimension(R.dimen.x13)).toFloat())
        if (!absContent.isNullOrEmpty())
            topic_desc.text = absContent
        // Empty like or comment counts show as blank text rather than a number.
        tv_video_zan.text = if (videoViewModel!!.getZanCount().isNullOrEmpty()) "" else videoViewModel!!.getZanCount()
        tv_video_comment.text = if(videoViewModel!!.getCommentCount().isNullOrEmpty()) "" else (videoViewModel!!.getCommentCount()
                ?: "")
        // One-shot listener: it removes itself on the first layout pass and records the header
        // height only if nothing has been measured yet, so heights taken after expand or shrink
        // are kept.
        layout_video_data.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {

            override fun onGlobalLayout() {

                layout_video_data.viewTreeObserver.removeOnGlobalLayoutListener(this)

                if (layoutVideoDataHeight == 0) {
                    layoutVideoDataHeight = layout_video_data.height
                }

            }
        })

        // With a video package, tapping prepare_view restarts playback into player_container, and
        // every call here also starts playback at once.
        if (videoViewModel!!.videoPackage != null) {
            prepare_view?.apply {
                setOnClickListener {
                    VideoPlayer.getInstance().play(this@RecommendedVideosActivityV2, videoViewModel!!.videoPackage, prepare_view, player_container)
                }
                setPreData(videoViewModel!!.videoPackage)
            }
            VideoPlayer.getInstance().play(this@RecommendedVideosActivityV2, videoViewModel!!.videoPackage, prepare_view, player_container)
        }


    }
    /**
     * With sIsXinhunan true the state comes from the server. Otherwise ShoucangUtil.isFavorited
     * returning 1 means favourited and anything else means not; postValue updates the LiveData
     * asynchronously while the icon is set directly.
     */
    private fun updateFavoriteStatus() {
        if(BaseApplication.sIsXinhunan) {
            loadFavoriteStatus()
        }
        else {
            if (ShoucangUtil.isFavorited(this, newsId, classId, "0", "") == 1) {
                shoucangStatus.postValue(true)
                (findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_shoucang)
            } else {
                shoucangStatus.postValue(false)
                (findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_unshoucang)
            }

        }

    }

    /**
     * This activity is passed as the SharePopupViewInterface, so the popup can read shoucangStatus
     * and call onShoucangClick. Without a lead model, a toast is shown instead.
     */
    private fun share() {
        if (videoViewModel != null) {
            CustomShare.share(this, videoViewModel!!.title.toString(), shareUrl,
                    videoViewModel!!.url, "", false, true, false, false, this)
        } else {
            MyToast.show("无数据分享")
        }
    }

    /**
     * Exposes the favourite state to the share popup.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> = shoucangStatus

    private fun toggleFavorite() {
        // Never null, because shoucangStatus starts as false. The current value decides whether
        // this call adds or removes. Nothing happens before the video's data has loaded.
        if (videoViewModel == null) {
            return
        }
        val isLoved = shoucangStatus.value!!
        if (!isLoved) {
            // The remote path needs a logged-in user. Otherwise it shows a toast and routes to the
            // login screen without changing the state; onLoginEvent reloads the state after login.
            if(BaseApplication.sIsXinhunan) {
                if(!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    newsService.addFavorite(newsId,videoViewModel!!.url,videoViewModel!!.title.toString(),object :
                        BaseCallbackInterface<BaseBean> {
                        override fun onFailure(cacheAndError: BaseBean?) {
                            MyToast.show(cacheAndError!!.message)
                        }

                        override fun onSuccess(bean: BaseBean?) {
                            shoucangStatus.value = true
                            RxBus.getInstance().post(FavoritesEvent())
                            (findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_shoucang)
                            MyToast.show(bean!!.message)
                        }

                        override fun onFinish() {

                        }
                    });
                }
            }
            else {
                // The local path builds a Shoucang record from the lead model and newsList. The
                // result comes back as a Message to AddShoucangHandler, which updates the state
                // and icon.
                val shoucang = Shoucang()
                shoucang.newsID = newsId
                shoucang.ClassID = classId
                shoucang.zt = 0
                shoucang.ClassCn = videoViewModel!!.ClassCn
                shoucang.flag = 0
                shoucang.IsAtlas = videoViewModel!!.IsAtlas
                shoucang.IsPic = 0
                shoucang.pic = videoViewModel!!.pic
                shoucang.PublishTime = videoViewModel!!.publish_time
                shoucang.title = videoViewModel!!.title.toString()
                shoucang.Url = videoViewModel!!.url
                shoucang.from = 0
                shoucang.itemType = News_list.getFavItemType(videoViewModel!!.IsAtlas, 0, 0)

                // A video field is copied only when newsList holds a non-empty one; livePackage is
                // copied as is.
                if (!TextUtils.isEmpty(recommendedVideoData!!.newsList!!.video)) {
                    shoucang.video = recommendedVideoData!!.newsList!!.video
                }

                shoucang.livePackage = recommendedVideoData!!.newsList!!.livePackage
                ShoucangUtil.addFavoriteViaMessenger(this, SharedPreferencesTools.getUserInfo("oauth_token"), shoucang, Messenger(AddShoucangHandler(this)))
            }
        } else {
            if(BaseApplication.sIsXinhunan) {
                if(!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    newsService.removeFavorite(newsId, videoViewModel!!.url,videoViewModel!!.title.toString(),object :
                        BaseCallbackInterface<BaseBean> {
                        override fun onFailure(cacheAndError: BaseBean?) {
                            MyToast.show(cacheAndError!!.message)
                        }

                        override fun onSuccess(bean: BaseBean?) {
                            shoucangStatus.postValue(false)
                            (findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_unshoucang)
                            RxBus.getInstance().post(FavoritesEvent())
                            MyToast.show(bean!!.message)
                        }

                        override fun onFinish() {

                        }
                    });
                }
            }
            else {
                // Local removal, with its result handled by DelShoucangHandler.
                ShoucangUtil.removeFavoriteViaMessenger(this, SharedPreferencesTools.getUserInfo("oauth_token"), newsId, classId, "0", Messenger(DelShoucangHandler(this)))

            }
        }


        // Logged after every toggle attempt with a non-empty news_id, including one that only
        // redirected to login and before any result arrives.
        if (!videoViewModel?.news_id.isNullOrEmpty() ) {
            Monitor.getInstance().onEvent("news_detail_fav",
                    Monitor.buildParams(Pair("class_id", videoViewModel!!.ClassID),
                            Pair("news_id", videoViewModel!!.news_id)))
        }
    }

    /**
     * Used by the Messenger handlers to announce a changed favourite list.
     */
    private fun postFavoritesEvent() {
        RxBus.getInstance().post(FavoritesEvent())
    }
    /**
     * A statecode of 1 means the reply is an XhnFavBaseBean, whose data.status of 1 means
     * favourited and anything else means not. Any other statecode leaves the state unchanged, and
     * a failure only shows a non-empty message.
     */
    private fun loadFavoriteStatus() {
        if(videoViewModel == null)
            return
        newsService.checkFavorite(newsId,videoViewModel!!.url,videoViewModel!!.title.toString(),object :
            BaseCallbackInterface<BaseBean> {
            override fun onFailure(cacheAndError: BaseBean?) {
                if(cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) {
                    MyToast.show(cacheAndError.message)
                }
            }

            override fun onSuccess(bean: BaseBean?) {
                if(bean!=null && bean.statecode == 1) {
                    if ((bean as XhnFavBaseBean).data.status==1) {
                        shoucangStatus.postValue(true)
                        (findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_shoucang)
                    }
                    else {
                        shoucangStatus.postValue(false)
                        (findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_unshoucang)
                    }
                }
            }

            override fun onFinish() {

            }
        });
    }

    /**
     * Declared with a star type, so the click handlers cast it. On success it adds one to the
     * stored support count and shows it, for example "12" becomes 13 and is stored as "13". An
     * empty count shows 1 without storing it. onFinish dismisses the wait dialog shown at the
     * click.
     */
    var likeCallback: BaseCallbackInterface<*> = object : BaseCallbackInterface<BaseBean> {
        override fun onSuccess(bean: BaseBean?) {
            (findViewById<View>(R.id.im_video_zan) as ImageView).setImageResource(R.mipmap.btn_liked)
            val zan = if (BaseApplication.sIsXinhunan)
                if (!TextUtils.isEmpty(recommendedVideoData!!.newsItem?.support)) {
                    val i = recommendedVideoData!!.newsItem?.support!!.toInt() + 1
                    recommendedVideoData!!.newsItem?.support = ("" + i)
                    i
                } else 1
            else
                if (!TextUtils.isEmpty(recommendedVideoData!!.newsList?.support)) {
                    val i = recommendedVideoData!!.newsList!!.support.toInt() + 1
                    recommendedVideoData!!.newsList!!.support = ("" + i)
                    i
                } else 1

            tv_video_zan.text = zan.toString()
        }

        override fun onFailure(cacheAndError: BaseBean?) {
            if (cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) MyToast.show(cacheAndError.message)
        }

        override fun onFinish() {
            dismissCustomDialog()
        }
    }

    @Subscribe
    fun onVideoPlayEvent(event: VideoViewPlayEvent) {
        playingPosition = event.position
    }

    /**
     * -1 until the first play event arrives.
     */
    var playingPosition = -1

    /**
     * The no-argument Handler uses the looper of the thread that creates it, here the one running
     * toggleFavorite. The activity is held weakly, so a late result is dropped after it is gone.
     * arg1 1 marks the item favourited, shows msg.obj and posts a FavoritesEvent; -1 and -99 only
     * show msg.obj, and other codes are ignored.
     */
    private class AddShoucangHandler(activity: RecommendedVideosActivityV2?) : Handler() {
        var activityRef: WeakReference<RecommendedVideosActivityV2?>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: RecommendedVideosActivityV2? = activityRef.get()
            if (activity != null) {
                when (msg.arg1) {
                    1 -> {
                        activity.shoucangStatus.postValue(true)
                        (activity.findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_shoucang)
                        MyToast.show(msg.obj as String)
                        activity.postFavoritesEvent()
                    }
                    -1, -99 -> MyToast.show(msg.obj as String)
                }
            }
        }

        init {
            activityRef = WeakReference(activity)
        }
    }

    /**
     * Mirror of AddShoucangHandler for removal: arg1 1 clears the state and icon, shows msg.obj
     * and posts a FavoritesEvent; -1 and -99 only show msg.obj.
     */
    private class DelShoucangHandler(activity: RecommendedVideosActivityV2?) : Handler() {
        var activityRef: WeakReference<RecommendedVideosActivityV2?>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            val activity: RecommendedVideosActivityV2? = activityRef.get()
            if (activity != null) {
                when (msg.arg1) {
                    1 -> {
                        activity.shoucangStatus.postValue(false)
                        (activity.findViewById<View>(R.id.im_video_shoucang) as ImageView).setImageResource(R.mipmap.ic_video_unshoucang)
                        MyToast.show(msg.obj as String)
                        activity.postFavoritesEvent()
                    }
                    -1, -99 -> {
                        MyToast.show(msg.obj as String)
                    }
                }
            }
        }

        init {
            activityRef = WeakReference(activity)
        }
    }
}
