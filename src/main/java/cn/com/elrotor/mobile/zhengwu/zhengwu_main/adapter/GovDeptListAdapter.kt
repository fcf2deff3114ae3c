/*
 * Binds each department in the grid to its cell by writing gov_name into tv_dept; the caller
 * supplies the cell layout and the first list.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.adapter

import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The department grid: each department by its name.
 */
class GovDeptListAdapter(layoutResId: Int, data: List<DeptListPackage.DataListBean>) :
    BaseQuickAdapter<DeptListPackage.DataListBean, BaseViewHolder>(layoutResId, data) {
    override fun convert(helper: BaseViewHolder, item: DeptListPackage.DataListBean) {
        helper.setText(R.id.tv_dept, item.gov_name)
    }
}
