/*
 * A list item that shows live entries in a horizontal auto-scrolling pager, with the current
 * entry's title below it. init wires the listeners once. setDataToView rebinds the data, chooses
 * looping behaviour by item count and resets the pager. Tapping the entrance opens
 * VideoLivingActivity with the module id, and tapping the title opens the web route with the
 * current entry's playerPageUrl.
 */
package cn.com.elrotor.mobile.xhnmedia.live.views.live

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.databinding.ItemLiveViewBinding
import cn.com.elrotor.mobile.xhnmedia.live.ui.living.VideoLivingActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.tmall.ultraviewpager.UltraViewPager
import org.jetbrains.anko.startActivity

@SuppressLint("ViewConstructor")
class LiveView(context: Context) : BaseNewsListItemView<ItemLiveViewBinding, LiveViewModel>(context) {

    private val pagerAdapter = LivePagerAdapter(context, ArrayList())

    override fun setViewLayoutId() = R.layout.item_live_view

    init {
        dataBinding.viewPager.setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
        // The pager advances every 3000 ms.
        dataBinding.viewPager.setAutoScroll(3000)
        dataBinding.viewPager.setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            override fun onPageSelected(position: Int) {
                // The current item index is checked against the list size before its title is
                // read.
                if (viewModel.dataList != null && viewModel.dataList.size > dataBinding.viewPager.getCurrentItem()) {
                    dataBinding!!.titleText.text = viewModel.dataList[dataBinding.viewPager.getCurrentItem()].title
                }
            }
        })
        dataBinding.liveEntrance.setOnClickListener {
            // The extra is named module_id, the same key that the list activities read.
            context.startActivity<VideoLivingActivity>("module_id" to viewModel.module_id)
        }
        dataBinding.titleText.setOnClickListener {
            ARouter.getInstance().build("/social_sdk_library/web").withString("url", viewModel.dataList[dataBinding.viewPager.getCurrentItem()].playerPageUrl).navigation()
        }
        dataBinding.liveStateView.setLiveState("2")
        dataBinding.animationView.playAnimation()

    }

    override fun onClick(v: View) {
    }

    override fun setDataToView(data: LiveViewModel) {
        dataBinding.setViewModel(data)
        // With zero or one entries, auto-scroll and looping are switched off. With two or more,
        // the pager loops and advances every 3000 ms.
        if (data.dataList.size <= 1) {
            dataBinding.viewPager.disableAutoScroll()
            dataBinding.viewPager.setInfiniteLoop(false)
        } else {
            dataBinding.viewPager.setInfiniteLoop(true)
            dataBinding.viewPager.setAutoScroll(3000)
        }
        pagerAdapter.setData(data.dataList)
        // The adapter is set again and the pager refreshed after setData, so the pager redraws
        // with the new list.
        dataBinding.viewPager.setAdapter(pagerAdapter)
        dataBinding.viewPager.refresh()
        // With an empty list, the title text becomes null.
        dataBinding.titleText.text = data.dataList.firstOrNull()?.title
    }

    override fun onRootClick(view: View) {

    }


}
