/*
 * Fetches a question's detail and sends its like through one shared observer shape. The reply's
 * statecode decides between success and failure. A transport failure is rebuilt as a fresh bean of
 * the callback's own type, so each callback only ever receives its declared type. onFinish is
 * forwarded in every case.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.model

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.common.beans.WZDetailBean
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApiInterface

/**
 * A question's detail and its like, from the cloud API; an answer with a state other than 1 is a
 * failure with the server's message.
 */
class WenZhengDetailModel : BaseModel() {
    /**
     * The service is created once per model instance and reused by both requests.
     */
    private val api = ApixhncloudApi.getService(ZhengWuApiInterface::class.java)

    fun getDetail(id: String, callback: BaseCallbackInterface<WZDetailBean>) {
        api.getWzInfo(id, BaseNetworkApi.getAppId()).subscribe(observer(callback) { WZDetailBean() })
    }

    fun like(id: String, callback: BaseCallbackInterface<BaseBean>) {
        api.thumbUp(id, BaseNetworkApi.getAppId()).subscribe(observer(callback) { BaseBean() })
    }

    /**
     * The empty factory supplies a new bean of the callback's type, so a network failure can still
     * be reported as T instead of a plain BaseBean.
     */
    private fun <T : BaseBean> observer(callback: BaseCallbackInterface<T>, empty: () -> T) = object : NetworkObserver<T>(this) {
        override fun onSuccess(t: T) {
            // Only statecode 1 is success; a reply with 0, for example, goes to onFailure carrying
            // the reply itself.
            if (t.statecode == 1) callback.onSuccess(t) else callback.onFailure(t)
        }

        override fun onFailure(errorBean: BaseBean) {
            // The status fields are copied from the error bean into the new T; its other fields
            // keep their defaults.
            callback.onFailure(empty().apply {
                statecode = errorBean.statecode
                errorID = errorBean.errorID
                message = errorBean.message
            })
        }

        override fun onFinish() {
            callback.onFinish()
        }
    }
}
