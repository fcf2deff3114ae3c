package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview

import android.content.Context
import android.widget.FrameLayout
import android.widget.ImageView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.video.view.BannerPrepareView
import com.bumptech.glide.Glide

/**
 * A banner page whose item is a video (non-empty miniUrl): its cover until startPlay plays the
 * video muted in this page through the shared BannerVideoPlayerV2.
 */
class VocVideoView(context: Context, private val item: News_ad) : FrameLayout(context) {
    private val prepareView = BannerPrepareView(context)

    init {
        val cover = ImageView(context)
        cover.scaleType = ImageView.ScaleType.CENTER_CROP
        Glide.with(context).load(item.ImgUrl).into(cover)
        prepareView.addView(cover, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(prepareView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun startPlay() {
        BannerVideoPlayerV2.instance().play(prepareView, this, item.miniUrl.orEmpty(), true)
    }

    companion object {
        fun isPlaying(): Boolean {
            return BannerVideoPlayerV2.instance().isPlaying()
        }
    }
}
