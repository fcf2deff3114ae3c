/*
 * Lays out one header row followed by video tiles; every adapter position past 0 maps to
 * items[position - 1]. The header holds the current order: a tap on the other button marks it
 * selected and posts the new order on RxBus for the lists to reload. A tile reports its adapter
 * position to IVideoClicked.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.common.rxbusevent.WitnessOrderRefreshEvent
import cn.com.elrotor.mobile.xhnmedia.R
import com.bumptech.glide.Glide

/**
 * The witness grid: item 0 is a full-width header (the order switch, 最新/最热), then one tile per
 * video (cover, title, likes); a tile tells the host its adapter position.
 */
class WitnessHomeRecyclerViewAdapter(items: List<BaseViewModel>, private val clicked: IVideoClicked) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A copy, so later changes to the caller's list do not change the rows until setItems.
     */
    private val items = ArrayList<BaseViewModel>(items)
    /**
     * The order the header shows as selected; it is kept only in this adapter.
     */
    private var order = WitnessHomePresenter.DEFAULT_ORDER

    fun setItems(viewModels: List<BaseViewModel>?) {
        items.clear()
        viewModels?.let { items.addAll(it) }
        notifyDataSetChanged()
    }

    /**
     * The +1 is the header, so an empty list still shows one row.
     */
    override fun getItemCount(): Int = items.size + 1

    override fun getItemViewType(position: Int): Int = if (position == 0) TYPE_HEADER else TYPE_VIDEO

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        (recyclerView.layoutManager as? GridLayoutManager)?.let { grid ->
            grid.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                // The header fills all spanCount columns and each tile takes one. This only takes
                // effect if a GridLayoutManager is set before the adapter is attached.
                override fun getSpanSize(position: Int): Int = if (position == 0) grid.spanCount else 1
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val layout = if (viewType == TYPE_HEADER) R.layout.item_witness_home_header else R.layout.item_witness_home
        return object : RecyclerView.ViewHolder(inflater.inflate(layout, parent, false)) {}
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val view = holder.itemView
        if (position == 0) {
            bindOrder(view.findViewById<TextView>(R.id.witness_order_newest)!!, WitnessHomePresenter.DEFAULT_ORDER)
            bindOrder(view.findViewById<TextView>(R.id.witness_order_hottest)!!, "1")
            return
        }
        // Skips the header; every item must be a Witness or this cast throws.
        val witness = items[position - 1] as Witness
        view.findViewById<TextView>(R.id.tv_title)!!.text = witness.title
        view.findViewById<TextView>(R.id.lv_Item_likes_count)!!.text = witness.zanCount
        Glide.with(view).load(witness.picture).placeholder(R.drawable.default_pic).into(view.findViewById<ImageView>(R.id.iv_thumb)!!)
        // adapterPosition is read at tap time and counts the header, so the first video tile
        // reports 1, not 0.
        view.setOnClickListener { clicked.openDetail(holder.adapterPosition) }
    }

    /**
     * A tap on the other button sets the order, redraws the header and posts the order as a number
     * ("1" becomes 1). A tap on the selected one does nothing.
     */
    private fun bindOrder(button: TextView, value: String) {
        button.isSelected = order == value
        button.setOnClickListener {
            if (order != value) {
                order = value
                notifyItemChanged(0)
                RxBus.getInstance().post(WitnessOrderRefreshEvent(value.toInt()))
            }
        }
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_VIDEO = 1
    }
}
