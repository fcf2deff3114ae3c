/*
 * Keeps one shared banner video player, built on the application context and reused across
 * banners. instance creates it lazily under a class lock. play moves the single VideoView into the
 * given container, swaps its prepare view on the controller and starts the proxied URL. A state
 * listener on the view posts BannerVideoNextEvent through RxBus and copies some states into
 * playState for Compose readers. release drops the singleton, while releaseAndClear keeps it and
 * only clears the remembered URL.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview

import android.os.Handler
import android.view.ViewGroup
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.video.util.VideoUtils
import cn.com.elrotor.mobile.video.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.video.view.BannerPrepareView
import kotlin.jvm.JvmStatic
import xyz.doikki.videoplayer.player.BaseVideoView
import xyz.doikki.videoplayer.player.VideoView

class BannerVideoPlayerV2 {
    companion object {
        private var instance: BannerVideoPlayerV2? = null

        @JvmStatic
        fun instance(): BannerVideoPlayerV2 {
            // The null check and the creation share one lock, so concurrent first calls build only
            // one player.
            synchronized(BannerVideoPlayerV2::class.java) {
                if (instance == null) {
                    instance = BannerVideoPlayerV2()
                    // createPlayer runs before instance returns, so videoView and controller are
                    // set for the first caller.
                    instance!!.createPlayer()
                }
            }
            return instance!!
        }
    }

    private var videoView: VideoView? = null
    private var controller: BannerVideoController? = null
    private var currentPrepareView: BannerPrepareView? = null
    /**
     * URL of the last play call; play returns early when asked for the same URL again.
     */
    private var videoUrl = ""
    /**
     * play only records this value; the listener applies it to the view each time it sees state 1.
     */
    private var isMute = true
    /**
     * Written only by the state listener: it becomes 3 about 100 ms after state 3 and 5 at state
     * 5. Other states leave it unchanged.
     */
    var playState: MutableState<Int> = mutableStateOf(0)

    private fun createPlayer() {
        // Built on the application context, so it requires BaseApplication.INSTANCE to be set
        // before the first instance call.
        controller = BannerVideoController(BaseApplication.INSTANCE!!)
        videoView = VideoView(BaseApplication.INSTANCE!!)
            .apply {
                setScreenScaleType(5)
                setVideoController(controller)
                setOnStateChangeListener(object : BaseVideoView.SimpleOnStateChangeListener() {
                    override fun onPlayStateChanged(playState: Int) {
                        when (playState) {
                            -1 -> {
                                // 3 秒后通知切换到下一个 Banner
                                Handler().postDelayed({
                                    RxBus.getInstance().post(BannerVideoNextEvent())
                                }, 3000)
                            }

                            1 -> {
                                videoView?.setMute(this@BannerVideoPlayerV2.isMute)
                            }

                            3 -> {
                                Handler().postDelayed({
                                    this@BannerVideoPlayerV2.playState.value = 3
                                }, 100)
                            }

                            5 -> {
                                // At state 5 the next event is posted at once, unlike the 3000 ms
                                // delay after state -1.
                                RxBus.getInstance().post(BannerVideoNextEvent())
                                this@BannerVideoPlayerV2.playState.value = 5
                            }
                        }
                    }
                })

            }
    }

    fun release() {
        videoView?.release()
        // After release this object is detached from the singleton. Callers must fetch a new one
        // through instance instead of reusing it.
        instance = null
        videoView = null
        controller = null
    }

    fun isPlaying(): Boolean {
        return videoView?.isPlaying() ?: false
    }

    fun pause() {
        videoView?.pause()
    }

    /**
     * Unlike release, this keeps the singleton and its view. Clearing videoUrl lets a later play
     * with the same URL start again.
     */
    fun releaseAndClear() {
        videoView?.release()
        videoUrl = ""
    }

    fun resume() {
        videoView?.resume()
    }

    fun play(
        prepareView: BannerPrepareView, playerContainer: ViewGroup, videoUrl: String, isMute: Boolean
    ) {
        // A repeat of the same URL restarts nothing, so a new container or prepare view passed
        // with it is ignored.
        if (this.videoUrl == videoUrl) return
        this.videoUrl = videoUrl
        this.isMute = isMute
        videoView?.apply {
            release()
            setEnableAudioFocus(false)
            setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            // Only one prepare view is attached at a time; the previous one is removed before the
            // new one is added.
            currentPrepareView?.let { controller?.removeControlComponent(it) }
            controller?.addControlComponent(prepareView, true)
            currentPrepareView = prepareView
            // The single view is first detached from any earlier container, since a view can have
            // only one parent. It is then added at index 0, so it sits beneath the container's
            // other children.
            VideoUtils.removeViewFromParent(this)
            playerContainer.addView(this, 0)
            start()
        }
    }
}
