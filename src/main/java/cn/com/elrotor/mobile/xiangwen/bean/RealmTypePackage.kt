/*
 * Response wrapper built from a BaseBean; its nullable data holds a list of id/name entries, and
 * each entry is Serializable so it can travel in an Intent.
 */
package cn.com.elrotor.mobile.xiangwen.bean

import cn.com.elrotor.mobile.base.util.NotProguard
import cn.com.elrotor.mobile.network.beans.BaseBean

import java.io.Serializable

/**
 *  报料领域类型返回集合对象
 */
@NotProguard
class RealmTypePackage(baseBean: BaseBean?): BaseBean(baseBean) {
	var data: DataBean? = null

	@NotProguard
	class DataBean{
		var data: ArrayList<DataListBean> = arrayListOf()
	}

	@NotProguard
	class DataListBean: Serializable{
		var id: String = ""
		var name: String = ""
	}
}
