/*
 * Sends one complaint to the `submitQuestion` endpoint and passes the outcome to the caller's
 * callback. The stored `oauth_token` is added to the caller's fields, and success, failure and
 * finish are each forwarded once the observer sees them.
 */
package cn.com.elrotor.mobile.xiangwen.complaint

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface

/**
 * 描述: 提交投诉数据
 */
@SuppressLint("CheckResult")
class XiangWenAddComplaintModel : BaseModel() {

    /**
     * All fields are strings passed by position, so their order here must match the
     * `submitQuestion` parameter order.
     */
    fun submitComplaint(
        cid: String,
        title: String,
        content: String,
        name: String,
        mobile: String,
        realmId: String,
        areaId: String,
        allowContact: String,
        unit: String,
        photo: String,
        video: String,
        tsFrom: String,
        callbackInterface: BaseCallbackInterface<BaseBean>
    ) {
        TsApi.createService(XiangWenApiInterface::class.java)
            .submitQuestion(
                cid,
                title,
                content,
                name,
                mobile,
                realmId,
                areaId,
                allowContact,
                unit,
                photo,
                video,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                tsFrom
            )
            .subscribe(object : NetworkObserver<BaseBean>(this) {
                override fun onSuccess(response: BaseBean) {
                    callbackInterface.onSuccess(response)
                }

                override fun onFailure(error: BaseBean) {
                    // The error is wrapped in a new `BaseBean` built from it before the caller
                    // sees it.
                    callbackInterface.onFailure(BaseBean(error))
                }

                override fun onFinish() {
                    // This lets the caller end its loading state after either outcome.
                    callbackInterface.onFinish()
                }
            })
    }

}
