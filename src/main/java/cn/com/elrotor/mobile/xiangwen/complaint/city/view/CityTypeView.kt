/*
 * Renders one city entry by binding its `CityTypeViewModel` into the item layout. Tapping the row
 * opens the complaint list for that area and closes the current screen.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import android.app.Activity
import android.content.Context
import android.view.View

import cn.com.elrotor.mobile.base.recyclerview.base.BaseNewsListItemView
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.complaint.list.XiangWenComplaintListActivity
import cn.com.elrotor.mobile.xiangwen.databinding.ItemXwCityViewBinding

import org.jetbrains.anko.startActivity

class CityTypeView(context: Context?) :
    BaseNewsListItemView<ItemXwCityViewBinding, CityTypeViewModel>(context) {
    override fun setViewLayoutId(): Int = R.layout.item_xw_city_view

    override fun setDataToView(data: CityTypeViewModel) {
        dataBinding.setViewModel(data)
    }

    /**
     * Sends type 1 with the area id and name; the context must be an Activity, or the cast throws.
     */
    override fun onRootClick(v:View?) {
        // A null context makes the click do nothing.
        context?.apply {
            startActivity<XiangWenComplaintListActivity>(
                "type" to 1,
                "areaId" to viewModel.area_id,
                "areaName" to viewModel.area_name
            )
            (this as Activity).finish()
        }
    }

}
