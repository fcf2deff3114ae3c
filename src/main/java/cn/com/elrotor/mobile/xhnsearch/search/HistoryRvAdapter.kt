/*
 * Binds a mutable list of strings to list rows through BaseQuickAdapter, writing each string into
 * the tvTitle view of the layout given to the constructor.
 */
package cn.com.elrotor.mobile.xhnsearch.search

import cn.com.elrotor.mobile.xhnsearch.R

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class HistoryRvAdapter(layoutResId: Int, data: MutableList<String>) :
    BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data){

    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(
            R.id.tvTitle,
            item
        )
    }
}
