/*
 * Serves as a base video-detail view that doubles as a player control component. attach stores the
 * ControlWrapper, which the safe calls later use to toggle play and start progress.
 * onPlayStateChanged switches the thumbnail, play button and loading animation per player state,
 * and pauses the routed audio player service when video starts playing. Touches are filtered into
 * taps in onTouchEvent, root taps toggle playback, and view clicks go by id to open hooks that
 * subclasses override.
 */
package cn.com.elrotor.mobile.common.views.videodetail

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.animation.Animation
import android.widget.Toast
import androidx.databinding.ViewDataBinding
import cn.com.elrotor.mobile.base.autoservice.audiofloat.IAudioPlayerService
import cn.com.elrotor.mobile.base.customview.BaseViewImpl
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.R
import kotlinx.android.synthetic.main.base_video_detail_view.view.*
import xyz.doikki.videoplayer.controller.ControlWrapper
import xyz.doikki.videoplayer.controller.IControlComponent
import xyz.doikki.videoplayer.player.VideoView
import xyz.doikki.videoplayer.util.L

/**
 * 封装了视频控制基础交互逻辑
 */
open class VideoDetailView<T : ViewDataBinding, D : BaseViewModel> : BaseViewImpl<T, D>,
    IControlComponent {

    /**
     * loading_view's drawable must be an AnimationDrawable or the cast throws; the null check
     * covers layouts that lack loading_view.
     */
    open fun showLoading() {
        if (loading_view != null) {
            loading_view.visibility = View.VISIBLE
            val animationDrawable = loading_view.drawable
            (animationDrawable as AnimationDrawable).start()
        }
    }

    open fun hideLoading() {
        if (loading_view != null) {
            loading_view.visibility = View.GONE
            val animationDrawable = loading_view.drawable
            (animationDrawable as AnimationDrawable).stop()
        }
    }

    /**
     * This is set only by attach, so before that every mControlWrapper?. call below does nothing.
     */
    var mControlWrapper: ControlWrapper? = null

    override fun attach(controlWrapper: ControlWrapper) {
        this.mControlWrapper = controlWrapper
    }

    override fun getView(): VideoDetailView<T, D> = this


    private var downX: Int = 0
    private var downY: Int = 0
    /**
     * This is the tap threshold in pixels for onTouchEvent. With the default of 0 no release ever
     * counts as a tap, because an absolute difference is never below 0.
     */
    var mScaledTouchSlop: Int = 0

    /**
     * The service is looked up once per instance by route path; if it is null, starting video
     * leaves audio untouched.
     */
    private val audioPlayerService: IAudioPlayerService? =
        RouteServiceManager.provide(
            IAudioPlayerService::class.java,
            "/audio/audioplayerservice"
        )

    override fun setViewLayoutId(): Int {
        return R.layout.base_video_detail_view
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {

    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun setDataToView(data: D) {

    }

    override fun onVisibilityChanged(isVisible: Boolean, anim: Animation?) {
    }

    /**
     * Each VideoView state maps to thumbnail and button visibility; prepared and unlisted states
     * only log or do nothing.
     */
    override fun onPlayStateChanged(playState: Int) {
        when (playState) {
            VideoView.STATE_IDLE -> {
                L.e("STATE_IDLE ${hashCode()}")
                iv_thumb.visibility = View.VISIBLE
            }
            VideoView.STATE_PLAYING -> {
                L.e("STATE_PLAYING ${hashCode()}")
                hideLoading()
                // Progress updates through the wrapper begin only once playback actually starts,
                // and not before attach.
                mControlWrapper?.startProgress()
                play_btn.visibility = View.GONE
                iv_thumb.visibility = View.GONE

                // Any audio from the audio player service is paused whenever video enters the
                // playing state.
                audioPlayerService?.pause()
            }
            VideoView.STATE_PAUSED -> {
                L.e("STATE_PAUSED ${hashCode()}")

                // On pause the thumbnail stays hidden, so the current frame remains visible
                // beneath the play button.
                iv_thumb.visibility = View.GONE
                play_btn.visibility = View.VISIBLE
            }
            VideoView.STATE_PREPARED -> {
                L.e("STATE_PREPARED ${hashCode()}")
            }
            VideoView.STATE_ERROR -> {
                L.e("STATE_ERROR ${hashCode()}")
                Toast.makeText(context, R.string.dkplayer_error_message, Toast.LENGTH_SHORT).show()
            }
        }
    }

    override fun onPlayerStateChanged(playerState: Int) {

    }

    override fun setProgress(duration: Int, position: Int) {
    }

    override fun onLockStateChanged(isLocked: Boolean) {
    }

    /**
     * Clicks are dispatched by view id; ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.head_ll -> {
                onHeadClicked()
            }
            R.id.comment_ll -> {
                onCommentClicked()
            }
            R.id.btn_share -> {
                onShareClicked()
            }
            R.id.btn_title_content -> {
                onTitleContentClicked()
            }

        }
    }

    open fun onTitleContentClicked() {

    }

    open fun onShareClicked() {

    }

    open fun onHeadClicked() {

    }

    open fun onCommentClicked() {

    }

    /**
     * A root tap toggles play and pause through the wrapper and has no effect before attach.
     */
    override fun onRootClick(view: View) {
        mControlWrapper?.togglePlay()
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning true on ACTION_DOWN lets this view receive the rest of the gesture. For
        // example, with a slop of 8, a down at (100,100) and an up at (104,103) differ by 4 and 3,
        // so performClick runs; an up at (120,100) differs by 20 and does not.
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x.toInt()
                downY = event.y.toInt()
                return true
            }
            MotionEvent.ACTION_UP -> {
                val curX = event.x.toInt()
                val curY = event.y.toInt()
                if (Math.abs(curX - downX) < mScaledTouchSlop && Math.abs(curY - downY) < mScaledTouchSlop) {
                    performClick()
                }
            }
        }
        // Every other action, including ACTION_UP after a tap, returns false.
        return false
    }

}
