/*
 * Declares a video controller for banner playback that supplies no layout of its own: getLayoutId
 * returns 0, and each constructor passes straight to BaseVideoController.
 */
package com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview

import android.content.Context
import android.util.AttributeSet
import xyz.doikki.videoplayer.controller.BaseVideoController

class BannerVideoController : BaseVideoController {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun getLayoutId(): Int {
        return 0
    }
}
