/*
 * Shows a paged, full-screen video feed that opens at a chosen video and fetches more videos as
 * the user pages toward the end. Launch parameters arrive as JSON in the intent. parseParams
 * decodes them and picks one list model based on the app flavor and the entry flags, with the
 * activity as that model's listener. onLoadFinish appends results to videoList, which backs
 * BenTiktok2Adapter, and page changes play the selected item through the shared BenVideoPlayer
 * singleton. RxBus events pause or resume playback and build a share poster.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.content.res.Configuration
import android.graphics.Bitmap
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView

import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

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
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.rxbusevent.BenKeTmpEvent
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent
import cn.com.elrotor.mobile.common.rxbusevent.WitnessPlayStatusEvent
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.x5webview.LongPicUtil
import cn.com.elrotor.mobile.video.util.cache.PreloadManager
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.home.BenKeHomeModel
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal.list.BenKePersonalListModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoData
import com.evnedor.wxhn.newslist.recommendedVideos.RecommendedVideoModelForXhnRmt
import com.evnedor.wxhn.newslist.willremove.newslistwithbanner.NewsListWithBannerModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import com.elrotor.xhn.social_sdk_library.CustomSharePic

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import kotlinx.android.synthetic.main.activity_ben_video_detail.*

@Route(path = "/video/ben/detail")
class BenVideoDetailActivity : BaseSlideBackActivity(), LifecycleOwner, IBaseModelListener<List<BaseViewModel>> {

    private var page: Int = 0
    // Index of the page whose video is playing. It starts from the params index and changes only
    // when playVideoAt finds a matching page, so the preload manager and the poster always read
    // the last page that actually started.
    private var currentPosition = 0
    // isLoading and reachedEnd gate loadMoreVideos outside the Xinhunan path. reachedEnd is set
    // when a page brings fewer than 10 items, and nothing in this class clears it again.
    private var isLoading = false
    private var reachedEnd = false
    private lateinit var videoDetailParams: BenVideoDetailParams
    private lateinit var mTiktok2Adapter: BenTiktok2Adapter
    private lateinit var mPreloadManager: PreloadManager
    private lateinit var newsListModel: NewsListWithBannerModel
    private lateinit var benKePersonalListModel: BenKePersonalListModel
    private lateinit var benKeHomeModel: BenKeHomeModel
    private lateinit var recommendedVideoModelForXhnRmt: RecommendedVideoModelForXhnRmt
    // The adapter is built around this same list, so appending to it and calling
    // notifyDataSetChanged is enough to add pages.
    private var videoList = ArrayList<VideoViewModel>()
    // ID of the video the page was opened on; onLoadFinish uses it to skip that video when it
    // comes back in a list.
    private var videoId = ""
    var newsDetailModel = BenNewsDetailModel()
    private val audioPlayerService =
        RouteServiceManager.provide(IAudioPlayerService::class.java, "/audio/audioplayerservice")

    // Appends only VideoViewModel entries. Unlike onLoadFinish below, it neither skips the opened
    // video nor moves the pager and restarts playback.
    var modelListener: IBaseModelListener<List<BaseViewModel>> = object : IBaseModelListener<List<BaseViewModel>> {
        override fun onLoadFinish(
            model: MvvmBaseModel<*, *>?,
            data: List<BaseViewModel>?,
            vararg pageResult: PagingResult
        ) {
            if (data != null) {
                if (data.isNotEmpty()) {
                    for (baseViewModel in data) {
                        if (baseViewModel is VideoViewModel) {
                            videoList.add(baseViewModel)
                        }
                    }
                    mTiktok2Adapter.notifyDataSetChanged()
                    // A short page counts as the last one. With 7 items, reachedEnd turns true;
                    // with exactly 10, further pages are still requested.
                    if (data.size < 10) {
                        reachedEnd = true
                    }
                } else {
                    reachedEnd = true
                }
            }
            // Cleared even when data is null, so one empty callback cannot block every later page
            // request.
            isLoading = false
        }

        override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
            isLoading = false
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Posted after the default back handling, so the event goes out as the page is closing.
        RxBus.getInstance().post(BenKeTmpEvent())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_ben_video_detail)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        ImmersedStatusbarUtils.initAfterSetContentView(this, false)
        bindRxBus()
        initViews()

        // Observed with this activity as lifecycle owner. Only the value 1 pauses the video; any
        // other value leaves playback as it is.
        audioPlayerService.playState.observe(this) {
            val value = audioPlayerService.playState.value
            // 音频播放时暂停视频
            if (value != null && value == 1) {
                BenVideoPlayer.instance.pause()
            }
        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // The player is a singleton, so it is released here, or it would outlive the page.
        BenVideoPlayer.instance.release()
        unBindRxBus()
    }

    // Three outcomes. The Xinhunan flavor builds the recommendation model. The BenShiPin flavor
    // with no list fetches the single video through detailCallback. A BenShiPin launch with a list
    // decodes it and picks a paging model from the entry flags. If neither flavor applies, no list
    // model is created.
    private fun parseParams() {
        mPreloadManager = PreloadManager.getInstance(mContext)
        videoDetailParams = GsonUtils.fromJsonWithExclude(intent.getStringExtra("benVideoParams"),
            BenVideoDetailParams::class.java)
        page = videoDetailParams.page.toInt()
        currentPosition = videoDetailParams.index.toInt()
        videoId = videoDetailParams.videoId
        if (BaseApplication.sIsXinhunan) {
            recommendedVideoModelForXhnRmt =
                RecommendedVideoModelForXhnRmt(this, videoId, videoDetailParams.classId)
        } else if (resources.getBoolean(R.bool.isBenShiPin)) {
            if (videoDetailParams.videoList.isEmpty()) {
                newsDetailModel.getVideoDetail(videoDetailParams.videoId,
                    videoDetailParams.classId,
                    detailCallback)
            } else {
                // Each entry holds one video as JSON in newsListString. Entries that decode to
                // null are dropped, so the decoded list can be shorter than the input.
                val list = videoDetailParams.videoList.map {
                    GsonUtils.fromJsonWithExclude<VideoViewModel>(it.newsListString,
                        VideoViewModel::class.java)
                }.filterNotNull()
                // Replaces the raw entries with the decoded models, so the cast on index 0 below
                // sees a VideoViewModel.
                videoDetailParams.videoList.clear()
                videoDetailParams.videoList.addAll(list)
                videoList.addAll(list)
                if (videoDetailParams.isFromPersonal) {
                    // With no decoded video there is no account id to page by. initViews also
                    // skips refresh when videoList is empty, so the uncreated model is never
                    // touched.
                    if (list.isEmpty()) return
                    //用第一个视频的账号id作为加载的id
                    val videoModel = videoDetailParams.videoList[0] as VideoViewModel
                    val accountId = videoModel.media.account_id
                    benKePersonalListModel = BenKePersonalListModel(this, accountId, 3)
                } else if (videoDetailParams.isFromeBenKeHome) {
                    benKeHomeModel = BenKeHomeModel(this)
                } else {
                    // Used for every other entry point; initViews refreshes it only when
                    // isFromNewsList is set.
                    newsListModel = NewsListWithBannerModel(this, "", videoDetailParams.classId, "0", false)
                }
            }

        }
    }

    override fun onPause() {
        super.onPause()
        BenVideoPlayer.instance.pause()
    }

    private fun initViews() {
        // Must run first: setupViewPager reads videoDetailParams and videoList, and both are
        // filled here.
        parseParams()

        btnBack.setOnClickListener { onBackPressed() }

        setupViewPager()


        if (videoList.isNotEmpty()) {
            // playVideoAt looks for the page among the pager's attached child views, which only
            // exist after layout. That is why playback is posted rather than called right away.
            mViewPager.setCurrentItem(videoDetailParams.index.toInt())
            mViewPager.post {
                playVideoAt(videoDetailParams.index.toInt())
            }
        }

        // The Xinhunan model is refreshed even with an empty list. In the other flavors an empty
        // list means detailCallback will load the first video and start the news list itself.
        if (BaseApplication.sIsXinhunan) {
            recommendedVideoModelForXhnRmt.refresh()
        } else if (videoList.isNotEmpty()) {
            if (videoDetailParams.isFromPersonal) {
                benKePersonalListModel.refresh()
            } else if (videoDetailParams.isFromeBenKeHome) {
                benKeHomeModel.refresh()
            } else if (videoDetailParams.isFromNewsList) {
                newsListModel.refresh()
            }
        }

    }

    // Handles the single-video fetch made when no list was passed. Both outcomes create
    // newsListModel, but only success requests its first page.
    private val detailCallback: BaseCallbackInterface<Any> = object : BaseCallbackInterface<Any> {

        override fun onFailure(cacheAndError: Any) {
            MyToast.show("啊哦！找不到该视频了！！")
            // The model is created without a refresh, so it exists for loadMoreVideos, but nothing
            // loads until a later page change.
            initNewsListModel()
        }

        override fun onSuccess(value: Any) {
            // Assumes the detail call always delivers a VideoViewModel; any other type throws
            // here.
            val videoViewModel = value as VideoViewModel
            videoList.add(videoViewModel)
            mTiktok2Adapter.notifyDataSetChanged()
            mViewPager.setCurrentItem(videoDetailParams.index.toInt())
            mViewPager.post {
                playVideoAt(videoDetailParams.index.toInt())
            }
            // newsListModel is refreshed here to request its first page.
            initNewsListModel()
            newsListModel.refresh()
        }

        override fun onFinish() {

        }
    }

    private fun loadMoreVideos() {
        // The Xinhunan path ignores isSingle, isLoading and reachedEnd and asks for the next page
        // on every call.
        if (BaseApplication.sIsXinhunan) {
            recommendedVideoModelForXhnRmt.loadNextPage()
        } else {
            if (videoDetailParams.isSingle || isLoading || reachedEnd) {
                return
            }
            // Set before the request and cleared by onLoadFinish or onLoadFail, so repeated page
            // changes send at most one request at a time.
            isLoading = true
            if (videoDetailParams.isFromPersonal) {
                benKePersonalListModel.loadNextPage()
            } else if (videoDetailParams.isFromeBenKeHome) {
                benKeHomeModel.loadNextPage()
            } else {
                newsListModel.loadNextPage()
            }
        }
    }

    private fun initNewsListModel() {
        val classId = videoDetailParams.classId
        // Four-argument form, unlike the five-argument constructor used in parseParams.
        newsListModel = NewsListWithBannerModel(
            this,
            "",
            classId,
            "0"
        )

    }

    private fun setupViewPager() {
        mTiktok2Adapter = BenTiktok2Adapter(videoList, videoDetailParams.isFromNewsList)
        mViewPager?.apply {
            // Keeps four pages on each side attached, so nearby pages stay among the child views
            // that playVideoAt searches.
            offscreenPageLimit = 4
            adapter = mTiktok2Adapter

            overScrollMode = View.OVER_SCROLL_NEVER

            setOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                private var scrollStartPosition = 0
                // Direction of the current drag, passed to the preload manager so it can tell
                // which way the user is heading.
                private var scrollingBack = false
                override fun onPageScrollStateChanged(state: Int) {
                    super.onPageScrollStateChanged(state)
                    if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                        // Records the page the drag started from; onPageScrolled compares against
                        // it.
                        scrollStartPosition = mViewPager.currentItem
                    }
                    if (state == ViewPager.SCROLL_STATE_IDLE) {
                        // Preloading runs only while the pager is idle and is paused during
                        // dragging and settling.
                        mPreloadManager.resumePreload(currentPosition, scrollingBack)
                    } else {
                        mPreloadManager.pausePreload(currentPosition, scrollingBack)
                    }
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                    super.onPageScrolled(position, positionOffset, positionOffsetPixels)
                    // The reported position is the leftmost visible page. Starting at 3, dragging
                    // forward reports 3 and returns early, keeping the last direction; dragging
                    // back reports 2, so scrollingBack becomes true.
                    if (position == scrollStartPosition) {
                        return
                    }
                    scrollingBack = position < scrollStartPosition
                }

                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    // Ignores selection of the page that is already playing, so the video does not
                    // restart.
                    if (position == currentPosition) return
                    playVideoAt(position)
                    // With 10 videos, selecting page 8 or 9 asks for the next page before the user
                    // reaches the last item.
                    if (position >= videoList.size - 2) {
                        loadMoreVideos()
                    }
                }
            })
        }
    }

    // Listener for whichever list model parseParams or detailCallback created. In Xinhunan, the
    // main model of each RecommendedVideoData is added only while the list is empty (the first
    // load), and its children are always appended. Other flavors append videos but skip the one
    // whose news_id equals videoId, so the opened video is not shown twice.
    override fun onLoadFinish(
        model: MvvmBaseModel<*, *>?,
        data: List<BaseViewModel>?,
        vararg pageResult: PagingResult
    ) {
        if (data != null) {
            if (data.isNotEmpty()) {
                if (pageResult.isNotEmpty()) {
                    val pr = pageResult.get(0)
                }

                for (baseViewModel in data) {
                    if (BaseApplication.sIsXinhunan) {
                        if (baseViewModel is RecommendedVideoData) {
                            var recommendedVideoData = baseViewModel
                            val model1 = recommendedVideoData.model
                            if (model1 is VideoViewModel) {
                                if (videoList.isEmpty()) {
                                    videoList.add(model1)
                                }
                            }
                            for (recommedChild in recommendedVideoData.children) {
                                if (recommedChild is VideoViewModel) {
                                    videoList.add(recommedChild)
                                }
                            }
                        }
                    } else {

                        if (baseViewModel is VideoViewModel && !TextUtils.equals(
                                baseViewModel.news_id,
                                this.videoId
                            )
                        ) {
                            videoList.add(baseViewModel)
                        }
                    }
                }
                val videoTemps = ArrayList<String>()
                videoList.forEach {
                    videoTemps.add(it.title.toString())
                }
                GsonUtils.toJson(videoTemps)

                mTiktok2Adapter.notifyDataSetChanged()

                // After every load the pager is set back to the current page and playback is
                // restarted on it once layout has run.
                mViewPager.setCurrentItem(currentPosition)
                mViewPager.post {
                    playVideoAt(currentPosition)
                }
                if (data.size < 10) {
                    reachedEnd = true
                }

            } else {
                reachedEnd = true
            }
        }

        isLoading = false
    }

    override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {
        isLoading = false
        // Shows the error's message, which can be null when no error bean is given.
        MyToast.show(errorBean?.message)
    }

    // Finds the attached page whose ViewHolder tag has this position, plays it and records it. If
    // no such page is attached yet, nothing plays and currentPosition stays unchanged.
    private fun playVideoAt(position: Int) {
        (0 until mViewPager.childCount).asSequence()
            .map { mViewPager.getChildAt(it).tag as BenTiktok2Adapter.ViewHolder }
            .filter { it.position == position }
            .forEach {
                BenVideoPlayer.instance.play(it, videoList[position])
                currentPosition = position
                // Returns from playVideoAt itself, so only the first matching page is played.
                return
            }
    }

    /**
     * 分享视频海报
     */
    @Subscribe
    fun onSharePosterEvent(sharePosterEvent: SharePosterEvent?) {
        if (sharePosterEvent != null) {

            // Posters are not built in landscape; the user is asked to leave full screen first.
            if (this@BenVideoDetailActivity.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                MyToast.show("生成海报请先退出全屏")
                return
            }

            showCustomDialog(R.string.please_wait)
            // The poster view is inflated on a new thread and handled on the main thread. There
            // the cover image is loaded, and when it is ready the title, time, QR code and caption
            // are filled in before sharing.
            Observable.create(ObservableOnSubscribe<View> { emitter ->
                var view: View? = null
                view = LongPicUtil.createLongPicView(this@BenVideoDetailActivity)

                emitter.onNext(view)
            })
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ view1 ->
                    if (view1 == null) {
                        MyToast.show("海报生产失败")
                    } else {
                        // The cover URL and every field below are read from
                        // videoList[currentPosition] when each line runs, not when the event
                        // arrived.
                        Glide.with(mContext).asBitmap().load(videoList[currentPosition].pic).into(object : SimpleTarget<Bitmap?>() {
                            override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap?>?) {
                                (view1.findViewById<View>(R.id.tv_title) as TextView).text = videoList[currentPosition].title
                                (view1.findViewById<View>(R.id.tv_time) as TextView).text =
                                    DateUtil.formatDate(videoList[currentPosition].PublishTime, "yyyy-MM-dd HH:mm")
                                (view1.findViewById<View>(R.id.tv_qrcode) as TextView).text = "分享自@" + BaseApplication.INSTANCE!!.resources.getString(
                                    R.string.application_name
                                ) + "客户端"
                                (view1.findViewById<View>(R.id.im_qrcode) as ImageView).setImageBitmap(
                                    Tools.createQRCode(
                                        videoList[currentPosition].url
                                    )
                                )

                                CustomSharePic.sharePic(
                                    mContext,
                                    view1,
                                    resource,
                                    videoList[currentPosition].url,
                                    videoList[currentPosition].title.toString()
                                )
                            }
                        })
                    }
                    // Runs as soon as the image load is started, so the wait dialog closes before
                    // the cover arrives and before sharing.
                    dismissCustomDialog()
                }, {
                    MyToast.show("海报生产失败")
                    dismissCustomDialog()
                })
        }
    }

    @Subscribe
    fun onWitnessPlayStatus(witnessPlayStatusEvent: WitnessPlayStatusEvent) {
        // true restarts the current page through playVideoAt; false only pauses the shared player.
        if (witnessPlayStatusEvent.status) {
            playVideoAt(currentPosition)
        } else {
            BenVideoPlayer.instance.pause()
        }
    }


}
