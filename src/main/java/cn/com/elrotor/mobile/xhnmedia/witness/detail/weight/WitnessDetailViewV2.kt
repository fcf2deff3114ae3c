/*
 * Overlays one Witness item's video with its thumbnail, author, like count and action buttons, and
 * acts as a control component of the video player. The player hands over its ControlWrapper
 * through attach. onPlayStateChanged then switches the thumbnail, play button and loading spinner,
 * and root taps toggle playback through that wrapper. setDataToView binds the item and wires the
 * listeners; it also sets touchSlop, which onTouchEvent relies on. Entering the playing state may
 * start a ten-second points timer held in the shared disposable; idle, error, pause and completion
 * cancel it.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.weight

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.Toast

import androidx.core.content.ContextCompat

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.rxbusevent.JumpWitnessPersonal
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.WitnessDetailViewV2Binding
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessCommentListDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.dialog.WitnessContentDialog
import cn.com.elrotor.mobile.xhnmedia.witness.detail.zan.WitnessZanUtil

import com.bumptech.glide.Glide
import com.like.LikeButton
import com.like.OnLikeListener
import com.elrotor.xhn.social_sdk_library.CustomShare

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlin.math.abs

import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

class WitnessDetailViewV2 : BaseViewImpl<WitnessDetailViewV2Binding, Witness>, IControlComponent {

    constructor(context: Context, attributes: AttributeSet) : super(context, attributes)
    constructor(context: Context, attributes: AttributeSet, defStyleAttr: Int) :
            super(context, attributes, defStyleAttr)

    /**
     * Maps view ids to found views so the repeated lookups in the state and loading code skip the
     * tree search; entries persist until clearCache, so a re-inflated layout needs clearCache
     * first.
     */
    private val viewCache: MutableMap<Int, View> = mutableMapOf()
    private var controlWrapper: ControlWrapper? = null
    /**
     * Holds the pending points timer so state changes can cancel it; it is public, so outside code
     * can dispose it too.
     */
    var disposable: Disposable? = null
    /**
     * May be null, so it is only used through a safe call when playback starts.
     */
    private val audioPlayerService = RouteServiceManager.provide(IAudioPlayerService::class.java,
            "/audio/audioplayerservice"
    )
    /**
     * Until this runs, onRootClick has no wrapper and does nothing.
     */
    override fun attach(controlWrapper: ControlWrapper) {
        this.controlWrapper = controlWrapper
    }

    override fun getView(): WitnessDetailViewV2 {
        return this
    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {

    }

    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                L.e("STATE_IDLE " + hashCode())
                // findCachedView returns null for an id missing from the layout, so each of these
                // non-null assertions requires the id to exist.
                findCachedView(R.id.iv_thumb)!!.visibility = View.VISIBLE
                // Cancelling here means stopping before ten seconds of play awards nothing.
                disposable?.dispose()
            }
            VideoView.STATE_PREPARED -> {
                L.e("STATE_PREPARED " + hashCode())
            }
            VideoView.STATE_ERROR -> {
                L.e("STATE_ERROR " + hashCode())
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
                disposable?.dispose()
            }
            VideoView.STATE_PLAYING -> {
                L.e("STATE_PLAYING " + hashCode())
                hideLoading()
                findCachedView(R.id.play_btn)!!.visibility = View.GONE
                findCachedView(R.id.iv_thumb)!!.visibility = View.GONE
                // 暂停音频
                audioPlayerService?.pause()
                // Runs on every entry into playing, so resuming after a pause starts a fresh
                // ten-second countdown.
                scheduleAwardPoints()
            }
            VideoView.STATE_PAUSED -> {
                L.e("STATE_PAUSED " + hashCode())
                findCachedView(R.id.iv_thumb)!!.visibility = View.GONE
                findCachedView(R.id.play_btn)!!.visibility = View.VISIBLE
                disposable?.dispose()
            }
            VideoView.STATE_PLAYBACK_COMPLETED -> {
                disposable?.dispose()
            }
            else -> {

            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {
    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {

    }
    override fun setViewLayoutId(): Int {
        return R.layout.witness_detail_view_v2
    }

    override fun setDataToView(data: Witness) {
        dataBinding.setWitness(data)
        // Until this runs touchSlop is 0, and no distance is below 0, so onTouchEvent cannot
        // report a click.
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop
        dataBinding.btnShare.setOnClickListener(this)
        dataBinding.headLl.setOnClickListener(this)
        dataBinding.commentLl.setOnClickListener(this)
        dataBinding.btnTitleContent.setOnClickListener(this)
        dataBinding.likeButton.setOnLikeListener(object : OnLikeListener {
            override fun liked(likeButton: LikeButton?) {
                // Disabling the button lets a like fire only once. The count comes from the bound
                // upvote value, not from the shown text: 41 displays as 42.
                dataBinding.likeButton.isEnabled = false
                dataBinding.zanCountViewVideo.text = (viewModel.upvote.toInt() + 1).toString()
                WitnessZanUtil.addZan(viewModel.id)
            }

            override fun unLiked(likeButton: LikeButton?) {

            }

        })
        // 假如已经赞过了直接不要点赞功能了
        dataBinding.likeButton.isEnabled = !viewModel.isZan
        Glide.with(context).load(viewModel.picture)
            .placeholder(R.mipmap.witness_video_bg)
            .into(dataBinding.ivThumb)

        CommonTools.loadCircleImage(context,viewModel.avator,dataBinding.ivHead,R.drawable.icon_witness_head,R.drawable.icon_witness_head)
        // The spinner keeps running until hideLoading is called on STATE_PLAYING.
        showLoading()
    }


    override fun onClick(v: View) {
        when (v.id) {
            R.id.btn_share -> {
                // The two calls differ only in the eighth argument; both share the url, or the
                // video address when url is empty. The cast requires the view's context to be an
                // Activity.
                if (BaseApplication.sIsXinhunan) {
                    CustomShare.share(context as Activity, viewModel.title, viewModel.content,if(TextUtils.isEmpty(viewModel.url)){viewModel.video}else{viewModel.url}
                            , null, false, true, false, false, null)
                } else {
                    CustomShare.share(context as Activity, viewModel.title, viewModel.content,if(TextUtils.isEmpty(viewModel.url)){viewModel.video}else{viewModel.url},
                            null, false, true, true, false, null)
                }
            }
            R.id.head_ll -> {
                // Items opened from the news list do not post the jump event.
                if(!viewModel.isFromNewsList) {
                        RxBus.getInstance().post(JumpWitnessPersonal())
                }
            }

            R.id.comment_ll -> {
                context?.let {
                    WitnessCommentListDialog.show(it,viewModel.id)
                }
            }

            R.id.btn_title_content->{
                context?.let {
                    WitnessContentDialog.show(it,viewModel.title,viewModel.content)
                }
            }
        }
    }

    private var downX = 0
    private var downY = 0
    private var touchSlop = 0


    /**
     * ACTION_DOWN returns true so this view receives the rest of the gesture. On ACTION_UP a click
     * is reported only if the finger moved less than touchSlop on both axes: with slop 8, moves of
     * 5 and 3 pixels click, while a 10-pixel move does not.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                return true
            }

            MotionEvent.ACTION_MOVE -> {

            }
            MotionEvent.ACTION_UP -> {
                val x = event.x.toInt()
                val y = event.y.toInt()
                //如果每次按下和抬起的坐标之差小于TouchSlop值的话，就认为发生了点击事件
                if (abs(x - downX) < touchSlop && abs(y - downY) < touchSlop) {
                    performClick()
                }
            }
        }
        return false
    }

    /**
     * root被点击的时候回调
     */
    override fun onRootClick(view: View) {
        // Does nothing if attach has not been called yet.
        controlWrapper?.let {
            it.togglePlay()
        }
    }

    /**
     * Requires loading_view to be an ImageView whose drawable is an AnimationDrawable; otherwise
     * the casts throw.
     */
    private fun showLoading() {
        if (findCachedView(R.id.loading_view) != null) {
            findCachedView(R.id.loading_view)?.visibility = View.VISIBLE
            val drawable = (findCachedView(R.id.loading_view) as ImageView).drawable
            (drawable as AnimationDrawable).start()
        }
    }

    private fun hideLoading() {
        if (findCachedView(R.id.loading_view) != null) {
            findCachedView(R.id.loading_view)?.visibility = View.GONE
            val drawable = (findCachedView(R.id.loading_view) as ImageView).drawable
            (drawable as AnimationDrawable).stop()
        }
    }

    /**
     * Only found views are cached, so an id that is absent is searched again on every call.
     */
    fun findCachedView(id:Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = findViewById(id)
            if (view != null) {
                viewCache[id] = view
            }
        }
        return view
    }

    // 登录用户播放满10秒后，同一条内容只领取一次积分
    private fun scheduleAwardPoints() {
        // The claim flag is keyed by this user string joined with the item id, so each user and
        // item pair is tracked separately.
        val userInfo = SharedPreferencesTools.getUserInfo("mobile")
        if (AppInfoManager.isPointsEnabled()) {
            val pointsInfo = AppPointsInfo.getInstance()!!
            var hasRule = pointsInfo.hasRule("2")
            // All four checks must pass: points enabled, rule "2" present, logged in, and no claim
            // flag stored for this user and item.
            if (hasRule && SharedPreferencesTools.isLogin() && !SharedPreferencesTools.getCommonDataBoolean(
                    userInfo + viewModel.id,
                    false
                )) {
                // The timer runs on the io scheduler and reports on the main thread; disposing the
                // stored handle before it fires cancels the award.
                Single.timer(10, TimeUnit.SECONDS)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(object : SingleObserver<Long> {
                        override fun onSubscribe(d: Disposable) {
                            disposable = d
                        }
                        // The flag is written before the points request is sent.
                        override fun onSuccess(t: Long) {
                            SharedPreferencesTools.setCommonDataBoolean(
                                userInfo + viewModel.id,
                                true
                            )
                            PointsApiUtil.requestPoints("2")
                        }

                        override fun onError(e: Throwable) {

                        }

                    })
            }
        }
    }

    /**
     * Call this when the views behind the cached ids are replaced, or stale views will be
     * returned.
     */
    fun clearCache() {
        viewCache.clear()
    }
}
