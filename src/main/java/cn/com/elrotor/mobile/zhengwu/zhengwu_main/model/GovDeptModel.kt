/*
 * Passes the department-list parameters straight to GovDeptApi and turns its RxJava events into
 * the callback's three calls. A reply with data reaches onSuccess, and one with null data reaches
 * onFailure, wrapped in a BaseBean built from that reply. A stream error reaches onFailure with a
 * message. Both the error and the normal completion end with onFinish.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.errorhandler.ExceptionHandle
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.DeptListPackage
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import unnamed.GovDeptApi

/**
 * The departments of a kind, for the department list: the DeptListPackage, or a BaseBean with the
 * error's message.
 */
class GovDeptModel : BaseModel() {
    fun listDepts(type: String, parentId: String, level: String, showAll: String, govIds: String, callback: BaseCallbackInterface<Any>) {
        GovDeptApi.listDepts(type, parentId, level, showAll, govIds, object : Observer<DeptListPackage> {
            override fun onSubscribe(d: Disposable) {
            }

            override fun onNext(t: DeptListPackage) {
                // Null data counts as a failure even though the request itself succeeded.
                if (t.data != null) callback.onSuccess(t) else callback.onFailure(BaseBean(t))
            }

            override fun onError(e: Throwable) {
                // Network and parse errors become a BaseBean with zero codes and ExceptionHandle's
                // message. onError ends the stream without onComplete, so onFinish is called here
                // as well.
                callback.onFailure(BaseBean(0, 0, ExceptionHandle.toResponseThrowable(e).message))
                callback.onFinish()
            }

            override fun onComplete() {
                callback.onFinish()
            }
        })
    }
}
