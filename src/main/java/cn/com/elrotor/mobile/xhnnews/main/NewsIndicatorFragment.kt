/*
 * Loads the channel list through ChannelTagInstance and keeps only the channels in "my channels".
 * Each kept channel gets one tab in a DslTabLayout, and that layout is bound to a ViewPager whose
 * pages are list fragments from the news list module. The fragment listens on RxBus from view
 * creation until the view is destroyed. A channel change event rebuilds the tabs and the pager,
 * and a jump event selects the matching page. showChannels is the only place that builds the tabs
 * and pager, and it does nothing once the view is gone.
 */
package cn.com.elrotor.mobile.xhnnews.main

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.newslist.basenewslist.NewsListParams
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.rxbus.Subscribe
import cn.com.elrotor.mobile.common.rxbusevent.JumpColumnEvent
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.common.router.newslist.INewsListFragmentService
import cn.com.elrotor.mobile.xhnnews.R
import com.angcyo.tablayout.DslTabLayout
import com.angcyo.tablayout.delegate.ViewPager1Delegate

/**
 * The News tab: a strip of the server's channels over a pager with each channel's list.
 */
class NewsIndicatorFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_news_indicator, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The handlers below act only while the view exists, which matches this registration and
        // the unregister in onDestroyView.
        RxBus.getInstance().register(this)
        // When the server cannot be reached, the channels stored last time are shown.
        ChannelTagInstance.getInstance().loadChannels(object : BaseCallbackInterface<List<Dingyue_list>> {
            // Success and failure both deliver a list, and either one is drawn the same way.
            override fun onSuccess(model: List<Dingyue_list>) = showChannels(model)

            override fun onFailure(model: List<Dingyue_list>) = showChannels(model)

            override fun onFinish() {}
        })
    }

    /** The channel panel was left: the strip shows "my channels" as the panel stored them. */
    @Subscribe
    fun onDingyueChangeEvent(event: DingyueChangeEvent) = showChannels(ChannelTagInstance.getInstance().cachedChannels)

    /** A channel to show (a link, a search result): its page becomes the current one. */
    @Subscribe
    fun onJumpColumnEvent(event: JumpColumnEvent) {
        // An event that arrives without a view or pager is dropped.
        val viewPager = view?.findViewById<ViewPager>(R.id.viewPager) ?: return
        // The first channel whose classid equals the event's columnId wins. For example, with
        // classids A, B and C and columnId B, the index is 1. If no adapter has been set yet or
        // nothing matches, the index is -1 and the current page stays.
        val index = (viewPager.adapter as? ChannelPagerAdapter)?.channels?.indexOfFirst { it.classid == event.columnId } ?: -1
        if (index >= 0) viewPager.currentItem = index
    }

    override fun onDestroyView() {
        RxBus.getInstance().unregister(this)
        super.onDestroyView()
    }

    private fun showChannels(allChannels: List<Dingyue_list>) {
        // A channel callback that arrives after the view is destroyed is ignored.
        val root = view ?: return
        // Only "my channels" (a channel moved out on the panel has dingyue_orders 99), in their order.
        val channels = allChannels.filter { it.dingyueOrders != 99 }.sortedBy { it.dingyueOrders }
        val tabLayout = root.findViewById<DslTabLayout>(R.id.tabLayout)!!
        val viewPager = root.findViewById<ViewPager>(R.id.viewPager)!!
        // The old tabs are cleared first, so a repeated call does not append a second set after
        // the first.
        tabLayout.removeAllViews()
        for (channel in channels) {
            val tab = layoutInflater.inflate(R.layout.item_news_indicator_tab, tabLayout, false) as TextView
            tab.text = channel.title
            tabLayout.addView(tab)
        }
        // A new adapter is set on each rebuild, so the pager's page count always equals the number
        // of tabs just added.
        viewPager.adapter = ChannelPagerAdapter(childFragmentManager, channels)
        // The pager is bound to the strip only after both the tabs and the adapter are in place.
        ViewPager1Delegate.install(viewPager, tabLayout)
    }

    /**
     * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT, only the visible page is resumed. The state
     * adapter keeps only the saved state of pages that are far from the current one.
     */
    private class ChannelPagerAdapter(fm: FragmentManager, val channels: List<Dingyue_list>) :
        FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
        /**
         * The route service is looked up once per adapter rather than once per page.
         */
        private val service = RouteServiceManager.provide(INewsListFragmentService::class.java, "/newslist/news_list_fragment_service")

        override fun getCount() = channels.size

        /**
         * Each page is a new list fragment keyed by its channel's title, classid and classType.
         */
        override fun getItem(position: Int): Fragment {
            val params = NewsListParams()
            params.title = channels[position].title
            params.classId = channels[position].classid
            params.classType = channels[position].classType
            return service.getNewsListFragment(params)
        }

        override fun getPageTitle(position: Int): CharSequence? = channels[position].title
    }
}
