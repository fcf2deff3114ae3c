/*
 * A response body holding a list of entries, each an id and a name, plus whatever BaseBean takes
 * from the bean passed to its constructor.
 */
package cn.com.elrotor.mobile.xiangwen.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

/**
 * The categories of consumer complaints (xw/question/hangye).
 */
@NotProguard
class CustomerProtectionTypeBean(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: MutableList<Datum> = ArrayList()

    @NotProguard
    class Datum {
        var id: String = ""
        var name: String = ""
    }
}
