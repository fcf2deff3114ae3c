/*
 * Extends BaseBean with a data list of CityTypeViewModel entries, which starts empty rather than
 * null.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel

@NotProguard
class XiangWenCityTypeBean(baseBean: BaseBean?) : BaseBean(baseBean){
    var data = arrayListOf<CityTypeViewModel>()
}
