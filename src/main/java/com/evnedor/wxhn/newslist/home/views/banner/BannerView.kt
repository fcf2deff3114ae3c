/*
 * Shows the same ad banner with classic Views: a LinearLayout inflates one of four layouts, chosen
 * by a ratio value, and hosts an UltraViewPager with a row of dot indicators. Construction runs
 * initView, which inflates the layout, finds the views and registers on RxBus, then setupPager,
 * which sets auto-scroll and the page listener. setData then builds the adapter and the dots. A
 * resumed flag is set by onResume, onPause and window visibility changes. It gates starting video
 * in onPageSelected and the handling of BannerVideoNextEvent. onDestroy must be called to undo the
 * RxBus registration.
 */
package com.evnedor.wxhn.newslist.home.views.banner

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.customview.IActionListener
import cn.com.elrotor.mobile.base.customview.IView
import cn.com.elrotor.mobile.common.db.tables.News_ad
import cn.com.elrotor.mobile.common.rxbusevent.video.BannerVideoNextEvent
import cn.com.elrotor.mobile.common.utils.ViewPagerUtil
import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.BannerVideoPlayerV2
import com.evnedor.wxhn.newslist.home.views.banner.banneritemview.vocvideoview.VocVideoView
import com.tmall.ultraviewpager.UltraViewPager
import java.util.ArrayList

class BannerView : LinearLayout, IView<BaseViewModel> {
    private lateinit var viewPager: UltraViewPager
    private lateinit var indicatorLayout: LinearLayout
    /**
     * This is read from application resources during construction, so BaseApplication.INSTANCE
     * must already be set or the !! throws.
     */
    private var indicatorSize: Int = BaseApplication.INSTANCE!!.resources.getDimensionPixelOffset(R.dimen.x5)
    private var resumed: Boolean = false
    /**
     * Holds -1 unless the programmatic constructor sets it. -1 selects the generic layout.
     */
    private var bannerViewRatio = -1
    private var adapter: BannerPagerAdapter? = null
    private lateinit var bannerNullView: ImageView
    private var actionListener: IActionListener?=null

    /**
     * 代码编写控件用该方法
     */
    constructor(context: Context, bannerViewRatio: Int) : super(context) {
        this.bannerViewRatio = bannerViewRatio
        initView(context, bannerViewRatio)
        setupPager()
    }

    /**
     * 布局文件写控件时，用该构造方法创建布局文件中所有自定义View
     */
    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet) {
        // Views inflated from XML always get the generic layout, because no ratio can be passed
        // here.
        initView(context, -1)
        setupPager()
    }

    private fun initView(context: Context?, bannerViewRatio: Int) {
        val inflater = context?.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        when (bannerViewRatio) {
            11 -> {
                addView(inflater.inflate(R.layout.news_list_item_banner_view11, this, false))
            }
            43 -> {
                addView(inflater.inflate(R.layout.news_list_item_banner_view43, this, false))
            }
            83 -> {
                addView(inflater.inflate(R.layout.news_list_item_banner_view83, this, false))
            }
            else -> {
                addView(inflater.inflate(R.layout.news_list_item_banner_view, this, false))
            }
        }
        // This runs from the constructors before the view has a parent, so rootView is this view
        // and the search covers the layout just added. The !! throws if that layout lacks any of
        // the three ids.
        viewPager = rootView.findViewById(R.id.ultra_viewpager)!!
        indicatorLayout = rootView.findViewById(R.id.indicator_ll)!!
        bannerNullView = rootView.findViewById(R.id.banner_null)!!
        // Registration makes onBannerVideoNext receive events. It stays in place until onDestroy
        // unregisters it.
        RxBus.getInstance().register(this)
    }

    private fun addIndicators() {
        indicatorLayout.removeAllViews()
        // Adds one dot per item, with the first one focused. Each side gets half of indicatorSize
        // as margin, so a 10 px dot takes 20 px of width.
        for (index in 0 until adapter!!.getList().size){
            val indicator = ImageView(context)
            if (index == 0){
                indicator.setImageResource(R.mipmap.icon_banner_focus)
            }else{
                indicator.setImageResource(R.mipmap.icon_banner_unfocus)
            }
            val layoutParams = LayoutParams(indicatorSize, indicatorSize)
            layoutParams.setMargins(indicatorSize/2, 0, indicatorSize/2, 0)
            indicator.layoutParams = layoutParams
            indicatorLayout.addView(indicator)
        }
    }

    private fun setupPager() {
        // Auto-scroll is on at 3000 ms from construction. onPageSelected turns it off for video
        // items and back on for the others.
        viewPager.setAutoScroll(3000)
        viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL);
        viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            // Marks the new dot using getCurrentItem. While resumed, a page with a miniUrl stops
            // auto-scroll and starts its video. Otherwise auto-scroll is restored.
            override fun onPageSelected(position: Int) {
                if (adapter != null && !adapter!!.getList().isNullOrEmpty()) {
                    updateIndicator(viewPager.getCurrentItem())
                    if (resumed) {
                        // The list is indexed directly with getCurrentItem, so this relies on the
                        // pager reporting positions within 0 until the list size.
                        val currBean = adapter!!.getList()[viewPager.getCurrentItem()]
                        if (!currBean.miniUrl.isNullOrEmpty()) {
                            viewPager.disableAutoScroll()
                            val itemView =
                                adapter!!.getItemView(viewPager.getCurrentItem())
                            itemView?.startPlay()
                        } else {
                            viewPager.setAutoScroll(3000)
                        }
                    }
                }
            }

            override fun onPageScrollStateChanged(state: Int) {}
        })
    }

    private fun setAutoScrollStatus(status: Boolean) {
        // Scrolling is only toggled when the adapter has items. On false, the shared player is
        // released even when there is no data.
        if (adapter != null && !adapter!!.getList().isNullOrEmpty()) {
            if (status) viewPager.setAutoScroll(3000) else viewPager.disableAutoScroll()
        }
        if (!status) {
            BannerVideoPlayerV2.instance().releaseAndClear()
        }
    }

    private fun updateIndicator(currentPostion: Int) {
        for (index in 0 until adapter!!.getList().size){
            // A missing child is skipped, and a position outside the list leaves every dot
            // unfocused.
            if (indicatorLayout.getChildAt(index) != null){
                val indicator = indicatorLayout.getChildAt(index) as ImageView
                if (index == currentPostion){
                    indicator.setImageResource(R.mipmap.icon_banner_focus)
                }else{
                    indicator.setImageResource(R.mipmap.icon_banner_unfocus)
                }
            }
        }
    }

    /**
     * 收到切换事件，切换到下一个
     */
    @Subscribe
    fun onBannerVideoNext(event: BannerVideoNextEvent) {
        // While paused, the event is ignored, so a video ending in the background does not move
        // the pager.
        if (!resumed) return
        // Scrolling to the next page fires onPageSelected, which starts the next video or
        // re-enables auto-scroll.
        viewPager.scrollNextPage()
    }

    companion object {
        fun isVideoPlaying(): Boolean {
            return VocVideoView.isPlaying()
        }
    }

    fun getData(): List<News_ad> {
        // Returns a new empty list when setData has not yet received any items.
        return adapter?.getList() ?: ArrayList()
    }

    override fun onPause() {
        resumed = false
        setAutoScrollStatus(false)
    }

    override fun onResume() {
        resumed = true
        setAutoScrollStatus(true)
    }

    override fun onWindowVisibilityChanged(visibility: Int) {
        super.onWindowVisibilityChanged(visibility)
        // This acts only when ViewPagerUtil.isInCurrentPage reports true. VISIBLE then does what
        // onResume does, and INVISIBLE or GONE does what onPause does.
        if (ViewPagerUtil.isInCurrentPage(this)) {
            when (visibility) {
                View.VISIBLE -> {
                    resumed = true
                    setAutoScrollStatus(true)
                }
                View.INVISIBLE, View.GONE -> {
                    resumed = false
                    setAutoScrollStatus(false)
                }
                else -> {
                }
            }
        }
    }

    override fun onDestroy() {
        RxBus.getInstance().unregister(this)
    }

    override fun setData(data: BaseViewModel?) {
        // Any argument that is not a BannerViewModel, including null, makes this cast throw.
        val dataViewModel = (data as BannerViewModel)
        val hasData = dataViewModel.items.isNotEmpty()
        if (hasData) {
            // Each non-empty call replaces the adapter and rebuilds the dots. An empty list only
            // shows the placeholder and keeps the previous adapter.
            adapter = BannerPagerAdapter(dataViewModel.items)
            viewPager.adapter = adapter
            addIndicators()
            updateIndicator(viewPager.getCurrentItem())
            bannerNullView.visibility = View.GONE
        } else {
            bannerNullView.visibility = View.VISIBLE
        }
    }

    override fun setActionListener(listener: IActionListener?) {
        actionListener = listener
    }

    override fun setStyle(resId: Int) {

    }
}
