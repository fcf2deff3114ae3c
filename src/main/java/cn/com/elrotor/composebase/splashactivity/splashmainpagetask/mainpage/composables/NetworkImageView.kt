/*
 * A RelativeLayout holding one fixed-size ImageView pinned to the top centre. loadUrl asks Glide
 * to fetch a URL into that ImageView with default request options.
 */
package cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.composables

import android.content.Context
import android.widget.ImageView
import android.widget.RelativeLayout

import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions

internal class NetworkImageView(context: Context, width: Int, height: Int) :
    RelativeLayout(context) {
    private val imageView: ImageView = ImageView(context)

    init {
        // The size is fixed by the constructor, so the image keeps it whatever size the layout is
        // given.
        val params = LayoutParams(width, height)
        params.addRule(ALIGN_PARENT_TOP)
        params.addRule(CENTER_HORIZONTAL)
        imageView.layoutParams = params
        addView(imageView)
    }

    fun loadUrl(url: String) {
        val options = RequestOptions()

        Glide.with(context)
            .asDrawable()
            .load(url)
            .apply(options)
            .into(imageView)
    }
}
