package com.evnedor.wxhn.gaodemap.lifeservice

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.evnedor.wxhn.gaodemap.R

/**
 * A place's phone numbers to dial, one a row.
 */
class PoiDialogRvAdapter(layoutResId: Int, data: List<String>) : BaseQuickAdapter<String, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: String) {
        helper.setText(R.id.tv_tell_number, item)
    }
}
