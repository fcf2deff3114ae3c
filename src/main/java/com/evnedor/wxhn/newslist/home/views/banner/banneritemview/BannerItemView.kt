/*
 * A FrameLayout page that holds the picture inside a BannerPrepareView, with a one-line white
 * title on a dark strip at the bottom. setData must come first: it stores the item that both play
 * and the tap read. Before setData, a tap does nothing and play finds no URL. play hands this
 * page's prepareView and the item's miniUrl to the shared BannerVideoPlayerV2 instance.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.router.IntentUtil
import cn.com.elrotor.mobile.video.view.BannerPrepareView
import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2

/**
 * One page of the list's banner: the item's picture with its title over it (a video item plays
 * muted over its cover through play); a tap opens the item.
 */
class BannerItemView(context: Context) : FrameLayout(context) {
    private val prepareView = BannerPrepareView(context)
    private val picture = ImageView(context)
    private val title = TextView(context)
    private var item: News_ad? = null

    init {
        picture.scaleType = ImageView.ScaleType.CENTER_CROP
        prepareView.addView(picture, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        addView(prepareView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
        title.setTextColor(Color.WHITE)
        title.setBackgroundColor(0x66000000)
        // The padding is in raw pixels, not dp, so it looks smaller on denser screens.
        title.setPadding(24, 12, 24, 12)
        title.maxLines = 1
        addView(title, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM))
        // item is null until setData, so a tap before then opens nothing.
        setOnClickListener { item?.let { IntentUtil.startActivityByRouter(context, it.getRouter()) } }
    }

    fun setData(item: News_ad) {
        this.item = item
        // The tagged spannableText is preferred; if it is null or empty, the plain title is shown
        // instead.
        title.text = if (item.spannableText.isNullOrEmpty()) item.title else item.spannableText
        Glide.with(context).load(item.ImgUrl).into(picture)
    }

    /** Plays the item's video (muted) in this page. */
    fun play() {
        val url = item?.miniUrl
        // An item without miniUrl never starts the player, and its page stays a still picture.
        if (!url.isNullOrEmpty()) {
            BannerVideoPlayerV2.instance().play(prepareView, this, url, true)
        }
    }
}
