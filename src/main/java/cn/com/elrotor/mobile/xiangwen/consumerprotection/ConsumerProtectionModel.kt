/*
 * Loads the consumer-protection categories and hands them to a listener with an extra leading
 * entry added. The base model gets a preference cache key and a bundled sample JSON, and
 * isAutoLoadCacheAndLoad is false, so loading waits for the caller. loadData requests the types
 * with the stored token and passes the model itself as the observer callback. onSuccess adds the
 * leading entry before notifying. onError sends the message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.CustomerProtectionTypeBean
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface

class ConsumerProtectionModel(private val iBaseModelListener: IBaseModelListener<List<CustomerProtectionTypeBean.Datum>>):
        MvvmBaseModel<CustomerProtectionTypeBean,List<CustomerProtectionTypeBean.Datum>>(
                isAutoLoadCacheAndLoad = false,
                cachePreferenceKey = "customer_protection_type",
                apkPredefinedData = sampleTypeJson,
                listener = iBaseModelListener){
    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
                .getCustomerProtectionTypes("4", SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onSuccess(t: CustomerProtectionTypeBean, isFromCache: Boolean) {
                    // 在首位插入“全部”分类
                    val datum = CustomerProtectionTypeBean.Datum()
                    datum.name = "全部"
                    datum.id = ""
                    // t.data is changed in place, so both t and the list sent next hold the new
                    // entry. Each call adds one more entry, so a bean run through twice would
                    // start with two. With the 15 bundled categories, the listener gets 16, with
                    // the added one at index 0.
                    t.data.add(0, datum)
                    notifyResultToListeners(t, t.data, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    companion object{
        /**
         * This bundled response has the same statecode, message and data shape as
         * CustomerProtectionTypeBean and is given to the base model as apkPredefinedData. Its ids
         * are out of numeric order, so nothing should assume the data is sorted by id.
         */
        private const val sampleTypeJson = """{
    "statecode": 1,
    "message": "SUCCESS",
    "data": [
        {
            "id": 1,
            "name": "网络购物"
        },
        {
            "id": 2,
            "name": "快递物流"
        },
        {
            "id": 3,
            "name": "网贷金融"
        },
        {
            "id": 4,
            "name": "教育培训"
        },
        {
            "id": 29,
            "name": "线下消费"
        },
        {
            "id": 5,
            "name": "旅游"
        },
        {
            "id": 7,
            "name": "通信"
        },
        {
            "id": 6,
            "name": "交通出行"
        },
        {
            "id": 9,
            "name": "汽车"
        },
        {
            "id": 11,
            "name": "医疗卫生"
        },
        {
            "id": 12,
            "name": "预付消费"
        },
        {
            "id": 8,
            "name": "房产"
        },
        {
            "id": 13,
            "name": "网络服务"
        },
        {
            "id": 10,
            "name": "婚恋交友"
        },
        {
            "id": 14,
            "name": "其他"
        }
    ]
}"""
    }

}
