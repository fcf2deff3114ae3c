/*
 * Wraps the Baidu location SDK in a process-wide singleton that takes one fix when the app comes
 * to the foreground. The first obtainInstance call runs the constructor, which initialises the SDK
 * with BD09LL coordinates, registers for foreground events and builds a LocationClient with its
 * listener. On each foreground event the coarse-location permission is checked, and if it is
 * granted startLocation starts the client, at most once every five minutes. The listener accepts
 * GPS, offline and network fixes: it trims the city and province names, posts LocationSuccessEvent
 * when a city is known and saves the result to SharedPreferencesTools. It then calls stop, turning
 * the repeating client into a one-shot request. locLock serialises singleton creation, start and
 * stop.
 */
package cn.com.elrotor.mobile.baidumap

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.rxbusevent.LocationSuccessEvent
import cn.com.elrotor.mobile.common.utils.DexterExt
import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.CoordType
import com.baidu.mapapi.SDKInitializer

class BaiduLocationManager private constructor() : LifecycleObserver, ForegroundManager.Listener {
    /**
     * Created once in the constructor and never replaced or cleared afterwards.
     */
    private var locationClient: LocationClient? = null
    private val tag = "BaiduLocationManager"
    private var locationOption: LocationClientOption? = null

    // 上次定位时间
    private var lastLocateTime = 0L

    companion object {

        private var instance: BaiduLocationManager? = null
        /**
         * Shared by obtainInstance, startLocation and stop, so instance creation also excludes
         * concurrent starts and stops.
         */
        private val locLock = Any()
        /**
         * 获取单例
         */
        fun obtainInstance(): BaiduLocationManager {
            synchronized(locLock) {
                if (instance == null) {
                    instance = BaiduLocationManager()
                }
            }
            // instance is never reset to null, so once set it can be returned outside the lock.
            return instance!!
        }
    }

    /**
     * 初始化百度地图sdk
     */
    init {
        // Runs inside obtainInstance's synchronized block, so the SDK is initialised only once.
        SDKInitializer.initialize(BaseApplication.INSTANCE)
        //设置使用的坐标系为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL)

        ForegroundManager.getInstance().addListener(this)

        if (locationClient == null) {
            locationClient = LocationClient(BaseApplication.INSTANCE)
            locationClient?.setLocOption(buildLocationOption())
            // Baidu calls this once per location result; each path below ends in stop, so one
            // result ends the session.
            locationClient?.registerLocationListener(object : BDAbstractLocationListener() {
                override fun onReceiveLocation(location: BDLocation?) {
                    Log.d(tag, "location.getLocType() = ${location?.locType}")
                    // Any other type, or a null location, is treated as a failure and only stops
                    // the client.
                    if (location != null && (location.locType == BDLocation.TypeGpsLocation || location.locType == BDLocation.TypeOffLineLocation || location.locType == BDLocation.TypeNetWorkLocation)) {
                        var mAddress: String? = location.addrStr//详细地址
                        var mCountry = location.country//国家
                        var mProvince = location.province//省份
                        var mCity = location.city//城市
                        var mDistrict = location.district//区县
                        var mStreet = location.street//街道
                        val mAdCode = location.adCode//adcode

                        val mLatitude = location.latitude.toString()
                        val mLongitude = location.longitude.toString()

                        Log.d(tag, "address: $mAddress")
                        Log.d(tag, "country: $mCountry")
                        Log.d(tag, "province: $mProvince")
                        Log.d(tag, "city: $mCity")
                        Log.d(tag, "district: $mDistrict")
                        Log.d(tag, "street: $mStreet")
                        Log.d(tag, "adCode: $mAdCode")
                        Log.d(tag, "latitude: $mLatitude")
                        Log.d(tag, "longitude: $mLongitude")
                        // 省市名称处理
                        if (!TextUtils.isEmpty(mCity)) {
                            // Removes every "市", so "长沙市" becomes "长沙"; any city whose name starts
                            // with "湘西" is shortened to exactly "湘西".
                            mCity = mCity.replace("市", "")
                            if (mCity.startsWith("湘西")) {
                                mCity = "湘西"
                            }
                        }
                        if (!TextUtils.isEmpty(mProvince)) {
                            // For example, "湖南省" becomes "湖南".
                            mProvince = mProvince.replace("省", "")
                        }

                        if (TextUtils.isEmpty(mCity)) {
                            Log.d(tag, "定位城市失败！")
                        } else {
                            Log.d(tag, "定位城市成功，当前城市：$mCity")
                            // The event carries no data, and the location is written to the
                            // preferences only after the post.
                            RxBus.getInstance().post(LocationSuccessEvent())
                        }
                        // Runs for every accepted fix, even when the city is empty, so the stored
                        // location always reflects the latest accepted fix.
                        SharedPreferencesTools.setLocation(
                            mCountry,
                            mLatitude,
                            mLongitude,
                            mProvince,
                            mCity,
                            mCity,
                            mDistrict,
                            mAddress,
                            mAdCode
                        )
                        // Without this, the 3000 ms scan span would keep producing results every
                        // three seconds.
                        this@BaiduLocationManager.stop()
                    } else {
                        //定位失败
                        Log.d(tag, "定位失败")
                        this@BaiduLocationManager.stop()
                    }
                }
            })
        }
    }


    /**
     * Built lazily and cached, so each call returns the same option object.
     */
    private fun buildLocationOption(): LocationClientOption? {
        if (locationOption == null) {
            locationOption = LocationClientOption()
            //可选，设置定位模式，默认高精度
            //LocationMode.Hight_Accuracy：高精度；
            //LocationMode. Battery_Saving：低功耗；
            //LocationMode. Device_Sensors：仅使用设备；
            locationOption?.apply {
                // High accuracy with GPS enabled, BD09LL coordinates and address data requested;
                // the scan span of 3000 ms makes the client repeat until stopped.
                setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy)
                //可选，设置返回经纬度坐标类型，默认gcj02
                //gcj02：国测局坐标；
                //bd09ll：百度经纬度坐标；
                //bd09：百度墨卡托坐标；
                //海外地区定位，无需设置坐标类型，统一返回wgs84类型坐标
                setCoorType("bd09ll")
                //可选，设置发起定位请求的间隔，单位毫秒
                setScanSpan(3000)
                //可选，设置是否需要地址信息，默认不需要
                setIsNeedAddress(true)
                //可选，设置是否需要地址描述
                setIsNeedLocationDescribe(true)
                //可选，设置是否需要设备方向结果
                setNeedDeviceDirect(false)
                //可选，默认false，设置是否当gps有效时按照1S1次频率输出GPS结果
                setLocationNotify(false)
                //可选，设置stop时是否不杀死定位进程
                setIgnoreKillProcess(true)
                //可选，设置是否需要位置语义化结果，可以在BDLocation.getLocationDescribe里得到
                setIsNeedLocationDescribe(false)
                //可选，设置是否需要POI结果，可以在BDLocation.getPoiList里得到
                setIsNeedLocationPoiList(false)
                //可选，设置是否收集Crash信息，默认收集，即参数为false
                SetIgnoreCacheException(false)
                //可选，默认false，设置是否使用gps
                setOpenGps(true)
                //可选，设置是否需要高度信息
                setIsNeedAltitude(false)
            }
        }
        return locationOption
    }


    /**
     * 回到前台时检查定位权限，通过后开始定位
     */
    override fun onGoForeground() {
        // 切换为前台
        val activity = ForegroundManager.getInstance().currentActivity
        // Only coarse location is checked; if it is denied, nothing happens and no location is
        // requested.
        DexterExt.checkPermission(activity, android.Manifest.permission.ACCESS_COARSE_LOCATION, object : DexterExt.CheckPermissionCallback() {
            override fun onGranted() {
                startLocation()
            }

            override fun onDenied() {

            }
        })
    }

    override fun onGoBackground() {
        // 切换为后台
    }

    /**
     * 开始百度SDK定位
     */
    fun startLocation() {
        // Same lock as stop, so a start cannot interleave with the listener's stop.
        synchronized(locLock) {
            // 距上次定位超过5分钟才重新定位
            var isStart = System.currentTimeMillis() - lastLocateTime > 5 * 60 * 1000
            // A client that is already running is left alone and the timestamp is not updated.
            if (isStart && locationClient != null && locationClient?.isStarted == false) {
                lastLocateTime = System.currentTimeMillis()
                locationClient?.start()
                Log.d(tag, "开始定位 mGetLocTime=$lastLocateTime")
            }
        }
    }

    /**
     * 停止百度地图sdk定位
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun stop() {
        // Called both by the listener after each result and, when registered with a lifecycle, on
        // ON_DESTROY; it does nothing unless the client is running.
        synchronized(locLock) {
            if (locationClient != null && locationClient?.isStarted == true) {
                locationClient?.stop()
            }
        }
    }
}
