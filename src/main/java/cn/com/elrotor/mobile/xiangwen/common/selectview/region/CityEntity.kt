package cn.com.elrotor.mobile.xiangwen.common.selectview.region

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.zyyoona7.picker.ex.IWheelEntity
import java.io.Serializable

/**
 * A region (province, city or county) of xw/index/getArea, with the regions under it.
 */
@NotProguard
class CityEntity : IWheelEntity, Serializable {
    var id: String = ""
    var name: String = ""
    var list: ArrayList<CityEntity> = ArrayList()

    override fun getWheelText(): String = name
}
