/*
 * Reads the hot words from HotSearchInstance when created and again in refreshData, then redraws.
 * Each row is a plain full-width TextView showing a one-based number and the word. A tap posts
 * HotSearchEvent through RxBus.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import android.view.Gravity
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchInstance
import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListBean
import cn.com.elrotor.mobile.xhnsearch.search.hotsearchview.HotSearchEvent

/**
 * The hot words of HotSearchInstance, numbered; a tap posts HotSearchEvent with the word.
 */
class HotSearchRecyclerViewAdapter : RecyclerView.Adapter<HotSearchRecyclerViewAdapter.Holder>() {
    /**
     * The list is read once here, so the adapter shows later changes only after refreshData.
     */
    private var words: List<HotSearchListBean.HotSearch> = HotSearchInstance.getInstance().hotSearchList

    class Holder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /** Shows the words HotSearchInstance holds now. */
    fun refreshData() {
        words = HotSearchInstance.getInstance().hotSearchList
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder {
        val textView = TextView(parent.context)
        textView.gravity = Gravity.CENTER_VERTICAL
        textView.setPadding(0, 16, 0, 16)
        textView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        return Holder(textView)
    }

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val word = words[position].searchName ?: ""
        // Position 0 with the word "abc" shows "1 abc"; a null name shows just the number and a
        // space.
        holder.textView.text = "${position + 1} $word"
        // The posted word is the same string that is shown, an empty string when the name is null.
        holder.textView.setOnClickListener { RxBus.getInstance().post(HotSearchEvent(word)) }
    }

    override fun getItemCount(): Int = words.size
}
