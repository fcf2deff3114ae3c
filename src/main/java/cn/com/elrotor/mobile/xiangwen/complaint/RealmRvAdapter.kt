/*
 * A BaseQuickAdapter that inflates the given row layout for each realm entry and writes the
 * entry's name into that row's tv_name text view.
 */
package cn.com.elrotor.mobile.xiangwen.complaint

import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.bean.RealmTypePackage
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

/**
 * The realms to choose one from, one a row.
 */
class RealmRvAdapter(layoutResId: Int, data: List<RealmTypePackage.DataListBean>) :
    BaseQuickAdapter<RealmTypePackage.DataListBean, BaseViewHolder>(layoutResId, data) {
    /**
     * BaseQuickAdapter calls this for each row; the layout passed in must contain R.id.tv_name.
     */
    override fun convert(helper: BaseViewHolder, item: RealmTypePackage.DataListBean) {
        helper.setText(R.id.tv_name, item.name)
    }
}
