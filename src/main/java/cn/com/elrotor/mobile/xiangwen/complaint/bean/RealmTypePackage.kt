/*
 * Wraps a `BaseBean` response whose nested `data` holds a list of id/name entries. All three
 * classes keep `@NotProguard`, and the list entries are `Serializable`.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.bean

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard

import java.io.Serializable

@NotProguard
class RealmTypePackage(baseBean: BaseBean?) : BaseBean(baseBean) {
    var data: DataBean? = null

    @NotProguard
    class DataBean {
        var data: ArrayList<DataListBean> = ArrayList()

    }

    @NotProguard
    class DataListBean : Serializable {
        var id: String = ""
        var name: String = ""
    }
}
