/*
 * Loads a keyword-filtered list of local points of interest for the current page, and it waits for
 * one location fix before asking the server. loadData starts a Baidu location client. Its listener
 * stops the client on the first fix, stores the coordinates in latitude and longitude, and
 * requests the list through a BaseObserver that wraps this model. onSuccess turns each returned
 * item into a PoiItemModel whose distance is measured from that stored fix, then notifies
 * listeners on the main thread. onError reports the failure through loadFail.
 */
package com.evnedor.wxhn.gaodemap.poilist.local

import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseRouter
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.route.RouteServiceManager
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.evnedor.wxhn.gaodemap.poilist.local.api.LocalPoiBean
import com.evnedor.wxhn.gaodemap.api.QxrmtApiInterface

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class LocalPoiModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val keyword: String
) :
    MvvmBaseModel<LocalPoiBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /**
     * Each loadData call replaces this with a fresh client and listener.
     */
    var locationClient: LocationClient? = null
    /**
     * The latitude and longitude fields start at 0.0, which getDistanceText accepts, and are
     * overwritten by every fix before the request is sent.
     */
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    /**
     * When this is null, getDistanceText falls back to the unknown-distance text.
     */
    var gaodeMapPoiSearch: IGaodeMapService? =
        RouteServiceManager.provide(IGaodeMapService::class.java, "/gaodemap/gaodemapsearch")

    /**
     * Requests a POI list in high-accuracy mode with a repeating scan span; the listener stops the
     * client after the first fix, so the repeats never trigger extra requests.
     */
    private fun createLocationOption(): LocationClientOption {
        val option = LocationClientOption()
        option.setIsNeedLocationPoiList(true)
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
        option.setScanSpan(122000)
        return option
    }

    /**
     * Measures from the stored fix (the origin) to the given item coordinates. It returns "未知距离"
     * when either stored coordinate is negative or when no map service is available.
     */
    fun getDistanceText(latitude: Float, longitude: Float): String {
        if (!(this.latitude < 0.0) && !(this.longitude < 0.0)) {
            gaodeMapPoiSearch?.let {
                // The argument order is origin longitude, origin latitude, then target longitude,
                // target latitude. The target values arrive as Float and are widened back to
                // Double here.
                return it.formatDistance(
                    this.longitude,
                    this.latitude,
                    longitude.toDouble(),
                    latitude.toDouble()
                )
            }
        }
        return "未知距离"
    }

    override fun onSuccess(t: LocalPoiBean, isFromCache: Boolean) {
        // A missing data or list is reported to listeners as an empty result on the main thread.
        if (t.data == null || t.data.list == null) {
            AndroidSchedulers.mainThread().scheduleDirect {
                notifyResultToListeners(t, ArrayList<PoiItemModel>(), isFromCache)
            }
            return
        }
        // One PoiItemModel is built per server item, in server order.
        var list = ArrayList<PoiItemModel>()
        for (item in t.data.list) {
            list.add(PoiItemModel().apply {
                id = item.id.toString()
                name = item.name
                // When keys is empty, the field keeps the PoiItemModel default.
                if (!TextUtils.isEmpty(item.keys)) {
                    // 将全角逗号替换为" | "分隔显示
                    keys = item.keys.replace("，", " | ")
                }
                // This uses the fix the location listener stored just before the request, not the
                // device's current position.
                distance = getDistanceText(item.latitude.toFloat(), item.longitude.toFloat())
                image = item.image
                address = item.address
                router = BaseRouter().apply {
                    // newsId goes through toInt() first, so its text can differ in form from id
                    // above, which uses toString() directly.
                    newsId = item.id.toInt().toString()
                    title = item.name
                }
            })
        }
        // Delivers the built list on the main thread, which matches the empty-result path above.
        Observable.just(Any())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                notifyResultToListeners(
                    t,
                    list,
                    isFromCache
                )
            }
    }

    override suspend fun loadData() {
        try {// 注册定位监听
            locationClient = LocationClient(BaseApplication.INSTANCE)
            locationClient!!.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(bdLocation: BDLocation) {
                    // One fix per load: the next page or a refresh locates again.
                    locationClient?.stop()
                    // The fix is stored before the request starts, so onSuccess computes distances
                    // from this position.
                    latitude = bdLocation.latitude
                    longitude = bdLocation.longitude
                    // The request sends the app id string resource, the constructor keyword, and
                    // the inherited page number as a string.
                    ApixhncloudApi.getService(QxrmtApiInterface::class.java)
                        .getLocalPoiList(
                            BaseApplication.INSTANCE!!.getString(com.evnedor.wxhn.gaodemap.R.string.appid),
                            keyword,
                            page.toString()
                        )
                        .subscribe(
                            BaseObserver(
                                this@LocalPoiModel,
                                this@LocalPoiModel as MvvmNetworkObserver<Any?>
                            )
                        )
                }
            })
            /**
             * 设置选项
             */
            locationClient!!.setLocOption(createLocationOption())
            // 开启定位
            locationClient!!.start()
        } catch (e: Exception) {
            // Setup failures are only printed; loadFail is not called on this path, so listeners
            // receive no result.
            e.printStackTrace()
        }
    }


    override fun onError(e: ResponseThrowable) {
        // The server error's message goes to loadFail unchanged.
        loadFail(e.message)
    }
}
