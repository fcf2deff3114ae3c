/*
 * Keeps the home package in private shared preferences as JSON, fetches a fresh package over the
 * network, and holds its head and list entries in memory. fetchPackage hands the caller a package
 * on success only when its list is non-empty. On failure it hands over an empty package that
 * carries the error message. mergePackage overwrites a package's head and list with the cached
 * ones, and saveCache writes a package under the same file and key that getCachedPackage reads.
 * updatePackage copies the non-empty parts of a package into headData and listData.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.model

import android.content.Context
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.xhnnews.xiangying.XiangYingContract
import cn.com.elrotor.mobile.xhnnews.xiangying.api.XiangYingApi
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_head
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XY_home_item
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage

class XiangYingModel : BaseModel(), XiangYingContract.Model {
    /**
     * Replaced only by updatePackage, and only with a non-empty head list, so a package without
     * head entries keeps the previous ones.
     */
    var headData = arrayListOf<XY_home_head>()

    var listData = arrayListOf<XY_home_item>()
    /**
     * Returns null when the key is missing or the stored string is empty, and otherwise the parsed
     * package. BaseApplication.INSTANCE must be set, or the !! throws.
     */
    override fun getCachedPackage() =
       (BaseApplication.INSTANCE!!.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE)
                .getString("xiang_ying_cache_main", ""))
                .takeIf {
                    !it.isNullOrEmpty()
                }?.run {
                    GsonUtils.fromLocalJson(this, XiangYingPackage::class.java)
                }

    /**
     * Mutates and returns the same argument rather than a copy.
     */
    override fun mergePackage(data: XiangYingPackage) = data.apply {
        // Each getCachedPackage call reads and parses the stored JSON again. When a cache exists,
        // its head and list entries replace the incoming ones, and a cached package without them
        // leaves the incoming ones in place.
        if (getCachedPackage() != null) {
            // Replace the head and list data with the cached ones
            getCachedPackage()?.data?.headData?.let {
                // If data.data or its headData is null, the safe calls skip the clear and the add,
                // so nothing is replaced.
                data.data?.headData?.clear()
                data.data?.headData?.addAll(it)
            }

            getCachedPackage()?.data?.listData?.let {
                data.data?.listData?.clear()
                data.data?.listData?.addAll(it)
            }
        }
    }

    /**
     * commit writes synchronously, so the JSON is stored before the method returns.
     */
    override fun saveCache(data: XiangYingPackage) {
        val cache =
                BaseApplication.INSTANCE!!.getSharedPreferences("xiang_ying_cache", Context.MODE_PRIVATE).edit()
        cache.putString("xiang_ying_cache_main", GsonUtils.toJson(data))
        cache.commit()
    }

    override fun updatePackage(data: XiangYingPackage) {
        // The == true test treats a null data, a null list and an empty list alike. For example,
        // an empty listData with two head entries updates only headData.
        if (data.data?.listData?.isNotEmpty() == true) {
            listData.clear()
            listData.addAll(data.data?.listData!!)
        }

        if (data.data?.headData?.isNotEmpty() == true) {
            headData.clear()
            headData.addAll(data.data?.headData!!)
        }

    }

    override fun fetchPackage(callbackInterface: BaseCallbackInterface<XiangYingPackage>) {
        // onFinish is forwarded from the observer's own onFinish, not from the success or failure
        // branches.
        XiangYingApi.fetchMain(object : NetworkObserver<XiangYingPackage>(this){
            override fun onFailure(error: BaseBean) {
                // An empty package (for the cache to fill) with the error's message.
                val xyp = XiangYingPackage()
                xyp.data = XiangYingPackage.Data()
                xyp.message = error.message
                callbackInterface.onFailure(xyp)
            }

            override fun onFinish() {
                callbackInterface.onFinish()
            }

            override fun onSuccess(model: XiangYingPackage) {
                // A successful response whose listData is null or empty reaches neither onSuccess
                // nor onFailure.
                if (model.data?.listData?.isNotEmpty() == true) {
                    callbackInterface.onSuccess(model)
                }
            }
        })
        return
    }
}
