package com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.xhnhimage

import android.content.Context
import android.view.ViewGroup
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * A picture of a fixed size in pixels, loaded from the network, with a placeholder while it loads
 * and another if it fails (resource ids; -1 for none).
 */
class ComposeImageView(context: Context, width: Int, height: Int) : ImageView(context) {
    init {
        layoutParams = ViewGroup.LayoutParams(width, height)
        scaleType = ScaleType.CENTER_CROP
    }

    fun load(url: String, placeholder: Int, errorImage: Int) {
        var request = Glide.with(this).load(url)
        if (placeholder != -1) {
            request = request.placeholder(placeholder)
        }
        if (errorImage != -1) {
            request = request.error(errorImage)
        }
        request.into(this)
    }
}
