package cn.com.elrotor.mobile.xiangwen.model

import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.xiangwen.complaint.bean.RealmTypePackage

class TypeModel: BaseModel() {

	/**
	 * A caller that waits on callbackInterface to end a loading state will keep waiting.
	 */
	fun loadTypes(cateId: String?, callbackInterface: BaseCallbackInterface<RealmTypePackage>) {
		// Not implemented: no request is made and the callback is never invoked.
	}


}
