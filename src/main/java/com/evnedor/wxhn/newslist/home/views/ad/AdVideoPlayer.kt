/*
 * Keeps one shared VideoView and its BannerVideoController, both built on the application context,
 * so the player can be moved between banner containers. getInstance creates and initializes it on
 * first use. playVideo releases the old stream, loads the proxied URL, moves the view into the
 * given container and starts it. Player state changes are copied into the Compose state playState,
 * and some of them post BannerVideoNextEvent on RxBus. reset clears the remembered URL so the same
 * video can start again; release drops the instance, so the next getInstance builds a new player.
 */
package com.evnedor.wxhn.newslist.home.views.ad

import android.os.Handler
import android.view.ViewGroup

import androidx.compose.runtime.mutableStateOf

import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.video.util.VideoUtils
import cn.com.elrotor.mobile.video.util.cache.ProxyVideoCacheManager
import cn.com.elrotor.mobile.video.view.BannerPrepareView

import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoController

import xyz.doikki.videoplayer.player.VideoView

class AdVideoPlayer {
    private var videoView: VideoView? = null
    private var bannerController: BannerVideoController? = null
    /**
     * Applied when the player reports state 1; playVideo overwrites it before each start.
     */
    private var muted = true
    /**
     * Compose-observable state that starts at 0; this class only ever writes 3 or 5 to it.
     */
    var playState = mutableStateOf(0)
    /**
     * Holds the URL last passed to playVideo; a call with an equal URL returns early until reset
     * clears it.
     */
    private var currentUrl = ""
    fun reset() {
        videoView?.release()
        currentUrl = ""
    }

    fun resume() {
        videoView?.resume()
    }

    fun pause() {
        videoView?.pause()
    }

    fun isPlaying(): Boolean {
        return videoView?.isPlaying ?: false
    }

    /**
     * currentUrl is left as is, but because instance is cleared, the next getInstance returns a
     * fresh object.
     */
    fun release() {
        videoView?.release()
        instance = null
        videoView = null
        bannerController = null
    }

    companion object {
        private var instance: AdVideoPlayer? = null

        @JvmStatic
        fun getInstance(): AdVideoPlayer {
            //同步，防止多个线程同时进入造成instance被多次创建
            synchronized(AdVideoPlayer::class.java) {
                if (instance == null) {
                    instance = AdVideoPlayer()
                    instance!!.initPlayer()
                }
            }
            return instance!!
        }
    }

    private fun initPlayer() {
        // The application context keeps the controller and view from holding on to any single
        // screen.
        bannerController = BannerVideoController(BaseApplication.INSTANCE!!)
        // 竖屏视频封面有黑边，设置视频拉伸填充，隐藏黑边
        videoView = VideoView(BaseApplication.INSTANCE!!).apply {
            setScreenScaleType(5)
            setVideoController(bannerController)
            setOnStateChangeListener(object : VideoView.SimpleOnStateChangeListener() {
                override fun onPlayStateChanged(playState: Int) {
                    when (playState) {
                        -1 -> {
                            // Handler() with no arguments posts to the looper of the thread that
                            // runs this listener.
                            Handler().postDelayed({
                                RxBus.getInstance().post(BannerVideoNextEvent())
                            }, 3000)
                        }

                        // State 5 posts the next-banner event at once and also publishes 5 to
                        // playState.
                        5 -> {
                            RxBus.getInstance().post(BannerVideoNextEvent())
                            this@AdVideoPlayer.playState.value = 5
                        }

                        1 -> {
                            // 默认闭音
                            videoView?.setMute(muted)
                        }

                        3 -> {
                            // 视频播放后100ms再设置UI，等待播放器内部view加载
                            Handler().postDelayed({
                                this@AdVideoPlayer.playState.value = 3
                            }, 100)
                        }

                        else -> {}
                    }
                }
            })
        }
    }

    fun playVideo(
        prepareView: BannerPrepareView,
        playerContainer: ViewGroup,
        videoUrl: String,
        isMute: Boolean,
    ) {
        // Example: calling twice in a row with the same URL does nothing the second time, even if
        // isMute differs, because muted is only set after this check.
        if (currentUrl == videoUrl) {
            return
        } else {
            currentUrl = videoUrl
        }
        muted = isMute
        videoView?.let { videoView ->
            videoView.release()
            videoView.setEnableAudioFocus(false)
            // The player reads the video through the cache proxy's URL, not the raw address.
            videoView.setUrl(ProxyVideoCacheManager.getProxyUrl(videoUrl))
            bannerController?.addControlComponent(prepareView, true)
            // Detaches the view from any earlier container, because addView throws if the child
            // already has a parent.
            VideoUtils.removeFromParent(videoView)
            // 添加(重用)播放器到View中，必须放在start()方法前面
            playerContainer.addView(videoView, 0)
            // 开始播放视频
            videoView.start()
        }
    }
}
