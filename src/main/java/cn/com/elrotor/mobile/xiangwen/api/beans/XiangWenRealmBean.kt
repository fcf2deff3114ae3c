/*
 * Extends BaseBean with a data list of RealmEntity items; the list starts empty rather than null.
 */
package cn.com.elrotor.mobile.xiangwen.api.beans

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.utils.NotProguard
import cn.com.elrotor.mobile.xiangwen.common.selectview.realm.RealmEntity

/**
 * 领域bean
 */
@NotProguard
class XiangWenRealmBean(baseBean: BaseBean?) : BaseBean(baseBean){
    var data = arrayListOf<RealmEntity>()
}
