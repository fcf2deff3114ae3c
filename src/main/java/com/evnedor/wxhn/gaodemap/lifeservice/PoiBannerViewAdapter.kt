/*
 * Feeds a ViewPager one ImageView per Photo, made only when the pager asks for that page.
 * instantiateItem builds the view, adds it to the container and returns the view itself as the
 * page key. destroyItem later removes that same view.
 */
package com.evnedor.wxhn.gaodemap.lifeservice

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.utils.CommonTools
import com.evnedor.wxhn.gaodemap.R

/**
 * A place's pictures, one a page.
 */
class PoiBannerViewAdapter(private val context: Context, private val photos: ArrayList<Photo>) : PagerAdapter() {
    /**
     * The list is read each time, so after changing it the pager must be told through
     * notifyDataSetChanged.
     */
    override fun getCount(): Int = photos.size

    /**
     * The key that instantiateItem returns is the view itself, so a page matches only its own
     * view.
     */
    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val image = ImageView(context)
        image.scaleType = ImageView.ScaleType.CENTER_CROP
        image.contentDescription = photos[position].name
        CommonTools.loadImage(context, photos[position].url, image, R.drawable.default_pic, R.drawable.default_pic)
        // The adapter must add the view itself, because the pager does not add the returned
        // object.
        container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        return image
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        // item is the ImageView that instantiateItem returned, hence the cast.
        container.removeView(item as View)
    }
}
