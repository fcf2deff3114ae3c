/*
 * A list item model for one city that also serves as a wheel picker entry.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city.view

import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.zyyoona7.picker.ex.IWheelEntity

/**
 * A city (市州) of xw/shizhou/index.html.
 */
@NotProguard
class CityTypeViewModel : BaseViewModel(), IWheelEntity {
    var area_id: String = ""
    var area_name: String = ""

    /**
     * The wheel shows area_name; if it was never set, the entry shows empty text.
     */
    override fun getWheelText(): String = area_name
}
