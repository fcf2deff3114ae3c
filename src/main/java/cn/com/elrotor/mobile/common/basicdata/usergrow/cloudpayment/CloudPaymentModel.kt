/*
 * Fetches a cloud payment web address for an item code and opens it in the in-app web page.
 * Callers get the shared instance through getInstance, which stores the item code; loadData then
 * reads the saved token and the app id, opens a loading page tagged with ownerHash, and starts the
 * request. onSuccess and onError both post CloseLoadingActivityEvent with that same hash, so the
 * loading page closes whichever way the request ends.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment

import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.rxbusevent.CloseLoadingActivityEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import com.alibaba.android.arouter.launcher.ARouter

class CloudPaymentModel : MvvmBaseModel<CloudPaymentItem, CloudPaymentItem>(false, null, null, isAutoLoadCacheAndLoad = false) {

    override fun onSuccess(result: CloudPaymentItem, isFromCache: Boolean) {
        // A null code or any value other than 1 shows the server message as a toast; only code 1
        // with a non-empty url opens the web page.
        if (result.code == null || result.code != 1) {
            MyToast.show(BaseApplication.INSTANCE, result.message)
        } else {
            if (result.data != null && !TextUtils.isEmpty(result.data.url)) {
                ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("url", result.data.url)
                    .navigation()
            }
        }
        // Listeners are notified on both branches, with the same object passed as both arguments.
        notifyResultToListeners(result, result, isFromCache)
        // 通知关闭加载页
        RxBus.getInstance().post(CloseLoadingActivityEvent(ownerHash))
    }

    override suspend fun loadData() {
        val accessToken = SharedPreferencesTools.getUserInfo("oauth_token")
        val appId = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)

        // Returning here, before the loading page opens, means no close event is needed when
        // credentials are missing.
        if (TextUtils.isEmpty(accessToken) || TextUtils.isEmpty(appId)) {
            return
        }

        ARouter.getInstance().build("/common/loadingactivity").withInt("hashCode", ownerHash).navigation()
        TuiGuangApi.createService(UserGrowApiInterface::class.java).getCloudPayment("v2", accessToken, appId, itemCode)
            .subscribe(BaseObserver(null, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
        RxBus.getInstance().post(CloseLoadingActivityEvent(ownerHash))
    }

    private var itemCode: String? = null
    /**
     * Set once when the object is built; because the instance is shared, every loading page and
     * close event uses the same value.
     */
    private val ownerHash = this.hashCode()

    companion object {
        @Volatile
        private var instance: CloudPaymentModel? = null

        //下面是使用双检锁式（也称双重校验锁）
        @JvmStatic
        fun getInstance(itemCode: String?): CloudPaymentModel? {
            if (null == instance) {
                synchronized(CloudPaymentModel::class.java) {
                    if (null == instance) {
                        instance = CloudPaymentModel()
                    }
                }
            }
            // Overwritten on every call, so the next loadData sends the code from the most recent
            // getInstance call, which may be null.
            instance!!.itemCode = itemCode

            return instance
        }
    }
}
