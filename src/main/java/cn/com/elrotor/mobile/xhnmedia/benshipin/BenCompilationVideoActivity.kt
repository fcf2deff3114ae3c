/*
 * Plays a compilation of short videos in a vertical pager, with a slide-up panel that lists the
 * same videos, and adds favorite, like, share and share-poster actions. loadParams turns the
 * launch JSON into videoList and picks one of two loading models. setupViews wires the buttons,
 * builds the adapters and positions the pager, then calls refresh. The results arrive in
 * collectionListener or in onLoadFinish, which append to videoList, copy the new entries into
 * compilationList and notify both adapters. selectVideo plays a page and keeps currentIndex, the
 * panel highlight and the counter in step, while favoriteStatusLiveData and the ViewFlipper hold
 * the favorite state together.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import android.widget.ViewFlipper

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VerticalViewPager
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.router.xhnnews.INewsService
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPlayStatusEvent
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil
import cn.com.elrotor.mobile.video.util.cache.PreloadManager
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import cn.com.elrotor.mobile.xhnmedia.R

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.BenCompilationModel
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.VideoCollectionModelForXhnRmt
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.collectionvideo.CollectionData
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenCompilationAdapter
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import com.like.LikeButton
import com.like.OnLikeListener
import com.umeng.socialize.utils.DeviceConfigInternal
import com.elrotor.xhn.social_sdk_library.CustomShare
import com.elrotor.xhn.social_sdk_library.CustomSharePic
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference

/**
 * Registers the screen with ARouter under this path. Callers must put the launch JSON in the
 * "benVideoParams" extra, because loadParams reads only that key.
 */
@Route(path = "/video/ben/compilation")
class BenCompilationVideoActivity : BaseSlideBackActivity(), LifecycleOwner,
    SharePopupViewInterface, IBaseModelListener<List<BaseViewModel>> {

    /**
     * Assigned only when the extra is non-empty. setupViews returns early in the other case, so
     * the code after that return never reads it uninitialised.
     */
    private lateinit var videoDetailParams : BenVideoDetailParams
    private var page = 0
    /**
     * Index into videoList of the video shown now. selectVideo changes it only after it finds the
     * matching pager child. toggleFavorite, shareVideo and the poster builder all read
     * videoList[currentIndex].
     */
    private var currentIndex = 0
    private var loading = false // 是否正在加载
    private var noMoreData = false // 是否没有更多数据
    /**
     * First video parsed from the launch parameters, or null when none were passed. The collection
     * callback uses the null case to decide that it must position the pager itself. onLoadFinish
     * uses a non-null value as the source of the topic fields it copies.
     */
    private var currentVideo: VideoViewModel? = null
    /**
     * Built over videoList itself, so appending to videoList and then calling notifyDataSetChanged
     * adds pages to the pager.
     */
    private lateinit var tiktokAdapter : BenTiktok2Adapter
    private lateinit var preloadManager : PreloadManager
    private lateinit var newsListModel : BenCompilationModel
    private lateinit var compilationAdapter: BenCompilationAdapter
    private lateinit var videoCollectionModel: VideoCollectionModelForXhnRmt

    /**
     * Backing list shared by the pager adapter and the source for compilationList. Entries are
     * only ever appended, so positions that are already shown do not shift.
     */
    private val videoList = arrayListOf<VideoViewModel>()
    // 影集列表
    private val compilationList = arrayListOf<BaseViewModel>()
    private var topicId = ""
    private var topicTitle = ""
    private var collectionId = ""
    private var collectionTitle = ""
    private var collectionUrl = ""
    private var collectionPic = ""
    private var collectionDescription = ""
    // 携带的参数
    private var paramsJson = ""
    private var extraText = ""
    // 是否显示影集面板
    private var showCompilationPanel = true

    // 影集收藏
    val favoriteStatusLiveData = MutableLiveData<Boolean>()

    /**
     * Resolved through the service loader when the activity is constructed. It serves the
     * collection favorite check, add and remove calls.
     */
    private val newsService: INewsService = VocServiceLoader.loadService(INewsService::class.java)

    /**
     * Its play state is observed in onCreate, so starting audio pauses the video here.
     */
    private val audioPlayerService =
        RouteServiceManager.provide(IAudioPlayerService::class.java, "/audio/audioplayerservice")

    /** Every view this screen looks up is in its layout. */
    override fun <T : View> findViewById(id: Int): T = super.findViewById<T>(id)!!

    /**
     * Reads the launch JSON, fills the topic and collection fields, starts the favorite check,
     * parses any videos passed in and creates the model that setupViews later refreshes.
     */
    private fun loadParams() {
        // Assigned before the early return, so the page listener's calls on preloadManager never
        // meet an uninitialised property.
        preloadManager = PreloadManager.getInstance(mContext)
        paramsJson = intent.getStringExtra("benVideoParams") ?: ""
        // With no extra, the error view is shown and nothing else is set, including
        // videoDetailParams and both models. For that reason setupViews tests paramsJson again
        // before going on.
        if (paramsJson.isEmpty()) {
            showError(true)
            return
        }
        videoDetailParams = GsonUtils.fromJsonWithExclude(paramsJson, BenVideoDetailParams::class.java)

        topicId = videoDetailParams.topicId
        topicTitle = videoDetailParams.topicTitle
        favoriteStatusLiveData.value = false
        page = videoDetailParams.page.toInt()
        currentIndex = videoDetailParams.index.toInt()

        // The collection fields are copied only for a non-empty collectionId. Otherwise they stay
        // empty, and the favorite check below is sent with an empty id.
        if (videoDetailParams.collectionId.length > 0) {
            collectionTitle = videoDetailParams.collectionTitle
            collectionId = videoDetailParams.collectionId
            collectionUrl = videoDetailParams.collectionUrl
        }
        // The answer arrives in collectionSubscribeCallback, which sets the favorite icon. The
        // collection callback may replace these values later, but this check is not repeated.
        newsService.checkFavorite(collectionId, if (TextUtils.isEmpty(collectionUrl)) "" else collectionUrl, collectionTitle, collectionSubscribeCallback)

        // With neither a collection id nor any passed videos there is nothing to show or load, so
        // the user sees a toast and the screen is finished.
        if (videoDetailParams.collectionId.isEmpty()) {
            if (videoDetailParams.videoList.isEmpty()) {
                Toast.makeText(mContext, "数据错误", Toast.LENGTH_SHORT).show()
                (mContext as Activity).finish()
            }
        }

        // 使用newsListString解析出视频数据
        if (!videoDetailParams.videoList.isEmpty()) {
            // Each entry carries its video as a JSON string in newsListString. Entries that parse
            // to null are dropped, so videoList can hold fewer items than the parameter list.
            videoDetailParams.videoList.forEach {
                val currentVideoModel = GsonUtils.fromJsonWithExclude(it.newsListString, VideoViewModel::class.java)
                if (currentVideoModel != null)
                    videoList.add(currentVideoModel)
            }

            // currentVideo is the first parsed video, not the one at the launch index.
            if (videoList.isNotEmpty())
                currentVideo = videoList[0]
        }

        // In sIsXinhunan mode the collection is loaded from the first passed video's news_id (or
        // "") and collectionId, and results go to collectionListener. In the other mode,
        // BenCompilationModel loads by topicId and reports to this activity.
        if (BaseApplication.sIsXinhunan) {
            if (!videoDetailParams.videoId.isNullOrEmpty()) {
                // 带videoId进入时初次不展示影集面板
                showCompilationPanel = false
            }

            videoCollectionModel = VideoCollectionModelForXhnRmt(collectionListener, if (currentVideo != null) currentVideo!!.news_id else "", collectionId)
        } else {
            newsListModel = BenCompilationModel(this, topicId)
        }
    }

    /**
     * 影集视频列表的回调处理
     */
    private var collectionListener: IBaseModelListener<List<XhnRmtCollectionVideoData>> = object :
        IBaseModelListener<List<XhnRmtCollectionVideoData>> {
        // Only data[0] is read. Its collectionVideo supplies the total count, the collection
        // metadata and the list of news items to append.
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            data: List<XhnRmtCollectionVideoData>?,
            vararg pageResult: PagingResult
        ) {
            if (data != null && data.isNotEmpty()) {
                // The collection metadata is applied only when isCollection is true. It overwrites
                // the values taken from the parameters, so later sharing and favorite calls use
                // the server's id, title and url.
                if (data[0].collectionVideo?.isCollection == true) {
                    data[0].collectionVideo?.news?.total?.let {
                        // The total is shown after the 1-based current number. For example, a
                        // total of 8 displays as "/8个视频" next to "3" when the third video plays.
                        findViewById<TextView>(R.id.tv_total_num).setText("/" + it.toInt() + "个视频")
                    }

                    if (data[0].collectionVideo?.collection != null) {
                        collectionId = data.get(0).collectionVideo?.collection!!.id.toString()
                        collectionTitle = data.get(0).collectionVideo?.collection!!.title.toString()
                        collectionUrl = data.get(0).collectionVideo?.collection!!.url.toString()

                        collectionDescription = data.get(0).collectionVideo?.collection!!.description.toString()
                        collectionPic = data.get(0).collectionVideo?.collection!!.pic.toString()
                    }
                }

                if (data[0].collectionVideo?.news?.list != null && data[0].collectionVideo?.news?.list!!.isNotEmpty()) {
                    for (newsItem in data[0].collectionVideo?.news?.list!!) {
                        // Items with a null newsType give no model. Of the models that are built,
                        // only VideoViewModel instances are kept below.
                        var videoViewModel: BaseViewModel? = if (null != newsItem.newsType) {
                            XhnRmtNewsListConverterUtil.createNewsModel(newsItem, newsItem.newsType!!, false,CollectionData(collectionId,"",""))
                        } else {
                            null
                        }
                        // The router is set before the type check, so models that are not videos
                        // also get one but are then discarded.
                        videoViewModel?.router = XhnRmtNewsListConverterUtil.getRouter(newsItem)
                        if (videoViewModel != null && videoViewModel is VideoViewModel) {
                            // Marks each video as part of this collection and copies the
                            // collection title and id into it. CollectionData was already given
                            // collectionId when the model was created.
                            videoViewModel.is_video_topic = 1
                            videoViewModel.topic_title = collectionTitle
                            videoViewModel.collection_id = collectionId

                            videoList.add(videoViewModel)

                            // When no videos were passed in and the video the screen was opened
                            // with appears in the collection, its position becomes the one to show.
                            if (currentVideo == null && videoViewModel.news_id == videoDetailParams.videoId)
                                // For example, if videoList already holds 3 items and the match is
                                // appended as the fourth, currentIndex becomes 3.
                                currentIndex = videoList.size - 1
                        }
                    }

                    // Adds only the videos appended since the last sync, so both lists keep the
                    // same positions.
                    compilationList.addAll(videoList.drop(compilationList.size))
                    tiktokAdapter.notifyDataSetChanged()
                    compilationAdapter.notifyDataSetChanged()

                    // This runs only when no videos were passed in. The pager is moved to
                    // currentIndex, and selectVideo is posted so it runs after the pager has laid
                    // out its children, which selectVideo searches by holder position.
                    if (currentVideo == null) {
                        findViewById<VerticalViewPager>(R.id.mViewPager).currentItem = currentIndex
                        findViewById<ViewGroup>(R.id.mViewPager).post {
                            selectVideo(currentIndex)
                        }
                    }

                    // noMoreData is set when fewer than 10 entries of data arrive, or when the
                    // first entry carries no news list.
                    if (data.size < 10) {
                        noMoreData = true
                    }
                } else {
                    noMoreData = true
                }

                // Opens the panel with its slide-in animation on the first successful load only.
                // The flag is cleared so later pages leave the panel as the user left it.
                if (showCompilationPanel) {
                    findViewById<LinearLayout>(R.id.rv_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(mContext, R.anim.anim_bottom_in))
                    findViewById<View>(R.id.view_btn).visibility = View.VISIBLE
                    showCompilationPanel = false
                }
            }
            // Cleared after any finished load, even when data was null or empty.
            loading = false
        }

        // A failed collection load only clears loading. The user sees no message and the list is
        // left as it was.
        override fun onLoadFail(
            model: MvvmBaseModel<*, *>?,
            erroeBean: BaseBean?,
            vararg pageResult: PagingResult
        ) {
            loading = false
        }
    }

    /**
     * 影集收藏状态的回调
     */
    var collectionSubscribeCallback: BaseCallbackInterface<BaseBean> =
        object : BaseCallbackInterface<BaseBean> {
            // A failed check shows the server message, if one came, and falls back to the
            // unfavorited icon.
            override fun onFailure(cacheAndError: BaseBean?) {
                if (cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) {
                    MyToast.show(cacheAndError.message)
                }

                showUnfavorited()
            }

            // Shows favorited only when statecode is 1 and the payload status is 1. The cast
            // requires the service to hand back an XhnFavBaseBean whenever statecode is 1.
            override fun onSuccess(value: BaseBean?) {
                if (value?.statecode == 1 && (value as XhnFavBaseBean).data.status == 1) {
                    showFavorited()
                } else {
                    showUnfavorited()
                }
            }

            override fun onFinish() {

            }
        }

    /**
     * loadParams must run first, because every listener and both adapters read the fields it
     * fills. Setup stops at once when there was no launch JSON.
     */
    private fun setupViews() {
        loadParams()
        if (paramsJson.isEmpty()) return
        findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            onBackPressed()
        }

        // The compilation button toggles the panel. rv_layout and view_btn are always shown or
        // hidden together, and view_btn's own click hides both again.
        findViewById<LinearLayout>(R.id.ll_compilation).setOnClickListener {
            if (findViewById<LinearLayout>(R.id.rv_layout).visibility == View.VISIBLE) {
                findViewById<LinearLayout>(R.id.rv_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out))
                findViewById<View>(R.id.view_btn).visibility = View.GONE
            } else {
                findViewById<LinearLayout>(R.id.rv_layout).visibility = View.VISIBLE
                findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in))
                findViewById<View>(R.id.view_btn).visibility = View.VISIBLE
            }
        }

        findViewById<View>(R.id.view_btn).setOnClickListener {
            findViewById<LinearLayout>(R.id.rv_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out))
            findViewById<View>(R.id.view_btn).visibility = View.GONE
        }
        findViewById<RelativeLayout>(R.id.shoucang_layout).setOnClickListener {
            toggleFavorite()
        }
        findViewById<ImageView>(R.id.im_close).setOnClickListener {
            findViewById<LinearLayout>(R.id.rv_layout).visibility = View.GONE
            findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out))
            findViewById<View>(R.id.view_btn).visibility = View.GONE
        }
        // 分享
        findViewById<RelativeLayout>(R.id.share_layout).setOnClickListener {
            shareVideo()
        }

        // 点赞
        if (SharedPreferencesTools.isCompilationZan(videoDetailParams.topicId)) {
            var count = 0
            try {
                count = Integer.parseInt(findViewById<TextView>(R.id.tv_comilation_zan).text.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            findViewById<LikeButton>(R.id.iv_compilation_zan).isEnabled = false
            findViewById<LikeButton>(R.id.iv_compilation_zan).setLiked(true)
            findViewById<TextView>(R.id.tv_comilation_zan).text = "" + (count + 1)
        } else {
            findViewById<LikeButton>(R.id.iv_compilation_zan).isEnabled = true
            findViewById<LikeButton>(R.id.iv_compilation_zan).setLiked(false)
            // A topic not yet liked starts the shown count at "0", whatever text the layout had.
            findViewById<TextView>(R.id.tv_comilation_zan).text = "0"
        }

        findViewById<LikeButton>(R.id.iv_compilation_zan).setOnLikeListener(object : OnLikeListener {
            // Records the like for topicId, disables the button so a second like cannot follow,
            // and raises the shown count by one. Text that is not a number is treated as 0.
            override fun liked(likeButton: LikeButton?) {
                // 记录点赞
                VideoZanUtil.addZan(videoDetailParams.topicId)
                var count2 = 0
                try {
                    count2 = Integer.parseInt(findViewById<TextView>(R.id.tv_comilation_zan).text.toString())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }
                findViewById<LikeButton>(R.id.iv_compilation_zan).isEnabled = false
                count2++
                findViewById<TextView>(R.id.tv_comilation_zan).text = "" + count2
            }

            // Nothing to undo here, since the button is disabled once a like is recorded.
            override fun unLiked(likeButton: LikeButton?) {
            }
        })

        // Uses the collection title when a collection id came with the parameters, and the topic
        // title otherwise. A title that arrives later in the collection callback does not update
        // this text.
        if (!collectionId.isEmpty()){
            findViewById<TextView>(R.id.tv_compilation_title).text = collectionTitle
        }else{
            findViewById<TextView>(R.id.tv_compilation_title).text = topicTitle

        }
        // Must come before the pager is positioned and before refresh, because both load callbacks
        // notify these lateinit adapters.
        setupAdapters()


        // Positions the pager at the launch index, then defers selectVideo until after layout. If
        // videoList is still empty, selectVideo finds no child and plays nothing, and the
        // collection callback positions the pager later.
        findViewById<VerticalViewPager>(R.id.mViewPager).currentItem = videoDetailParams.index.toInt()
        findViewById<VerticalViewPager>(R.id.mViewPager).post {
            selectVideo(videoDetailParams.index.toInt())
        }


        // Starts the first page load. Its results reach collectionListener or onLoadFinish,
        // depending on the same mode flag.
        if (BaseApplication.sIsXinhunan) {
            videoCollectionModel.refresh()
        } else {
            newsListModel.refresh()
        }
    }

    // 适配器初始化
    private fun setupAdapters() {

        // Both adapters take the live lists rather than copies, which is what lets the
        // append-and-notify pattern in the load callbacks work.
        tiktokAdapter  = BenTiktok2Adapter(videoList,videoDetailParams.isFromNewsList)
        compilationAdapter = BenCompilationAdapter(R.layout.item_compilation_layout, compilationList)
        // Tapping a panel item other than the current one plays it, smooth-scrolls the pager there
        // and closes the panel. If selectVideo found the page and updated currentIndex, the
        // onPageSelected call caused by the scroll returns early instead of playing it again.
        compilationAdapter.setOnItemClickListener { adapter, view, position ->
            if (position != currentIndex) {
                selectVideo(position)
                findViewById<VerticalViewPager>(R.id.mViewPager).setCurrentItem(position, true)
                findViewById<LinearLayout>(R.id.rv_layout).visibility = View.GONE
                findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_out))
                findViewById<View>(R.id.view_btn).visibility = View.GONE
            }
        }

        // Tapping a video page opens the compilation panel.
        tiktokAdapter.setItemClickListener {
            findViewById<LinearLayout>(R.id.rv_layout).visibility = View.VISIBLE
            findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in))
            findViewById<View>(R.id.view_btn).visibility = View.VISIBLE
        }

        findViewById<VerticalViewPager>(R.id.mViewPager)?.let {
            // Keeps up to 4 pages on each side attached, for example pages 6 to 14 around page 10.
            // This matters because selectVideo can play only pages that are present as pager
            // children.
            it.setOffscreenPageLimit(4)
            it.adapter = tiktokAdapter

            it.overScrollMode = View.OVER_SCROLL_NEVER
            it.setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                private var position = 0
                private var over = false
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // Remembers the page the drag started from, for the direction test in
                        // onPageScrolled.
                        position = findViewById<VerticalViewPager>(R.id.mViewPager).getCurrentItem()
                    }

                    // State 0 is idle, so preloading around currentIndex resumes once the pager
                    // settles and pauses while it is dragged or settling. `over` passes the last
                    // scroll direction.
                    if (state == 0) {
                        preloadManager.resumePreload(currentIndex, over)
                    } else {
                        preloadManager.pausePreload(currentIndex, over)
                    }
                }

                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int
                ) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // The reported position is the page at the top of the visible area. Dragging
                    // forward from page 5 keeps it at 5 and returns here, while dragging back
                    // makes it 4, which sets over to true.
                    if (position == this.position) {
                        return
                    }
                    over = position < this.position
                }

                /**
                 * 切换播放器
                 */
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // The page is already playing, for example after a panel tap or the launch
                    // selection, so it is not restarted.
                    if (position == currentIndex) {
                        return
                    }

                    selectVideo(position)
                }
            })
        }

        // The panel is a vertical list with a fixed size, backed by compilationList.
        findViewById<RecyclerView>(R.id.rv_compilation).setHasFixedSize(true)
        findViewById<RecyclerView>(R.id.rv_compilation).layoutManager = LinearLayoutManager(mContext)
        findViewById<RecyclerView>(R.id.rv_compilation).setAdapter(compilationAdapter)
    }

    /**
     * 选中并播放指定位置的视频
     */
    private fun selectVideo(position: Int) {
        // Moves the panel highlight first, then scans the attached pager children for the holder
        // at this position. Only when one is found does it play, update currentIndex and set the
        // counter. If no child matches, the highlight moves but nothing plays. Each child's tag
        // must be a BenTiktok2Adapter.ViewHolder.
        val childCount = findViewById<VerticalViewPager>(R.id.mViewPager).childCount
        compilationAdapter.selectedPosition = position
        compilationAdapter.notifyDataSetChanged()
        for (index in 0 until childCount) {
            val view = findViewById<VerticalViewPager>(R.id.mViewPager).getChildAt(index)
            val holder: BenTiktok2Adapter.ViewHolder = view.tag as BenTiktok2Adapter.ViewHolder
            if (holder.position != position) {
                continue
            }
            // Hands the page's holder and its model to BenVideoPlayer.instance, the player that
            // onPause and the audio observer also pause.
            BenVideoPlayer.instance.play(holder, videoList[position])
            currentIndex = position
            // The counter is 1-based: index 0 shows "1".
            findViewById<TextView>(R.id.tv_cur_num).setText("" + (currentIndex + 1))
            return
        }
    }


    /**
     * Lets the share popup read the same favorite state that this screen's icon shows.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return favoriteStatusLiveData
    }

    /**
     * The popup's favorite button runs the same toggle as the on-screen one.
     */
    override fun onShoucangClick() {
        toggleFavorite()
    }

    /**
     * The content view must be set before any lookup. bindRxBus runs before setupViews so that
     * onSharePoster is registered. The audio observer is tied to this activity's lifecycle and
     * pauses the video whenever the audio play state becomes 1.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ben_compilation_video)
        this.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ImmersedStatusbarUtils.initAfterSetContentView(this,false)
        bindRxBus()
        setupViews()
        audioPlayerService.getPlayState().observe(this){
            val playState = audioPlayerService.getPlayState().value
            if (playState != null && playState==1){
                BenVideoPlayer.instance.pause()
            }
        }
    }

    /**
     * Unregisters the RxBus subscription made in onCreate.
     */
    override fun onDestroy() {
        super.onDestroy()
        unBindRxBus()
    }

    /**
     * Pauses the shared player whenever the screen leaves the foreground.
     */
    override fun onPause() {
        super.onPause()
        BenVideoPlayer.instance.pause()
    }

    /**
     * Works in two modes. In sIsXinhunan mode it favorites or unfavorites the whole collection on
     * the server, but only for a logged-in user; others get a toast and the login route. In the
     * other mode it favorites the current video through ShoucangUtil and reports back through
     * Messenger handlers.
     */
    private fun toggleFavorite() {
        if (BaseApplication.sIsXinhunan) {
            if (favoriteStatusLiveData.value!!) { // 取消收藏
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                } else {
                    newsService.removeFavorite(collectionId, collectionUrl, collectionTitle, unfavoriteVideoCallback)
                }
            } else { // 收藏
                if (BaseApplication.sIsXinhunan) {
                    if (!SharedPreferencesTools.isLogin()) {
                        MyToast.show("您还未登录,请先登录")
                        ARouter.getInstance().build("/user/login").navigation()
                    } else {
                        newsService.addFavorite(collectionId, collectionUrl, collectionTitle, favoriteVideoCallback)
                    }
                }
            }
            return
        }

        // The current video's own JSON is parsed again into a News_list. This requires videoList
        // to hold an entry at currentIndex.
        val currentNewsList =
            GsonUtils.fromLocalJson(videoList[currentIndex].newsListString, News_list::class.java)

        if (currentNewsList != null) {
            if (favoriteStatusLiveData.value!!) { // 取消收藏
                // Removal is keyed by the token, newsID, ClassID and zt as a string. The result
                // comes back as a Message to DelShoucangHandler.
                ShoucangUtil.removeFavoriteViaMessenger(DeviceConfigInternal.context,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    currentNewsList.newsID,
                    currentNewsList.ClassID,
                    currentNewsList.zt.toString(), Messenger(DelShoucangHandler(this)))
            } else { // 收藏
                // The favorite record copies the list fields one by one. itemType is derived from
                // the atlas, big-picture and picture flags. video is copied only when non-empty,
                // leaving the record's default otherwise.
                ShoucangUtil.addFavoriteViaMessenger(DeviceConfigInternal.context,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    Shoucang().apply {
                        newsID = currentNewsList.newsID
                        ClassID = currentNewsList.ClassID
                        zt = currentNewsList.zt
                        ClassCn = currentNewsList.ClassCn
                        flag = currentNewsList.flag
                        IsAtlas = currentNewsList.IsAtlas
                        IsPic = currentNewsList.IsPic
                        pic = currentNewsList.pic
                        PublishTime = currentNewsList.PublishTime
                        title = currentNewsList.title
                        Url = currentNewsList.Url
                        IsBigPic = currentNewsList.IsBigPic
                        BigPic = currentNewsList.BigPic
                        from = currentNewsList.from
                        itemType = News_list.getFavItemType(IsAtlas, IsBigPic, IsPic)
                        if (!TextUtils.isEmpty(currentNewsList.video)) {
                            video = currentNewsList.video
                        }
                        livePackage = currentNewsList.livePackage
                    },
                    Messenger(AddShoucangHandler(this)))
            }

            // The analytics event is sent for both adding and removing, and only when the video
            // has a news id.
            val news_id = currentNewsList.newsID

            if (!TextUtils.isEmpty(news_id)) {
                Monitor.getInstance().onEvent("video_list_fav", Monitor.buildParams(android.util.Pair("class_id", currentNewsList.ClassID), android.util.Pair("news_id", news_id)))
            }
        } else MyToast.show(DeviceConfigInternal.context, "无内容收藏")
    }

    /**
     * 收藏影集的回调
     */
    var favoriteVideoCallback: BaseCallbackInterface<BaseBean> = object : BaseCallbackInterface<BaseBean> {
        // A failed add only shows the server message, and the icon stays as it was.
        override fun onFailure(cacheAndError: BaseBean?) {
            if (cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) {
                MyToast.show(cacheAndError.message)
            }

        }

        // Only statecode 1 counts as success. It flips the icon, posts FavoritesEvent for other
        // listeners and shows the server's message. Other codes change nothing.
        override fun onSuccess(value: BaseBean?) {
            if (value?.statecode == 1) {
                showFavorited()
                postFavoritesEvent()

                if (!TextUtils.isEmpty(value?.message)) {
                    MyToast.show(value?.message)
                }
            }

        }

        override fun onFinish() {

        }
    }

    /**
     * 取消收藏影集的回调
     */
    var unfavoriteVideoCallback: BaseCallbackInterface<BaseBean> = object : BaseCallbackInterface<BaseBean> {
        // A failed removal only shows the server message, and the icon stays as it was.
        override fun onFailure(cacheAndError: BaseBean?) {
            if (cacheAndError != null && !TextUtils.isEmpty(cacheAndError.message)) {
                MyToast.show(cacheAndError.message)
            }

        }

        // Mirrors the add callback: statecode 1 clears the icon, posts FavoritesEvent and shows
        // the message.
        override fun onSuccess(value: BaseBean?) {
            if (value?.statecode == 1) {
                showUnfavorited()
                postFavoritesEvent()

                if (!TextUtils.isEmpty(value?.message)) {
                    MyToast.show(value?.message)
                }
            }

        }

        override fun onFinish() {

        }
    }

    /**
     * ViewFlipper child 0 is the unfavorited icon and child 1 the favorited one, and both helpers
     * set the LiveData to match.
     */
    private fun showUnfavorited() {
        favoriteStatusLiveData.value = false
        findViewById<ViewFlipper>(R.id.vf_shoucang).displayedChild = 0
    }

    private fun showFavorited() {
        favoriteStatusLiveData.value = true
        findViewById<ViewFlipper>(R.id.vf_shoucang).displayedChild = 1
    }

    /**
     * Receives the removal result through a Messenger. The handler uses the Looper of the thread
     * that created it, which is the main thread in toggleFavorite. The weak reference lets the
     * activity be collected while a reply is pending. arg1 of -99 or -1 shows the text in obj, 1
     * also clears the icon, and other codes are ignored. obj must be a String.
     */
    private class DelShoucangHandler(activity: BenCompilationVideoActivity?) : Handler() {


        var activityRef: WeakReference<BenCompilationVideoActivity?>

        init {
            activityRef = WeakReference<BenCompilationVideoActivity?>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (activityRef.get() != null) {
                when (msg.arg1) {
                    -99, -1 -> MyToast.show(msg.obj as String)

                    1 -> {
                        activityRef.get()!!.showUnfavorited()

                        MyToast.show(msg.obj as String)
                    }
                }
            }

        }
    }

    /**
     * Same protocol as DelShoucangHandler, except that arg1 of 1 sets the favorited icon.
     */
    private class AddShoucangHandler(activity: BenCompilationVideoActivity?) : Handler() {


        var activityRef: WeakReference<BenCompilationVideoActivity?>

        init {
            activityRef = WeakReference<BenCompilationVideoActivity?>(activity)
        }

        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)

            if (activityRef.get() != null) {

                when (msg.arg1) {
                    -99, -1 -> MyToast.show(msg.obj as String)

                    1 -> {
                        activityRef.get()!!.showFavorited()

                        MyToast.show(msg.obj as String)
                    }
                }
            }
        }
    }

    /**
     * In sIsXinhunan mode with a known collection title, the collection itself is shared and null
     * is passed in place of this screen. Otherwise the current video's topic fields are shared,
     * with this screen supplied as the popup's favorite source.
     */
    private fun shareVideo() {
        if (BaseApplication.sIsXinhunan && collectionTitle.length > 0) {
            CustomShare.share(this, collectionTitle, if (collectionDescription.length > 0) collectionDescription else "",
                collectionUrl, collectionPic, false, true, false, true, null)
            return
        }
        CustomShare.share(this, videoList[currentIndex].topic_title, "", videoList[currentIndex].topic_url,
            videoList[currentIndex].topic_pic, false, true, false, true,this)
    }
    // 生成分享海报
    @Subscribe
    fun onSharePoster(event: SharePosterEvent?) {
        // Triggered through RxBus. It is refused in landscape. The long-picture view is built on a
        // new thread, and the result is handled on the main thread.
        if (event == null) return
        if (resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            MyToast.show("生成海报请先退出全屏")
            return
        }

        val activity = this

        showCustomDialog(R.string.please_wait)
        Observable.create<View> { emitter ->
            emitter.onNext(LongPicUtil.createLongPicView(activity))
        }.subscribeOn(Schedulers.newThread())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ shareView ->
                if (shareView == null) {
                    MyToast.show("海报生产失败")
                } else {
                    // The cover loads asynchronously. Title, formatted publish time, attribution
                    // text and a QR code of the video url are filled only once the bitmap is
                    // ready, and then the view is handed to CustomSharePic.
                    Glide.with(activity.mContext).asBitmap()
                        .load(activity.videoList[activity.currentIndex].pic)
                        .into(object : SimpleTarget<Bitmap>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                shareView.findViewById<TextView>(R.id.tv_title)!!.text = activity.videoList[activity.currentIndex].title
                                shareView.findViewById<TextView>(R.id.tv_time)!!.text = DateUtil.formatDate(activity.videoList[activity.currentIndex].PublishTime,"yyyy-MM-dd HH:mm")

                                shareView.findViewById<TextView>(R.id.tv_qrcode)!!.text =
                                    "分享自@" + BaseApplication.INSTANCE!!.resources.getString(R.string.application_name) + "客户端"

                                shareView.findViewById<ImageView>(R.id.im_qrcode)!!.setImageBitmap(Tools.createQRCode(activity.videoList[activity.currentIndex].url))

                                CustomSharePic.sharePic(activity.mContext, shareView, resource, activity.videoList[activity.currentIndex].url, activity.videoList[activity.currentIndex].title.toString())
                            }
                        })
                }
                // The wait dialog closes as soon as the view is built, before the cover image has
                // loaded.
                activity.dismissCustomDialog()
            }, {
                // Any error while building the view shows the failure toast and also closes the
                // dialog.
                MyToast.show("海报生产失败")
                activity.dismissCustomDialog()
            })
    }


    /**
     * Handles pages from BenCompilationModel. Only VideoViewModel items are kept, skipping the one
     * whose id equals the launch videoId, since it was passed in already. Each is tagged as a
     * topic video before being appended.
     */
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        data?.let {
            if (data.isNotEmpty()) {
                if (BaseApplication.sIsXinhunan) {
                    data.forEach {
                        if (it is VideoViewModel) {
                            if (it.news_id != videoDetailParams.videoId) { //去除掉上一页已传入的数据
                                it.is_video_topic = 1
                                // The topic title is copied only when a video was passed in.
                                currentVideo?.let { cv ->
                                    it.topic_title = cv.topic_title
                                }

                                videoList.add(it)
                            }
                        }
                    }
                } else {
                    // This branch copies the title, count, picture and url from the passed video,
                    // which shareVideo later reads from the current entry.
                    data.forEach {
                        if (it is VideoViewModel) {
                            if (it.news_id != videoDetailParams.videoId) { //去除掉上一页已传入的数据
                                it.is_video_topic = 1
                                currentVideo?.let { cv ->
                                    it.topic_title = cv.topic_title
                                    it.topic_num = cv.topic_num
                                    it.topic_pic = cv.topic_pic
                                    it.topic_url = cv.topic_url
                                }

                                videoList.add(it)
                            }
                        }
                    }
                }

                // Syncs the panel as the collection path does. Here the total shown is the panel's
                // own item count rather than a server total.
                compilationList.addAll(videoList.drop(compilationList.size))
                tiktokAdapter.notifyDataSetChanged()
                compilationAdapter.notifyDataSetChanged()
                findViewById<TextView>(R.id.tv_total_num).setText("/" + compilationList.size + "个视频")
                if (showCompilationPanel) {
                    findViewById<LinearLayout>(R.id.rv_layout).visibility = View.VISIBLE
                    findViewById<LinearLayout>(R.id.rv_layout).startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_bottom_in))
                    findViewById<View>(R.id.view_btn).visibility = View.VISIBLE
                    showCompilationPanel = false
                }

                // A page with fewer than 10 items marks the end of the data.
                if (data.size < 10) {
                    noMoreData = true
                }
            } else {
                noMoreData = true
            }
        }
        // Cleared after every result, including a null one.
        loading = false
    }

    override fun onLoadFail(
        model: MvvmBaseModel<*, *>?,
        erroeBean: BaseBean?,
        vararg pageResult: PagingResult
    ) {
        // A failed page load only clears loading, and the lists stay unchanged.
        loading = false
    }

    /**
     * Posted after a successful server add or removal, so other RxBus subscribers can react to the
     * change.
     */
    private fun postFavoritesEvent() {
        RxBus.getInstance().post(FavoritesEvent())
    }


    /**
     * Every finish, including the one in loadParams, posts WitnessPlayStatusEvent(true) after the
     * activity is finished.
     */
    override fun finish() {
        super.finish()
        RxBus.getInstance().post(WitnessPlayStatusEvent(true))
    }
}
