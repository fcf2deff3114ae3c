package cn.com.elrotor.mobile.xhnmedia.witness

import android.content.Context
import android.view.ViewGroup
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.xhnmedia.witness.detail.adapter.Tiktok2Adapter
import xyz.doikki.videoplayer.controller.BaseVideoController
import xyz.doikki.videoplayer.player.VideoView

/**
 * The one player of the 目击者 vertical pages (DKPlayer's VideoView): play puts it into a page's
 * container and starts that page's video, looping, with the page's overlay
 * (WitnessDetailViewV2) as its control component; the page before loses it.
 */
class WitnessPlayer private constructor() {

    private var videoView: VideoView? = null

    fun play(holder: Tiktok2Adapter.ViewHolder, witness: Witness) {
        release()
        val context = holder.container.context
        val controller = WitnessController(context)
        videoView = VideoView(context).apply {
            setVideoController(controller)
            controller.addControlComponent(holder.witnessView, true)
            setLooping(true)
            setUrl(witness.video)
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
    private class WitnessController(context: Context) : BaseVideoController(context) {
        override fun getLayoutId(): Int = 0
    }

    companion object {
        private val INSTANCE = WitnessPlayer()

        @JvmStatic
        fun getInstance(): WitnessPlayer = INSTANCE
    }
}
