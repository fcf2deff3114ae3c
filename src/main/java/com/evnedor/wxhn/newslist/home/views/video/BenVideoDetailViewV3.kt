/*
 * Binds one video item into a detail layout and keeps it in step with the player and the user's
 * actions. The entry point is setDataToView. It sets visibility from the model's flags, wires the
 * click targets, starts an asynchronous collection lookup whose listener fills collectionData, and
 * reads the favorite state into shoucangStatus. Player callbacks drive the seek bar and share two
 * fields: the seeking flag and the disposable of a points timer. Favorite toggles go through
 * ShoucangUtil with Messenger-backed handlers. These handlers write the result back to
 * shoucangStatus and broadcast a FavoritesEvent.
 */
package com.evnedor.wxhn.newslist.home.views.video

import android.app.Activity
import android.content.Context
import android.os.Build
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.text.TextUtils
import android.util.AttributeSet
import android.util.Log
import android.util.Pair
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.SeekBar

import androidx.core.content.ContextCompat
import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.autoservice.VocServiceLoader
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.IXinHuNanHaoService
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.NewsType
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.videos.BenVideoDetailParams
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.common.router.comment.CommentShowCallBack
import cn.com.elrotor.mobile.common.router.comment.ICommentService
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.utils.DateUtil
import cn.com.elrotor.mobile.common.views.ExpandableTextView
import cn.com.elrotor.mobile.common.views.videodetail.VideoDetailView
import cn.com.elrotor.mobile.video.VideoPlayer
import cn.com.elrotor.mobile.wxhn.statistical.Monitor

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.databinding.BenVideoDetailViewV2Binding
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData
import com.evnedor.wxhn.newslist.home.newslistwithbanner.models.VideoCollectionModelForXhnRmt
import com.evnedor.wxhn.newslist.home.views.video.zan.VideoZanUtil
import com.like.LikeButton
import com.like.OnLikeListener
import com.elrotor.xhn.social_sdk_library.CustomShare
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.lang.ref.WeakReference
import java.util.ArrayList
import java.util.concurrent.TimeUnit

import xyz.doikki.videoplayer.controller.IControlComponent

/**
 * 视频详情页面
 */
class BenVideoDetailViewV3 : VideoDetailView<BenVideoDetailViewV2Binding, VideoViewModel>,
    SharePopupViewInterface, IControlComponent, SeekBar.OnSeekBarChangeListener {
    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) : super(
        context,
        attributes,
        defStyleAttr
    )

    /**
     * True only between onStartTrackingTouch and onStopTrackingTouch. While it is set, setProgress
     * returns early so that player updates do not move the thumb the user is dragging.
     */
    private var seeking = false
    /**
     * Set only by the collection listener, and only when the first result is marked as a
     * collection. Until that asynchronous load finishes it stays null, so the collection branch of
     * openCompilation does nothing before then.
     */
    private var collectionData: XhnRmtCollectionVideoData? = null

    /**
     * Shows the collection bar with the given title, or hides it. The collection listener calls
     * this only with show set to true, after both the total and the title were found.
     */
    private fun showCollection(show: Boolean, name: String, num: Int) {
        if (show) {
            dataBinding.layoutCollection.visibility = View.VISIBLE
            dataBinding.tvCollectionTitle.text = name
        } else {
            dataBinding.layoutCollection.visibility = View.GONE
        }
    }

    override fun onTitleContentClicked() {
    }

    /**
     * Entry point for binding. Every listener and visibility decision for the item is set here,
     * and the method ends by showing the loading state and reading the stored favorite state.
     */
    override fun setDataToView(data: VideoViewModel) {
        dataBinding.setViewModel(data)
        mScaledTouchSlop = ViewConfiguration.get(context).scaledTouchSlop

        dataBinding.layoutMedia.setOnClickListener(this)
        dataBinding.layoutComment.setOnClickListener(this)
        dataBinding.layoutShoucang.setOnClickListener(this)
        dataBinding.layoutShare.setOnClickListener(this)
        dataBinding.ivBack.setOnClickListener(this)
        dataBinding.tvCheckall.setOnClickListener(this)
        dataBinding.seekBar.setOnSeekBarChangeListener(this)
        // Uses the same gate as tv_checkall in onClick. For a non-live video that is recommended,
        // or whose router has isAtlas 4, the tap does nothing. Otherwise it opens the router
        // target, or falls back to the web page for url when the router is null.
        dataBinding.layoutDetail.setOnClickListener { view ->
            if (!viewModel.isLiveVideo()) {
                if ((viewModel as VideoViewModel).isRecommendedVideo || (viewModel as VideoViewModel).router.isAtlas == 4) {
                    return@setOnClickListener
                }
            }
            if ((viewModel as VideoViewModel).router != null) {
                IntentUtil.startActivityByRouter(context, (viewModel as VideoViewModel).router!!)
            } else {
                ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", (viewModel as VideoViewModel).url)
                    .navigation()
            }
        }

        if (data.title != null && !TextUtils.isEmpty(data.title)) {
            dataBinding.tvTitle.setText(data.title.toString())
        } else {
            dataBinding.tvTitle.setText("")
        }


        if (data.is_goushou) {
            dataBinding.tvGoushou.visibility = View.VISIBLE
        } else {
            dataBinding.tvGoushou.visibility = View.GONE
        }

        // When the resource flag is false and the router marks the item with isMedia "1", the
        // source row gets a fixed label and opens the service home. Otherwise a non-empty
        // channel_name picks the channel branch, and with neither the row is hidden.
        val isBenShiPin = resources.getBoolean(R.bool.isBenShiPin)
        if (!isBenShiPin && "1" == data.router?.isMedia) {
            dataBinding.layoutSource.visibility = View.VISIBLE
            dataBinding.tvSource.text = "来源：新湖南号"
            dataBinding.tvTime.text = DateUtil.formatTime(data.publish_time)
            dataBinding.layoutSource.setOnClickListener {
                VocServiceLoader.loadService(IXinHuNanHaoService::class.java)
                    .startXinHuNanHaoHome()
            }
        } else if (!data.channel_name.isNullOrEmpty()) {
            dataBinding.layoutSource.visibility = View.VISIBLE
            //true 时来源为栏目名称
            //false 时来源为来源字段内容 source
            if (BaseApplication.sIsXinhunan) {
                dataBinding.tvSource.text = data.channel_name
                dataBinding.sourceDivider.visibility = View.VISIBLE
                dataBinding.tvTime.visibility = View.VISIBLE
            } else {
                dataBinding.tvSource.text = "来源：" + if (data.source.isNullOrEmpty()) {
                    resources.getString(R.string.app_name)
                } else {
                    data.source
                }
                dataBinding.sourceDivider.visibility = View.GONE
            }
            dataBinding.tvTime.text = DateUtil.formatTime(data.publish_time)
            dataBinding.layoutSource.setOnClickListener { openChannelColumn(data, it) }
        } else {
            dataBinding.layoutSource.visibility = View.GONE
        }
        // Each status value "1" to "4" is passed unchanged to the live state view. Any other
        // status leaves the view visible but does not set its state.
        if (data.isLiveVideo() && data.livePackage != null) {
            dataBinding.liveStateView.visibility = View.VISIBLE
            if ("3" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("3")
            } else if ("2" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("2")
            } else if ("1" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("1")
            } else if ("4" == data.livePackage.getLivestatus()) {
                dataBinding.liveStateView.setLiveState("4")
            }
        } else {
            dataBinding.liveStateView.visibility = View.GONE
        }

        // On API 22 and below, the seek bar height is forced to wrap content.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.LOLLIPOP_MR1) {
            dataBinding.seekBar.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        }

        // A topic video shows the collection bar with its topic title. The collection lookup
        // started later can still overwrite that title with the collection title when its result
        // arrives.
        if (data.is_video_topic == 1) {
            dataBinding.layoutCollection.visibility = View.VISIBLE
            dataBinding.tvCollectionTitle.text = data.topic_title
        } else {
            dataBinding.layoutCollection.visibility = View.GONE
        }
        //直播与非直播显示不同的子视图
        if (data.isLiveVideo()) {
            dataBinding.viewFlipper.displayedChild = 1
        } else {
            dataBinding.viewFlipper.displayedChild = 0
        }

        if (viewModel.router.newsType == NewsType.DETAIL_VIDEO) {
            dataBinding.tvCheckall.visibility = View.VISIBLE
        }

        // If a like was stored for this news id, the like button is shown liked and disabled, so
        // it cannot be liked twice.
        if (SharedPreferencesTools.isNewsZan(data.news_id)) {//判断是否点赞过
            var num = 0
            try {
                num = Integer.parseInt(dataBinding.tvZanCount.text.toString())
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }

            dataBinding.btnZan.isEnabled = false
            dataBinding.btnZan.isLiked = true
            val label = num + 1

            dataBinding.tvZanCount.text = "" + label

        } else {
            dataBinding.btnZan.isEnabled = true
            dataBinding.btnZan.isLiked = false
        }

        // The count text comes from zanCount. An empty value shows the placeholder label "点赞"
        // instead of a number.
        if (data.zanCount.isEmpty()) {
            dataBinding.tvZanCount.text = "点赞"
        } else {
            dataBinding.tvZanCount.text = data.zanCount
        }


        // On a like, the method records it through VideoZanUtil and disables the button. It then
        // adds one to the number shown. If the text is not numeric, for example the placeholder
        // "点赞", parsing fails, num stays 0 and the label becomes "1". Unliking is ignored.
        dataBinding.btnZan.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                VideoZanUtil.addZan(viewModel.news_id)
                var num = 0
                try {
                    num = Integer.parseInt(dataBinding.tvZanCount.text.toString())
                } catch (e: NumberFormatException) {
                    e.printStackTrace()
                }

                dataBinding.btnZan.isEnabled = false
                val label = num + 1

                dataBinding.tvZanCount.text = label.toString() + ""
            }

            override fun unLiked(likeButton: LikeButton?) {
            }
        })

        //当为合辑视频时;开启跳转合辑页面
        dataBinding.layoutCollection.setOnClickListener { openCompilation(data, it) }

        // The cover loads with a placeholder image. The rhythm animation is cached as a
        // transformed resource on disk.
        Glide.with(context).load((viewModel as VideoViewModel).pic)
            .placeholder(R.mipmap.ben_video_bg)
            .into(dataBinding.ivCover)

        Glide.with(context).load(R.mipmap.rhythm)
            .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
            .into(dataBinding.ivRhythm)


        // Avatar source in order of precedence: the media object first, then topicid_media when
        // topicid_is_media is 1. The block below overrides both when the router marks a media item
        // and the resource flag is false, replacing the avatar and the click target.
        if (data.media != null) {
            dataBinding.layoutMedia.visibility = View.VISIBLE
            CommonTools.loadCircleImageWithBorder(
                context,
                (viewModel as VideoViewModel).media.avatar,
                dataBinding.ivMediaHead,
                R.drawable.icon_witness_head,
                R.drawable.icon_witness_head,
                ContextCompat.getColor(context, R.color.white)
            )

            dataBinding.layoutMedia.setOnClickListener {
                RxBus.getInstance().post(JumpWitnessPersonal())
            }
        } else if (data.topicid_is_media == 1 && data.topicid_media != null) {
            dataBinding.layoutMedia.visibility = View.VISIBLE
            CommonTools.loadCircleImageWithBorder(
                context,
                (viewModel as VideoViewModel).topicid_media.avatar,
                dataBinding.ivMediaHead,
                R.drawable.icon_witness_head,
                R.drawable.icon_witness_head,
                ContextCompat.getColor(context, R.color.white)
            )

            dataBinding.layoutMedia.setOnClickListener {
            }
        } else {
            dataBinding.layoutMedia.visibility = View.GONE
        }

        // This block runs after the two above, so its avatar and its click to openMediaHome win
        // whenever this condition holds.
        if (!isBenShiPin && "1" == data.router.isMedia) {
            dataBinding.layoutMedia.visibility = View.VISIBLE
            CommonTools.loadCircleImageWithBorder(
                context,
                (viewModel as VideoViewModel).router.mediaAvatar,
                dataBinding.ivMediaHead,
                R.mipmap.pc_default_head,
                R.mipmap.pc_default_head,
                ContextCompat.getColor(context, R.color.white)
            )
            dataBinding.layoutMedia.setOnClickListener {
                openMediaHome(data, it)
            }
        }

        //直播视频隐藏该入口
        if (data.isLiveVideo()) {
            dataBinding.tvCheckall.visibility = View.GONE
        }

        // The collection lookup runs for every bound item. A null or empty collection_id is sent
        // as an empty string.
        if (data.collection_id.isNullOrEmpty())
            loadCollection(data.news_id, "")
        else
            loadCollection(data.news_id, data.collection_id)

        // Expanding the content lets layoutContent fill its parent and lifts the title to 99
        // lines. Shrinking restores wrap content and 2 lines, so the title and the content always
        // change together.
        dataBinding.tvContent.setExpandListener(object : ExpandableTextView.OnExpandListener {
            override fun onExpand(view: ExpandableTextView) {
                val params = dataBinding.layoutContent.layoutParams
                params.height = ViewGroup.LayoutParams.MATCH_PARENT
                dataBinding.layoutContent.layoutParams = params
                dataBinding.tvTitle.maxLines = 99
            }

            override fun onShrink(view: ExpandableTextView) {
                val params = dataBinding.layoutContent.layoutParams
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dataBinding.layoutContent.layoutParams = params
                dataBinding.tvTitle.maxLines = 2
            }

        })

        //点击扩展title
        dataBinding.tvTitle.setOnClickListener { view ->
            val params = dataBinding.layoutContent.layoutParams
            // When the title is at 2 lines, it expands only if its last visible line is
            // ellipsized, so a short title ignores the tap. At any other line count, a tap
            // collapses it back to 2 lines.
            if (dataBinding.tvTitle.maxLines == 2) {
                if (dataBinding.tvTitle.layout.getEllipsisCount(dataBinding.tvTitle.lineCount - 1) > 0) {
                    params.height = ViewGroup.LayoutParams.MATCH_PARENT
                    dataBinding.layoutContent.layoutParams = params
                    dataBinding.tvTitle.maxLines = 99
                }
            } else {
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT
                dataBinding.layoutContent.layoutParams = params
                dataBinding.tvTitle.maxLines = 2
            }
        }

        // The abstract is formatted before display. The favorite state is read last, after all
        // views are bound.
        dataBinding.tvContent.setContentText(CommonTools.formatContent(data.absContent), 0)
        showLoading()
        refreshShoucangStatus()
    }

    override fun setViewLayoutId(): Int {
        return R.layout.ben_video_detail_view_v2
    }

    /**
     * States 0 and 4 cancel a pending points timer. State 5 resets both progress values. State 3
     * shows the seek bar and also schedules a new points timer, which replaces the one held in
     * disposable.
     */
    override fun onPlayStateChanged(playState: Int) {
        super.onPlayStateChanged(playState)
        when (playState) {
            0 -> {
                if (disposable != null) {
                    disposable!!.dispose()
                }
            }
            3 -> dataBinding.seekBar.visibility = View.VISIBLE
            4 -> if (disposable != null) {
                disposable!!.dispose()
            }
            5 -> {
                dataBinding.seekBar.progress = 0
                dataBinding.seekBar.secondaryProgress = 0
            }
        }
        if (playState == 3) {
            schedulePointsReward()
        }
    }

    /**
     * Holds the most recently scheduled points timer so that later play states can cancel it
     * before it fires.
     */
    var disposable: Disposable? = null
    /**
     * A reward is scheduled only when points are enabled, rule "2" exists, the user is logged in,
     * and the flag keyed by mobile plus news_id is not yet set. For example, mobile "m" and
     * news_id "42" give the key "m42".
     */
    private fun schedulePointsReward() {
        val userId = SharedPreferencesTools.getUserInfo("mobile")
        if (AppInfoManager.isPointsEnabled()) {
            val appPointsInfo = AppPointsInfo.getInstance()!!
            if (appPointsInfo.hasRule("2")) {
                if (SharedPreferencesTools.isLogin() && !SharedPreferencesTools.getCommonDataBoolean(
                        userId + (viewModel as VideoViewModel).news_id,
                        false
                    )
                ) {
                    // If nothing cancels the timer for 10 seconds, it sets the flag first and then
                    // requests points. Because of the flag, each user and news pair is rewarded at
                    // most once.
                    Single.timer(
                        10,
                        TimeUnit.SECONDS
                    )
                        .subscribeOn(Schedulers.io())
                        .observeOn(
                            AndroidSchedulers.mainThread()
                        )
                        .subscribe(object : SingleObserver<Long> {
                            override fun onSubscribe(d: Disposable) {
                                disposable = d
                            }

                            override fun onSuccess(t: Long) {
                                SharedPreferencesTools.setCommonDataBoolean(
                                    userId + (viewModel as VideoViewModel).news_id,
                                    true
                                )
                                PointsApiUtil.requestPoints("2")
                            }

                            // A failed timer is ignored, and no points are requested.
                            override fun onError(e: Throwable) {}
                        })
                }
            }
        }
    }

    /**
     * 设置拖动条进度
     *
     * @param duration 视频总时长
     * @param position 视频播放位置
     */
    override fun setProgress(duration: Int, position: Int) {
        Log.e("test_", "setProgress: ");
        // The superclass is updated first. After that, updates that arrive during a drag are
        // dropped so the thumb stays where the user put it.
        super.setProgress(duration, position)
        if (seeking) {
            return
        }
        // The position is scaled into the seek bar range. For example, duration 200000, position
        // 50000 and max 1000 give pos 0.25 and progress 250. A duration of zero or less disables
        // the bar instead of dividing.
        if (duration > 0) {
            dataBinding.seekBar.isEnabled = true
            val pos = 1.0 * position / duration
            val progress = (pos * dataBinding.seekBar.max).toInt()
            dataBinding.seekBar.progress = progress
        } else {
            dataBinding.seekBar.isEnabled = false
        }
        // The buffered percent is multiplied by 10, so 40 becomes 400. Any value of 95 or above
        // snaps the secondary progress to max.
        val percent = mControlWrapper!!.getBufferedPercentage()
        if (percent >= 95) { //解决缓冲进度不能100%问题
            dataBinding.seekBar.secondaryProgress = dataBinding.seekBar.max
        } else {
            dataBinding.seekBar.secondaryProgress = percent * 10
        }
    }

    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
    }

    /**
     * Marks the drag as started, then stops the periodic progress refresh and the auto-hide of the
     * controls for as long as the finger is down.
     */
    override fun onStartTrackingTouch(p0: SeekBar?) {
        seeking = true
        // 暂停进度条刷新，防止进度条乱跳
        mControlWrapper?.stopProgress()
        // 暂停隐藏视频控制条
        mControlWrapper?.stopFadeOut()
    }

    override fun onStopTrackingTouch(p0: SeekBar?) {
        // Maps the thumb back to a time by multiplying before dividing, in Long arithmetic. For
        // example, duration 200000, progress 250 and max 1000 give 50000. The seek is issued
        // before seeking is cleared and the refresh restarts.
        val duration: Long = mControlWrapper!!.getDuration()
        val newPosition = duration * dataBinding.seekBar.progress / dataBinding.seekBar.max
        mControlWrapper!!.seekTo(newPosition)
        seeking = false
        // 开始刷新进度条
        mControlWrapper!!.startProgress()
        // 开始隐藏视频控制条
        mControlWrapper!!.startFadeOut()
    }

    override fun onClick(v: View) {
        val id = v.id

        // tv_checkall is fully handled here and returns without calling super. A tap on the
        // comment layout runs onCommentClicked and still falls through to super.onClick.
        if (id == R.id.tv_checkall) {
            if (!viewModel.isLiveVideo()) {
                if ((viewModel as VideoViewModel).isRecommendedVideo || (viewModel as VideoViewModel).router.isAtlas == 4) {
                    return
                }
            }
            if ((viewModel as VideoViewModel).router != null) {
                IntentUtil.startActivityByRouter(context, (viewModel as VideoViewModel).router!!)
            } else {
                ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", (viewModel as VideoViewModel).url)
                    .navigation()
            }
            return
        } else if (id == R.id.layout_comment) {
            onCommentClicked()
        }
        super.onClick(v)
    }

    /**
     * The comment dialog pauses the shared VideoPlayer when it shows and resumes it when it is
     * dismissed. If the service does not load, nothing happens.
     */
    override fun onCommentClicked() {
        if (context != null) {
            val commentService = VocServiceLoader.loadService(ICommentService::class.java)
            commentService?.showCommentDialog(context, viewModel.news_id,object : CommentShowCallBack{
                override fun show() {
                    VideoPlayer.getInstance().pause();
                }

                override fun dismiss() {
                    VideoPlayer.getInstance().resume();
                }
            })
        }
    }


    /**
     * Both branches share the title and abstract. The url falls back to videoPackage.video.url
     * when url is empty. Only the second branch passes the picture and this view as the share
     * popup callback, and one flag also differs between the two.
     */
    override fun onShareClicked() {
        if (BaseApplication.sIsXinhunan) {
            val context = context as Activity
            CustomShare.share(
                context,
                viewModel.title.toString(),
                (viewModel as VideoViewModel).absContent,
                if (!TextUtils.isEmpty((viewModel as VideoViewModel).url)) {
                    (viewModel as VideoViewModel).url
                } else {
                    (viewModel as VideoViewModel).videoPackage.video.url
                },
                null, false, true, false, false, null
            )
        } else {
            val context = context as Activity
            CustomShare.share(
                context,
                viewModel.title.toString(),
                (viewModel as VideoViewModel).absContent,
                if (!TextUtils.isEmpty((viewModel as VideoViewModel).url)) {
                    (viewModel as VideoViewModel).url
                } else {
                    (viewModel as VideoViewModel).videoPackage.video.url
                },
                (viewModel as VideoViewModel).pic, false,
                true,
                false,
                true,
                this
            )
        }
    }

    override fun onShoucangClick() {
        toggleFavorite()
    }


    /** *****************************************合辑模块*************************************************  */
    private var collectionModel: VideoCollectionModelForXhnRmt? = null
    /**
     * Accepts a result only when the first item's collectionVideo is marked as a collection. It
     * stores that item and shows the bar only when both the news total and the collection title
     * are present. Load failures are ignored.
     */
    private var listener: IBaseModelListener<List<XhnRmtCollectionVideoData>> =
        object : IBaseModelListener<List<XhnRmtCollectionVideoData>> {
            override fun onLoadFinish(
                mvvmBaseModel: MvvmBaseModel<*, *>?,
                list: List<XhnRmtCollectionVideoData>?,
                vararg pagingResults: PagingResult
            ) {
                if (!list.isNullOrEmpty() && list[0].collectionVideo?.isCollection == true) {
                    collectionData = list[0];
                    list[0].collectionVideo?.news?.total?.let { num ->
                        collectionData?.collectionVideo?.collection?.title?.let { title ->
                            showCollection(
                                true,
                                title,
                                num.toInt()
                            )
                        }
                    }
                }
            }

            override fun onLoadFail(
                mvvmBaseModel: MvvmBaseModel<*, *>?,
                baseBean: BaseBean?,
                vararg pagingResults: PagingResult
            ) {
            }
        }

    /**
     * Each call replaces the previous model with a new one. refresh starts the load, and results
     * arrive at the listener above.
     */
    private fun loadCollection(videoId: String?, collectionId: String?) {
        collectionModel = VideoCollectionModelForXhnRmt(listener, videoId ?: "", collectionId ?: "")
        collectionModel?.refresh()
    }

    /** *****************************************刷新收藏列表*************************************************  */
    private fun postFavoritesEvent() {
        // Broadcast after a favorite is added or removed, so that RxBus subscribers can reload
        // their lists.
        RxBus.getInstance().post(FavoritesEvent())
    }

    /**
     * 当为合辑视频时;开启跳转合辑页面
     */

    private fun openCompilation(
        data: VideoViewModel,
        v: View?
    ) {
        // The two checks are independent, and each one that passes starts its own navigation. The
        // collection branch needs sIsXinhunan, a loaded collectionData and a router. It passes the
        // collection id and title with the paging fields set to "1", "0", "0", "0".
        if (BaseApplication.sIsXinhunan) {
            if (collectionData != null && data.router != null) {
                val videoParams = BenVideoDetailParams()
                videoParams.setPage("1")
                videoParams.setIndex("0")
                videoParams.setOrder("0")
                videoParams.setRTime("0")
                videoParams.setClassId(data.ClassID)
                videoParams.setVideoId(data.news_id)
                val list = ArrayList<BaseViewModel>()
                list.add(data)
                videoParams.setVideoList(list)
                videoParams.setSingle(false)
                videoParams.setFromNewsList(true)
                videoParams
                    .setCollectionId(collectionData?.collectionVideo?.collection?.id.toString())
                videoParams
                    .setCollectionTitle(collectionData?.collectionVideo?.collection?.title.toString())
                val params = GsonUtils.toJson(videoParams)
                ARouter.getInstance().build("/video/ben/compilation").withString("benVideoParams", params).navigation()
            }
        }
        //检测是否是话题视频合集
        if (data.is_video_topic == 1) {
            if (data.router != null) {
                val videoParams = BenVideoDetailParams()
                videoParams.setPage("1")
                videoParams.setIndex("0")
                videoParams.setOrder("0")
                videoParams.setRTime("0")
                videoParams.setClassId(data.ClassID)
                videoParams.setVideoId(data.news_id)
                val list = ArrayList<BaseViewModel>()
                data.newsListString = GsonUtils.toJson(data)
                list.add(data)
                videoParams.setVideoList(list)
                videoParams.setSingle(false)
                videoParams.setFromNewsList(true)
                videoParams
                    .setTopicId(data.topic_id.toString())
                videoParams
                    .setTopicTitle(data.topic_title)
                val params = GsonUtils.toJson(videoParams)
                ARouter.getInstance().build("/video/ben/compilation").withString("benVideoParams", params).navigation()
            }
        }
    }

    /**
     * Opens the channel column page with the item's channel name and id.
     */
    private fun openChannelColumn(data: VideoViewModel, v: View?) {
        ARouter.getInstance().build("/xhnnews/cloumn/first")
            .withString("ParentName", data.channel_name)
            .withString("ParentID", data.channel_id)
            .navigation()
    }

    /**
     * Opens the media personal home for router.mediaId through the loaded service.
     */
    private fun openMediaHome(
        data: VideoViewModel,
        v: View?
    ) {
        val service = VocServiceLoader
            .loadService(
                IXinHuNanHaoService::class.java
            )
        service.startXinHuNanHaoPersonalHome(
            data.router.mediaId
        )
    }

    /** ****************************************** 收藏 start***************************************************  */
    val shoucangStatus = MutableLiveData<Boolean>()

    /**
     * Returns the same LiveData instance that refreshShoucangStatus and both favorite handlers
     * update.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    /**
     * 刷新收藏状态
     */
    private fun refreshShoucangStatus() {
        // Only a result of exactly 1 counts as favorited. Any other value sets the status to
        // false.
        if (ShoucangUtil.isFavorited(
                context,
                (viewModel as VideoViewModel).news_id,
                (viewModel as VideoViewModel).ClassID, "0", ""
            ) == 1
        ) {
            shoucangStatus.value = true
        } else {
            shoucangStatus.value = false
        }
    }

    /**
     * 收藏/取消收藏
     */
    private fun toggleFavorite() {
        // The favorite is built from newsListString. When that does not parse, a toast is shown
        // and nothing is sent. A null status counts as not favorited, so the tap adds the item.
        // The status changes only later, when a handler receives arg1 1.
        val newsList = GsonUtils.fromLocalJson(
            (viewModel as VideoViewModel).newsListString,
            News_list::class.java
        )
        if (newsList != null) {
            if (shoucangStatus.value == true) {
                ShoucangUtil.removeFavoriteViaMessenger(
                    context,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    newsList.newsID,
                    newsList.ClassID,
                    newsList.zt.toString(),
                    Messenger(DelShoucangHandler(this))
                )
            } else {
                // Copies the list fields into a new favorite record. The video field is copied
                // only when it is non-empty, and the item type is derived from the atlas,
                // big-picture and picture flags.
                val shoucang = Shoucang()
                shoucang.newsID = newsList.newsID
                shoucang.ClassID = newsList.ClassID
                shoucang.zt = newsList.zt
                shoucang.ClassCn = newsList.ClassCn
                shoucang.flag = newsList.flag
                shoucang.IsAtlas = newsList.IsAtlas
                shoucang.IsPic = newsList.IsPic
                shoucang.pic = newsList.pic
                shoucang.PublishTime = newsList.PublishTime
                shoucang.title = newsList.title
                shoucang.Url = newsList.Url
                shoucang.IsBigPic = newsList.IsBigPic
                shoucang.BigPic = newsList.BigPic
                shoucang.from = newsList.from
                shoucang.itemType = News_list.getFavItemType(
                    newsList.IsAtlas, newsList.IsBigPic, newsList.IsPic
                )
                if (!TextUtils.isEmpty(newsList.video)) {
                    shoucang.video = newsList.video
                }
                shoucang.livePackage = newsList.livePackage
                ShoucangUtil.addFavoriteViaMessenger(
                    context,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    shoucang,
                    Messenger(AddShoucangHandler(this))
                )
            }
            // The analytics event fires for both add and remove whenever newsID is non-empty. It
            // is logged before the asynchronous result is known.
            if (!TextUtils.isEmpty(newsList.newsID)) {
                Monitor.getInstance().onEvent(
                    "video_list_fav",
                    Monitor.buildParams(
                        Pair("class_id", newsList.ClassID),
                        Pair("news_id", newsList.newsID)
                    )
                )
            }
        } else {
            MyToast.show(context, "无内容收藏")
        }
    }

    /**
     * Holds the view through a weak reference so that a pending reply does not keep it alive. arg1
     * 1 clears the status, shows msg.obj and broadcasts. arg1 -1 or -99 only shows the text. 0 and
     * any other value are ignored.
     */
    private class DelShoucangHandler(view: BenVideoDetailViewV3?) : Handler() {
        var viewRef: WeakReference<BenVideoDetailViewV3>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                when (msg.arg1) {
                    0 -> {}
                    -1, -99 -> MyToast.show(msg.obj as String)
                    1 -> {
                        viewRef.get()!!.shoucangStatus.value = false
                        MyToast.show(msg.obj as String)
                        viewRef.get()!!.postFavoritesEvent()
                    }
                }
            }
        }

        init {
            viewRef = WeakReference(view)
        }
    }

    /**
     * Mirror of the removal handler. On arg1 1 it sets the status to true, shows msg.obj and
     * broadcasts. -1 and -99 only show the text, and other values do nothing.
     */
    private class AddShoucangHandler(view: BenVideoDetailViewV3?) : Handler() {
        var viewRef: WeakReference<BenVideoDetailViewV3>
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (viewRef.get() != null) {
                when (msg.arg1) {
                    0 -> {}
                    -1, -99 -> MyToast.show(msg.obj as String)
                    1 -> {
                        viewRef.get()!!.shoucangStatus.value = true
                        MyToast.show(msg.obj as String)
                        viewRef.get()!!.postFavoritesEvent()
                    }
                }
            }
        }

        init {
            viewRef = WeakReference(view)
        }
    }

}
