/*
 * Lets the user pick a place on a Baidu map and returns it to the calling activity as a result.
 * Location fixes from the LocationClient update the position marker, and the first fix also moves
 * the camera and starts a reverse geocode. Every finished camera move reverse-geocodes the map
 * centre, unless the move came from tapping a list item. The geocode result fills the list with
 * two fixed entries plus the nearby POIs, and the confirm button returns the selected entry. The
 * orientation sensor rotates the marker, and scrolling the list slides the list panel and the map
 * together.
 */
package cn.com.elrotor.mobile.baidumap

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import com.alibaba.android.arouter.facade.annotation.Route
import com.baidu.location.BDLocation
import com.baidu.location.BDLocationListener
import com.baidu.location.LocationClient
import com.baidu.location.LocationClientOption
import com.baidu.mapapi.map.BaiduMap
import com.baidu.mapapi.map.MapStatus
import com.baidu.mapapi.map.MapStatusUpdateFactory
import com.baidu.mapapi.map.MyLocationConfiguration
import com.baidu.mapapi.map.MyLocationData
import com.baidu.mapapi.map.UiSettings
import com.baidu.mapapi.model.LatLng
import com.baidu.mapapi.search.core.PoiInfo
import com.baidu.mapapi.search.core.SearchResult
import com.baidu.mapapi.search.geocode.GeoCodeResult
import com.baidu.mapapi.search.geocode.GeoCoder
import com.baidu.mapapi.search.geocode.OnGetGeoCoderResultListener
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption
import com.baidu.mapapi.search.geocode.ReverseGeoCodeResult
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlinx.android.synthetic.main.activity_baidu_location.*

@Route(path = "/map//choicelocation")
class BaiduLocationActivity : AppCompatActivity(), SensorEventListener,
        BaiduMap.OnMapStatusChangeListener, OnGetGeoCoderResultListener, View.OnClickListener {

    // The last fix's coordinates and radius, kept so onSensorChanged can rebuild the marker data
    // with a new heading; all three are 0 until the first fix arrives.
    private var latitude: Double = 0.0
    private var longitude: Double = 0.0
    private var accuracy: Float = 0.0f
    // The heading last pushed to the map, used as the reference for the 1-degree change threshold.
    private var lastSensorDirection: Double = 0.0
    private var direction: Int = 0
    // Only the first fix centres the camera and triggers a geocode; the later fixes arriving every
    // second only move the marker.
    private var isFirstLocation: Boolean = true
    // True after a list tap, so the camera animation to that POI does not re-query and replace the
    // list; map touches and the my-location button set it back to false.
    private var isManualSelection: Boolean = false
    private lateinit var sensorManager: SensorManager
    private lateinit var baiduMap: BaiduMap
    private lateinit var uiSettings: UiSettings
    private lateinit var locClient: LocationClient
    private var locationData: MyLocationData? = null
    private lateinit var locationAdapter: LocationRvAdapter
    private lateinit var locationMode: MyLocationConfiguration.LocationMode
    // Assigned at the end of initRecyclerView; the scroll listener only reads it once scrolling
    // begins, so that order works.
    private lateinit var linearLayoutManager: LinearLayoutManager
    private lateinit var geoCoder: GeoCoder
    // Set once from the first fix and used by the my-location button, so it stays null until that
    // fix arrives.
    private var currentLatLng: LatLng? = null
    // Current panel state, which stops animateListPanel from restarting an animation toward the
    // state it is already in.
    private var isListExpanded: Boolean = false
    private val locationListener = MyLocationListener()
    private val itemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        isManualSelection = true
        // The list holds only PoiInfo objects, from buildPoiList and the geocoder's POI list.
        val info = adapter.data[position] as PoiInfo
        // The placeholder entry at index 0 has no location, so choosing it leaves the camera where
        // it is.
        if (info.location != null) {
            val builder = MapStatus.Builder()
            builder.target(info.location).zoom(18.0f)
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
        }
        (adapter as LocationRvAdapter).selectedPosition = position
    }

    // Puts two fixed entries in front of the geocoded POIs: index 0 has only a name and no
    // location or address, and index 1 is the region name placed at the geocoded point.
    private fun buildPoiList(cityName: String, latLng: LatLng): List<PoiInfo> {
        val poiInfos: MutableList<PoiInfo> = ArrayList()

        val poi0 = PoiInfo()
        poi0.name = "不选择地址"
        val poi = PoiInfo()
        poi.name = cityName
        poi.location = latLng
        poiInfos.add(poi0)
        poiInfos.add(poi)
        return poiInfos
    }

    private fun initBaiduMap() {
        my_location_fl.setOnClickListener(this)
        common_right.setOnClickListener(this)
        common_left.setOnClickListener(this)
        sensorManager = getSystemService(SENSOR_SERVICE) as SensorManager
        locationMode = MyLocationConfiguration.LocationMode.NORMAL
        baiduMap = bmapView.map
        // Touching the map clears the manual flag, so the next drag ends in a fresh reverse
        // geocode.
        baiduMap.setOnMapTouchListener {
            isManualSelection = false
        }
        baiduMap.isMyLocationEnabled = true
        locClient = LocationClient(this)
        locClient.registerLocationListener(locationListener)
        uiSettings = baiduMap.uiSettings
        uiSettings.isOverlookingGesturesEnabled = false
        bmapView.showScaleControl(false)
        bmapView.showZoomControls(false)
        val option = LocationClientOption()
        option.isOpenGps = true
        option.setCoorType("bd09ll") // 设置坐标类型
        // Requests a fix every 1000 ms; each one reaches MyLocationListener.
        option.setScanSpan(1000)
        locClient.locOption = option
        locClient.start()
        baiduMap.setOnMapStatusChangeListener(this)

        geoCoder = GeoCoder.newInstance()
        geoCoder.setOnGetGeoCodeResultListener(this)
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus?, reason: Int) {
    }

    override fun onMapStatusChangeStart(mapStatus: MapStatus?) {
    }

    override fun onMapStatusChange(mapStatus: MapStatus?) {
    }

    // Runs after every finished camera move, including the animations this class starts, so the
    // geocode trigger lives here rather than in the callers.
    override fun onMapStatusChangeFinish(mapStatus: MapStatus?) {
        val target = mapStatus!!.target
        reverseGeocode(target)
    }

    fun reverseGeocode(latLng: LatLng) {
        // Skips the query when the move came from tapping a list item, which keeps the user's list
        // and selection.
        if (isManualSelection)
            return
        geoCoder.reverseGeoCode(ReverseGeoCodeOption().location(latLng))
    }

    private fun initRecyclerView() {
        locationRecyclerView.setHasFixedSize(true)
        locationRecyclerView.layoutManager = LinearLayoutManager(this)
        locationAdapter = LocationRvAdapter(R.layout.item_location_layout, mutableListOf())
        locationAdapter.setOnItemClickListener(itemClickListener)
        locationRecyclerView.adapter = locationAdapter
        locationRecyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Index 0, or -1 for an empty list, collapses the panel; scrolling past the first
                // item expands it.
                if (linearLayoutManager.findFirstVisibleItemPosition() <= 0) {
                    animateListPanel(false)
                } else {
                    animateListPanel(true)
                }
            }
        })
        linearLayoutManager = locationRecyclerView.layoutManager as LinearLayoutManager
    }

    override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {
    }

    override fun onSensorChanged(sensorEvent: SensorEvent) {
        // For TYPE_ORIENTATION, values[0] is the azimuth in degrees.
        val newDirection = sensorEvent.values[0].toDouble()
        // The 1-degree threshold is measured against the last direction sent to the map.
        // This limits marker redraws during small jitter.
        if (Math.abs(newDirection - lastSensorDirection) > 1.0) {
            direction = newDirection.toInt()
            locationData = MyLocationData.Builder()
                    .accuracy(accuracy)
                    .direction(direction).latitude(latitude)
                    .longitude(longitude).build()
            baiduMap.setMyLocationData(locationData)
            // This updates only when the marker was redrawn.
            lastSensorDirection = newDirection
        }
    }

    inner class MyLocationListener : BDLocationListener {
        override fun onReceiveLocation(location: BDLocation?) {
            // A null fix is dropped, and so is a fix that arrives when the map view is gone.
            if (location == null || bmapView == null) {
                return
            }
            latitude = location.latitude
            longitude = location.longitude
            accuracy = location.radius
            locationData = MyLocationData.Builder()
                    .accuracy(location.radius)
                    .direction(direction).latitude(location.latitude)
                    .longitude(location.longitude).build()
            baiduMap.setMyLocationData(locationData)

            if (isFirstLocation) {
                isFirstLocation = false
                currentLatLng = LatLng(location.latitude, location.longitude)
                val builder = MapStatus.Builder()
                builder.target(currentLatLng).zoom(18.0f)
                baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
                // Called directly because a geocode should follow the first fix even before the
                // camera animation finishes.
                reverseGeocode(currentLatLng!!)
            }
        }
    }

    /**
     * 移动到当前地址
     */
    private fun moveToCurrentLocation() {
        // Clears the manual flag so the camera move back to the device position refreshes the
        // list.
        isManualSelection = false
        val builder = MapStatus.Builder()
        builder.target(currentLatLng).zoom(18.0f)
        baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()))
    }

    /**
     * 移动列表到指定位置
     */
    private fun scrollListTo(positon: Int) {
        // Stops any fling first, so the jump to the position is not overridden by momentum.
        locationRecyclerView.stopScroll()
        scrollToPosition(positon)
    }

    // Opening animates the list's top margin from x220 to x150. The map container's margin follows
    // as -(x220 - topMargin), going from 0 to -(x220 - x150), so the map moves up by the same
    // distance as the list.
    private fun animateListPanel(open: Boolean) {
        if (isListExpanded == open)
            return
        isListExpanded = open
        val animator: ValueAnimator
        if (open) {
            animator = ValueAnimator.ofInt(resources.getDimensionPixelOffset(R.dimen.x220), resources.getDimensionPixelOffset(R.dimen.x150))
        } else {
            animator = ValueAnimator.ofInt(resources.getDimensionPixelOffset(R.dimen.x150), resources.getDimensionPixelOffset(R.dimen.x220))
        }
        animator.addUpdateListener { animation ->
            val topMargin = animation.animatedValue as Int
            val layoutParams1 = locationRecyclerView.layoutParams as RelativeLayout.LayoutParams
            val layoutParams2 = baiduMapRl.layoutParams as RelativeLayout.LayoutParams
            layoutParams1.topMargin = topMargin
            layoutParams2.topMargin = -(resources.getDimensionPixelOffset(R.dimen.x220) - topMargin)
            locationRecyclerView.requestLayout()
            baiduMapRl.requestLayout()
        }
        animator.duration = 500
        animator.start()
    }

    // A new list resets the selection to the placeholder at index 0 and scrolls back to the top.
    private fun updatePoiList(data: List<PoiInfo>) {
        locationAdapter.setNewData(data)
        locationAdapter.selectedPosition = 0
        scrollListTo(0)
    }

    private fun scrollToPosition(position: Int) {
        linearLayoutManager.scrollToPositionWithOffset(position, 0)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BaiduLocationManager.obtainInstance()
        setContentView(R.layout.activity_baidu_location)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, top_bar)
        // The list is set up before the map, because map and geocoder callbacks use the adapter
        // and the layout manager.
        initRecyclerView()
        initBaiduMap()
    }

    override fun onDestroy() {
        // Stops the location updates and frees the geocoder before the map view is destroyed.
        locClient.stop()
        baiduMap.isMyLocationEnabled = false
        geoCoder.destroy()
        bmapView.onDestroy()
        super.onDestroy()
    }

    override fun onGetGeoCodeResult(geoCodeResult: GeoCodeResult?) {
    }

    override fun onGetReverseGeoCodeResult(result: ReverseGeoCodeResult?) {
        // Collapses the panel for every result, whether or not the query failed.
        animateListPanel(false)
        if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR) {
            Logcat.I("定位失败")
            return
        }
        if (result.error == SearchResult.ERRORNO.NO_ERROR) {
            // A null POI list counts as -1 and an empty one as 0, so neither replaces the current
            // list.
            if ((result.poiList?.size ?: -1) > 0) {
                // Province, city and district are joined with no separator to form the index-1
                // entry's name.
                val cityName = result.addressDetail.province + result.addressDetail.city + result.addressDetail.district
                val poiList = buildPoiList(cityName, result.getLocation()).toMutableList()
                poiList.addAll(result.poiList)
                updatePoiList(poiList)
            }
        }
    }

    override fun onPause() {
        bmapView.onPause()
        super.onPause()
    }

    override fun onResume() {
        bmapView.onResume()
        super.onResume()
        // Listens at UI rate, and onSensorChanged then filters out changes of 1 degree or less.
        sensorManager.registerListener(this, sensorManager
                .getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI)
    }

    override fun onStop() {
        sensorManager.unregisterListener(this)
        super.onStop()
    }

    override fun onClick(v: View?) {
        val id = v?.id;
        if (id != null && id == R.id.my_location_fl) {
            moveToCurrentLocation()
        } else if (id != null && id == R.id.common_left) {
            finish()
        } else if (id != null && id == R.id.common_right) {
            // Returns nothing until at least one geocode has filled the list.
            if (locationAdapter.data != null && locationAdapter.data.size > 0) {
                val intent = Intent()
                val poiInfo = locationAdapter.data[locationAdapter.selectedPosition] as PoiInfo
                intent.putExtra("name", poiInfo.name)
                intent.putExtra("address", poiInfo.address)
                // The placeholder entry has no location, so both coordinate extras are sent as
                // empty strings.
                if (poiInfo.location != null) {
                    intent.putExtra("location_lon", poiInfo.location.longitude.toString())
                    intent.putExtra("location_lat", poiInfo.location.latitude.toString())
                } else {
                    intent.putExtra("location_lon", "")
                    intent.putExtra("location_lat", "")
                }
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
    }

}
