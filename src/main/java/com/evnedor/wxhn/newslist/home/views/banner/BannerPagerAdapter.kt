package com.evnedor.wxhn.newslist.home.views.banner

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.viewpager.widget.PagerAdapter
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.router.IntentUtil
import com.bumptech.glide.Glide
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.VocVideoView

/**
 * BannerView's pages: a picture per item, a VocVideoView for a video item; a tap opens the item's
 * router.
 */
class BannerPagerAdapter(private val list: List<News_ad>) : PagerAdapter() {
    private val itemViews = HashMap<Int, View>()

    fun getList(): List<News_ad> = list

    /** The video page at position, or null when that page is a picture or not made yet. */
    fun getItemView(position: Int): VocVideoView? = itemViews[position] as? VocVideoView

    override fun getCount(): Int = list.size

    override fun isViewFromObject(view: View, obj: Any): Boolean = view === obj

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val item = list[position]
        val view: View = if (!item.miniUrl.isNullOrEmpty()) {
            VocVideoView(container.context, item)
        } else {
            ImageView(container.context).apply {
                scaleType = ImageView.ScaleType.CENTER_CROP
                Glide.with(container.context).load(item.ImgUrl).into(this)
            }
        }
        view.setOnClickListener { IntentUtil.startActivityByRouter(it.context, item.getRouter()) }
        itemViews[position] = view
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        itemViews.remove(position)
        container.removeView(obj as View)
    }
}
