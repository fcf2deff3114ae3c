/*
 * Builds the header placed above the list: a looping, auto-scrolling banner pager plus a page
 * indicator row. Everything is built in the constructor, but the pager gets no adapter until
 * setData receives a non-empty list. That call creates the banner adapter and then ties the
 * indicator to page changes. The header also watches the host RecyclerView's scroll state, hiding
 * the banner once the header leaves the top. setBannerAutoScrollState lets the owner pause and
 * resume scrolling, and it does nothing before data exists.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.ui

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYBannerAdapter
import cn.com.elrotor.mobile.xhnnews.xiangying.adapter.XYUltraScaleTransformer
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import com.tmall.ultraviewpager.BannerViewPager
import com.tmall.ultraviewpager.UltraViewPager

@SuppressLint("ViewConstructor")
class XiangYingHeadView(context: Context?, private val recyclerView: RecyclerView) : LinearLayout(context) {

    private lateinit var headerView: View
    /**
     * Stays null until setData receives data. The null checks below skip indicator and auto-scroll
     * work until then.
     */
    private var bannerAdapter: XYBannerAdapter? = null
    private lateinit var ultraViewPager: UltraViewPager
    private lateinit var indicatorView: XiangYingIndicatorView

    init {
        initView()
    }

    private fun initView() {
        // Inflated without attaching, and added only after the pager inside it has been
        // configured.
        headerView = (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(R.layout.item_xiangying_header, this, false);
        initViewPager()
        addView(headerView)
    }

    private fun initViewPager() {
        indicatorView = headerView.findViewById<XiangYingIndicatorView>(R.id.indicator_ll)!!
        ultraViewPager = headerView.findViewById<UltraViewPager>(R.id.ultra_viewpager)!!
        // Geometry, looping and the page transform are set once here; only the adapter changes
        // later.
        ultraViewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        ultraViewPager.setMultiScreen(0.8f)
        ultraViewPager.setItemRatio(1.0)
        ultraViewPager.setRatio(2.0f)
        ultraViewPager.setAutoScroll(5000)
        ultraViewPager.setInfiniteLoop(true)
        ultraViewPager.setPageTransformer(false, XYUltraScaleTransformer())
        // Adds a second scroll listener to the shared list, alongside the fragment's own.
        recyclerView.addOnScrollListener(RecyclerViewListener())
    }

    /**
     * Runs on each setData call: it rebuilds the indicator for dataSize pages and registers a
     * fresh page listener.
     */
    private fun setupPager(dataSize: Int) {
        indicatorView.setPageCount(dataSize)
        ultraViewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                bannerAdapter?.run {
                    if (count > 0) {
                        // Highlights the indicator at the pager's currentItem across count bars.
                        // For example, count 3 with currentItem 1 highlights the second bar.
                        indicatorView.updateSelected(ultraViewPager.currentItem, count)
                    }
                }
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageScrollStateChanged(state: Int) {

            }

        })
        ultraViewPager.refresh();
    }


    fun setBannerHide2(onHide: Boolean) {
        (findViewById<UltraViewPager>(R.id.ultra_viewpager)!!.viewPager as BannerViewPager).setBannerHide(onHide)
    }

    fun setBannerAutoScrollState(state: Boolean) {
        // Does nothing until an adapter with at least one item is set, so calls from onResume
        // before any data arrives are ignored.
        bannerAdapter?.run {
            if (count > 0) findViewById<UltraViewPager>(R.id.ultra_viewpager)!!.setAutoScrollState(
                state
            )
        }
    }

    fun setData(data: ArrayList<XY_home_head>) {
        // An empty list leaves any earlier banner in place; a non-empty one replaces the adapter.
        if (data.size > 0) {
            val xyBannerAdapter = XYBannerAdapter(context, data)
            bannerAdapter = xyBannerAdapter
            ultraViewPager.setAdapter(xyBannerAdapter)
            setupPager(data.size)
        }
    }

    inner class RecyclerViewListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            //判断当前是否滑动到顶部
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Position 0 is this header. For example, a first visible row of 2 hides the banner,
            // while 0 shows it. This runs only on scroll-state changes, not on every scrolled
            // frame.
            layoutManager.findFirstVisibleItemPosition().let {
                // Hides the banner once scrolled past the header and unhides it back at the top.
                if (it >= 1) {
                    setBannerHide2(true)
                } else {
                    setBannerHide2(false)
                }
            }
        }
    }
}
