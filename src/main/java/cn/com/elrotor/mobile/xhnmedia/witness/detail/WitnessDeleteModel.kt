/*
 * Sends one delete request per call; each answer or error becomes an onSuccess or onFailure call
 * followed by onFinish, and all of these are posted to the main thread.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApi
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable

/**
 * Deletes one of my videos (WitnessApi.deleteVideo); the answer reaches the callback on the main
 * thread: onSuccess for statecode 1, else onFailure; then onFinish.
 */
class WitnessDeleteModel {

    fun deleteWitness(id: String, callback: BaseCallbackInterface<BaseBean>) {
        WitnessApi.deleteVideo(id, object : Observer<BaseBean> {
            override fun onSubscribe(d: Disposable) {}

            override fun onNext(t: BaseBean) {
                // scheduleDirect moves the callbacks onto the main thread whatever thread the
                // Observer runs on, so callers may touch views inside them.
                AndroidSchedulers.mainThread().scheduleDirect {
                    if (t.statecode == 1) callback.onSuccess(t) else callback.onFailure(t)
                    callback.onFinish()
                }
            }

            override fun onError(e: Throwable) {
                AndroidSchedulers.mainThread().scheduleDirect {
                    // The Throwable is not passed on: onFailure receives a new BaseBean that
                    // carries a fixed message asking the user to retry.
                    callback.onFailure(BaseBean(0, 0, "删除失败,请重试"))
                    callback.onFinish()
                }
            }

            override fun onComplete() {}
        })
    }
}
