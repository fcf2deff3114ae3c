/*
 * Wraps one network call for a callback. getTypeList gives ZhengWuApi an observer built on this
 * model, and the observer turns each of its three outcomes into the matching callback call, so the
 * caller only ever receives WenZhengTypePackage values.
 */
package model

import android.content.Context
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.zhengwu.api.ZhengWuApi
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage

/**
 * The question types (wz/gettypelists) of the complaint form; an answer with a state other than 1
 * is a failure with the server's message.
 */
class TypeModel(private val context: Context) : BaseModel() {
    fun getTypeList(appId: String, callback: BaseCallbackInterface<WenZhengTypePackage>) {
        ZhengWuApi.loadWenZhengTypes(appId, object : NetworkObserver<WenZhengTypePackage>(this) {
            override fun onSuccess(t: WenZhengTypePackage) {
                if (t.statecode == 1) callback.onSuccess(t) else callback.onFailure(t)
            }

            override fun onFailure(errorBean: BaseBean) {
                // A transport failure brings only a BaseBean, so its statecode and message are
                // copied into a new package to keep onFailure's argument type the same as for a
                // refused answer.
                callback.onFailure(WenZhengTypePackage().apply {
                    statecode = errorBean.statecode
                    message = errorBean.message
                })
            }

            override fun onFinish() {
                callback.onFinish()
            }
        })
    }
}
