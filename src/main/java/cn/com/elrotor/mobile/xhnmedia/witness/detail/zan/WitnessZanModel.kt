/*
 * Sends one request for the news item whose id was last set and hands the server's reply to the
 * listener given at construction. loadData reads newsId, so the id must be set before a load runs;
 * setNewsId stores it and then calls refresh. The request goes to one of two services, and the
 * reply comes back through a BaseObserver built from this model.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.zan

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.detail.api.WitnessDetailApiInterface
import io.reactivex.Observable

/**
 * isAutoLoadCacheAndLoad is false; loading is started here from setNewsId through refresh.
 */
class WitnessZanModel(private val iBaseModelListener: IBaseModelListener<BaseBean>) : MvvmBaseModel<BaseBean, BaseBean>(
    false,
    null,
    null,
    listener = iBaseModelListener,
    isAutoLoadCacheAndLoad = false) {
    private var newsId: String? = null
    fun setNewsId(newsId: String?) {
        this.newsId = newsId
        refresh()
    }

    override fun onSuccess(t: BaseBean, isFromCache: Boolean) {
        // Both type parameters are BaseBean, so the same bean is passed as both result arguments.
        notifyResultToListeners(t, t, isFromCache)
    }

    override suspend fun loadData() {
        // The parameter map always comes from ApixhncloudApi, even when the request goes through
        // XhnRmtApi.
        val map = ApixhncloudApi.getParams()
        with(map) {
            put("id", newsId)
            put("status", "1")
            put("device_number", Tools.getDeviceId())
        }
        var observable: Observable<BaseBean>
        // The flag only picks the service and method (zanXhn or zanCloud); both get the same map.
        if (BaseApplication.sIsXinhunan) {
            observable = XhnRmtApi.createService(WitnessDetailApiInterface::class.java).zanXhn(map)


        } else {
            observable = ApixhncloudApi.createService(WitnessDetailApiInterface::class.java)
                .zanCloud(map)

        }

        observable.subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        // Only the error message is forwarded to loadFail, and it may be null.
        loadFail(e.message)
    }
}
