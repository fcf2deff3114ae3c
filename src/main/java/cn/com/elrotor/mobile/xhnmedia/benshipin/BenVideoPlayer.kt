package cn.com.elrotor.mobile.xhnmedia.benshipin

import android.content.Context
import android.view.ViewGroup
import com.evnedor.wxhn.newslist.home.views.video.VideoViewModel
import com.evnedor.wxhn.newslist.willremove.wenzheng.BenTiktok2Adapter
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * The one player of the short-video vertical pages (DKPlayer's VideoView): play puts it into a
 * page's container and starts that page's video (a live one's stream), looping, with the page's
 * overlay (BenVideoDetailViewV3) as its control component; the page before loses it.
 */
class BenVideoPlayer private constructor() {

    private var videoView: VideoView? = null

    fun play(holder: BenTiktok2Adapter.ViewHolder, video: VideoViewModel) {
        release()
        val context = holder.container.context
        val controller = BenController(context)
        videoView = VideoView(context).apply {
            setVideoController(controller)
            controller.addControlComponent(holder.videoView, true)
            setLooping(true)
            setUrl(if (video.router != null && video.isLiveVideo()) video.livePackage.url else video.videoPackage.video.url)
            holder.container.addView(this, 0, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
            start()
        }
    }

    fun pause() {
        videoView?.pause()
    }

    fun release() {
        videoView?.let {
            it.release()
            (it.parent as? ViewGroup)?.removeView(it)
        }
        videoView = null
    }

    /** A controller with no views of its own: the page's overlay is its one component. */
    private class BenController(context: Context) : BaseVideoController(context) {
        override fun getLayoutId(): Int = 0
    }

    companion object {
        @JvmStatic
        val instance = BenVideoPlayer()
    }
}
