/*
 * Lists strings with a marker on one selected row, index 0 by default; selectPosition stores a new
 * index and redraws every row, so convert shows the ivPosition view only on that row.
 */
package cn.com.elrotor.mobile.xhnsearch.search.datepop

import cn.com.elrotor.mobile.xhnsearch.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class SearchDateRvAdapter(layoutResId: Int, data: List<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {

    //当前选择的
    private var selectedPosition = 0

    override fun convert(holder: BaseViewHolder, item: String) {
        holder.setText(R.id.tvTitle, item)
        holder.setVisible(R.id.ivPosition, selectedPosition == holder.layoutPosition)
    }

    fun selectPosition(position:Int){
        selectedPosition = position
        notifyDataSetChanged()
    }
}
