/*
 * Fetches type data for a class id and passes it to a callback. On success the bean is re-emitted
 * through an RxJava Observable observed on the Android main thread, so onSuccess and onFinish run
 * there. On failure, a bean built from the error is delivered together with onFinish on whatever
 * thread the observer uses.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class XiangYingTypeMode : BaseModel() {

     fun fetchTypes(classId : String, callbackInterface: BaseCallbackInterface<XiangYingTypeBean>) {
        XiangYingApi.fetchTypes(classId, object : NetworkObserver<XiangYingTypeBean>(this) {
            override fun onSuccess(data: XiangYingTypeBean) {
                // just emits the one value. observeOn schedules delivery on the main thread, so
                // deliver may run after this onSuccess has returned.
                Observable.just(data)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            deliver(callbackInterface, it)

                        }
            }

            // Calls onSuccess first and onFinish second.
            private fun deliver(callbackInterface: BaseCallbackInterface<XiangYingTypeBean>, it: XiangYingTypeBean?) {
                callbackInterface.onSuccess(it)
                callbackInterface.onFinish()
            }

            override fun onFailure(error: BaseBean) {
                val bean = XiangYingTypeBean(error)
                callbackInterface.onFailure(bean)
                callbackInterface.onFinish()
            }
        })
    }
}
