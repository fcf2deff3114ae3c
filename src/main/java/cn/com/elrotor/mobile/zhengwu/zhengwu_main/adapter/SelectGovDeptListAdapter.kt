/*
 * Binds each selectable department to a row by writing gov_name into tv_title; the caller supplies
 * the row layout and the first list.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter

import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The departments to choose from, one a row.
 */
class SelectGovDeptListAdapter(layoutResId: Int, data: List<DeptListPackage.DataListBean>) :
    BaseQuickAdapter<DeptListPackage.DataListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DeptListPackage.DataListBean) {
        helper.setText(R.id.tv_title, item.gov_name)
    }
}
