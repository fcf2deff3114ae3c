/*
 * Wraps the four live-TV requests of WatchTvApi so that each one turns NetworkObserver events into
 * calls on a caller's BaseCallbackInterface, typed to the same package class as the response.
 * Every method follows one pattern. On failure, the error BaseBean is wrapped in a new package of
 * the request's type and passed to onFailure. On success, the data goes to onSuccess and onFinish
 * is called at once. The observer's own onFinish is also forwarded to the caller. The model passes
 * itself to each NetworkObserver it creates.
 */
package cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.model

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvEntrancePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvIndexPackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchTvLivePackage
import cn.com.elrotor.mobile.xhnnews.xhncloud.xianjirongmeiti.bean.WatchVideoCastPackage
import unnamed.WatchTvApi

class WatchTvModel : BaseModel() {

    /**
     * 直播入口请求
     */
    fun loadEntrance(sign : String, callbackInterface: BaseCallbackInterface<WatchTvEntrancePackage>) {
        WatchTvApi.fetchEntrance(sign, object : NetworkObserver<WatchTvEntrancePackage>(this) {

            override fun onFailure(error: BaseBean) {
                // Building the package from the error bean lets the caller receive a failure
                // through the same type parameter as a success, so onFailure needs no separate
                // error type.
                val wtep = WatchTvEntrancePackage(error)
                callbackInterface.onFailure(wtep)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: WatchTvEntrancePackage) {
                callbackInterface.onSuccess(data)
                // onFinish is called right after onSuccess here, so a caller can end its loading
                // state on success without waiting for the observer's own onFinish callback.
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 首页导航请求
     */
    fun loadIndex(callbackInterface: BaseCallbackInterface<WatchTvIndexPackage>) {
        WatchTvApi.fetchIndex(object : NetworkObserver<WatchTvIndexPackage>(this) {

            override fun onFailure(error: BaseBean) {
                val wtip = WatchTvIndexPackage(error)
                callbackInterface.onFailure(wtip)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: WatchTvIndexPackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 电视、电台选择页面请求
     */
    fun loadLive(
        page : String,
        type : String,
        callbackInterface: BaseCallbackInterface<WatchTvLivePackage>) {
        // page and type are passed to fetchLive unchanged as strings, so this method does no
        // parsing or checking of them.
        WatchTvApi.fetchLive(page, type, object : NetworkObserver<WatchTvLivePackage>(this) {

            override fun onFailure(error: BaseBean) {
                val wtlp = WatchTvLivePackage(error)
                callbackInterface.onFailure(wtlp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: WatchTvLivePackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * 轮播直播请求
     */
    fun loadVideoCast(
        type : String,
        callbackInterface: BaseCallbackInterface<WatchVideoCastPackage>) {
        WatchTvApi.fetchVideoCast(type, object : NetworkObserver<WatchVideoCastPackage>(this) {

            override fun onFailure(error: BaseBean) {
                val wvcp = WatchVideoCastPackage(error)
                callbackInterface.onFailure(wvcp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(data: WatchVideoCastPackage) {
                callbackInterface.onSuccess(data)
                callbackInterface.onFinish()
            }
        })
    }

    /**
     * These identifier strings sit on the companion so other classes can compare against them
     * without a model instance.
     */
    companion object {
        // 电视台标识
        const val TV_ICON = "tv_icon"

        // 电视直播标识
        const val TV_LIVE_ICON = "tv_live_icon"

        // 电台直播标识
        const val RADIO_LIVE_ICON = "radio_live_icon"
    }
}
