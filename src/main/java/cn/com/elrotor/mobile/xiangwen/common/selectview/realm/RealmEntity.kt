package cn.com.elrotor.mobile.xiangwen.common.selectview.realm

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.zyyoona7.picker.ex.IWheelEntity
import java.io.Serializable

/**
 * A realm (行业) a complaint belongs to (xw/question/hangye).
 */
@NotProguard
class RealmEntity : IWheelEntity, Serializable {
    var id: String = ""
    var name: String = ""

    override fun getWheelText(): String = name
}
