/*
 * Lets the user move channels between two grids by writing each channel's dingyue order to the
 * database. Every tap goes through move, which updates the row and then calls showChannels to
 * rebuild both lists and both grid adapters from ChannelTagInstance's cache. The changed flag set
 * in move decides in onDestroy whether DingyueChangeEvent is posted.
 */
package cn.com.elrotor.mobile.xhnnews.dingyue

import android.os.Bundle
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagInstance
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.rxbusevent.DingyueChangeEvent
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.databinding.TitleGridViewBinding
import cn.com.elrotor.mobile.xhnnews.dingyue.views.TitleGridViewModel
import com.alibaba.android.arouter.facade.annotation.Route

/**
 * The channel panel: "我的频道" over "更多频道". A tap moves a channel to the other grid (a defult
 * one stays); the place is stored in Dingyue_list.dingyue_orders (99 = not among my channels).
 * Leaving the panel after a change posts DingyueChangeEvent, and the News strip follows.
 */
@Route(path = "/xhnnews/dingyue/panel")
class DingyuePanelActivity : BaseSlideBackActivity() {
    /**
     * Created on first use, which is the first move.
     */
    private val dao by lazy { NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list::class.java) }
    private lateinit var myGrid: TitleGridViewBinding
    private lateinit var otherGrid: TitleGridViewBinding
    /**
     * These lists must stay in the same order as their grid adapters, because the click handlers
     * index them by the tapped position; showChannels replaces each list and its adapter together.
     */
    private var myChannels = listOf<Dingyue_list>()
    private var otherChannels = listOf<Dingyue_list>()
    private var changed = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dingyue_panel)
        initCommonTitleBar("频道管理") { if (it.id == R.id.common_left) finish() }
        val grids = findViewById<LinearLayout>(R.id.dingyue_panel_grids)
        myGrid = TitleGridViewBinding.inflate(layoutInflater, grids, true)
        otherGrid = TitleGridViewBinding.inflate(layoutInflater, grids, true)
        myGrid.viewModel = TitleGridViewModel().apply { focused.set(true) }
        otherGrid.viewModel = TitleGridViewModel()
        myGrid.titleView.text = "我的频道"
        otherGrid.titleView.text = "更多频道"
        myGrid.gridView.setOnItemClickListener { _, _, position, _ ->
            val channel = myChannels[position]
            // A channel whose defult is 1 ignores the tap and stays among my channels.
            if (channel.defult != 1) move(channel, 99)
        }
        otherGrid.gridView.setOnItemClickListener { _, _, position, _ ->
            move(otherChannels[position], (myChannels.maxOfOrNull { it.dingyueOrders } ?: -1) + 1)
        }
        showChannels()
    }

    private fun move(channel: Dingyue_list, dingyueOrders: Int) {
        channel.setDingyueOrders(dingyueOrders)
        // The row is persisted before the flag is set and the grids are redrawn; if update throws,
        // changed stays false and the grids are not rebuilt.
        dao.update(channel)
        changed = true
        showChannels()
    }

    private fun showChannels() {
        val channels = ChannelTagInstance.getInstance().cachedChannels
        // Sorting by order puts a newly appended channel last, while the other grid keeps the
        // cache's order.
        myChannels = channels.filter { it.dingyueOrders != 99 }.sortedBy { it.dingyueOrders }
        otherChannels = channels.filter { it.dingyueOrders == 99 }
        myGrid.gridView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, myChannels.map { it.title })
        otherGrid.gridView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, otherChannels.map { it.title })
    }

    override fun onDestroy() {
        // Posts at most once, only after at least one move, and before the base class tears down.
        if (changed) RxBus.getInstance().post(DingyueChangeEvent())
        super.onDestroy()
    }
}
