package cn.com.elrotor.xhncloud.xinjingshi

import android.Manifest
import android.app.Application
import android.content.Intent
import android.location.Address
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.PagingResult
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.router.gaodemapservice.IGaodeMapService
import cn.com.elrotor.mobile.common.router.gaodemapservice.PoiItemModel
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.RecyclerView
import com.evnedor.wxhn.gaodemap.R as GaodeR
import com.evnedor.wxhn.gaodemap.lifeservice.PoiDetailActivity
import com.evnedor.wxhn.gaodemap.poilist.local.LocalPoiModel
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.baidumap.BaiduLocationActivity
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.minshengpingtai.BaoLiaoActivity
import cn.com.elrotor.standin.StandInServer
import com.baidu.mapapi.search.geocode.GeoCoder
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import java.util.Locale

/**
 * Once the location picker has been open, each return of the app to the foreground stores the
 * device's city, at most once in five minutes.
 */
@RunWith(RobolectricTestRunner::class)
class LocationTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    /**
     * Order -2 puts this rule outside the compose rule (default -1), so its end step runs after
     * the compose rule's.
     */
    @get:Rule(order = -2)
    val idledAtEnd = MainLooperIdledAtEnd()

    private val app get() = ApplicationProvider.getApplicationContext<Application>()
    /**
     * Kept in a field so stop() can close it even when the test fails midway. It stays null for
     * tests that launch nothing.
     */
    private var scenario: ActivityScenario<SplashActivity>? = null

    @Before
    fun start() {
        restartRouter()
        returningUser()
        StandInServer.start()
        // The oauth token is written to USERINFO with commit, so it is on disk before the app
        // initialises below.
        app.getSharedPreferences("USERINFO", 0).edit().putString("oauth_token", "token-1001").commit()
        // Location and storage permissions are granted up front, so no permission request
        // interrupts the form or picker.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        BaseApplication.INSTANCE!!.handleApplicationInitWithPrivacyAgreed()
    }

    @After
    fun stop() {
        scenario?.close()
        StandInServer.stop()
    }

    /** The device is at [city]. */
    private fun deviceIn(city: String, latitude: Double) {
        // The fix's time is now, so it is not stale. Longitude stays 113.0, and only latitude
        // differs between cities.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { this.latitude = latitude; longitude = 113.0; time = System.currentTimeMillis() })
        // The geocoder answers a single address in 湖南省 whose locality is the full city name,
        // including 市.
        shadowOf(GeoCoder.system(app)).setFromLocation(listOf(
            Address(Locale.CHINA).apply { setAddressLine(0, "${city}中心"); adminArea = "湖南省"; locality = city; this.latitude = latitude; longitude = 113.0 }))
    }

    /**
     * Advances the main looper's clock by the given time and runs the tasks that fall due within
     * it.
     */
    private fun idle(duration: Duration) = shadowOf(Looper.getMainLooper()).idleFor(duration)

    /**
     * Index 3 of the stored location address is where the city is read from.
     */
    private fun storedCity() = SharedPreferencesTools.getLocationAddress()[3]

    @Test
    fun afterThePickerEachReturnToTheForegroundStoresTheCityAtMostEveryFiveMinutes() {
        deviceIn("长沙市", 28.19)
        scenario = ActivityScenario.launch(Intent(Intent.ACTION_VIEW, Uri.parse("xinjingshi://openComplainPage")).setClass(app, SplashActivity::class.java))
        compose.waitForIdle()
        // The link may start other screens first, so started intents are taken until the
        // BaoLiaoActivity one. buildActivity(...).setup() then creates, starts and resumes it.
        val form = Robolectric.buildActivity(BaoLiaoActivity::class.java, shadowOf(app).nextStartedActivity.let {
            var intent = it
            while (intent.component?.className != BaoLiaoActivity::class.java.name) intent = shadowOf(app).nextStartedActivity
            intent
        }).setup()
        form.get().findViewById<View>(R.id.location_vf)!!.performClick()
        // The location cell starts the picker for a result. The wait ends once that request is
        // recorded.
        waitUntil { shadowOf(form.get()).peekNextStartedActivityForResult() != null }
        val picker = Robolectric.buildActivity(BaiduLocationActivity::class.java, shadowOf(form.get()).nextStartedActivityForResult.intent).setup()
        // The picker only has to have been open. It is torn down at once, and the form is resumed
        // as after a picker returns.
        picker.pause().stop().destroy()
        form.resume()

        // Away and back: the city is stored ("市" dropped).
        form.pause(); idle(Duration.ofSeconds(1)); form.resume(); idle(Duration.ofSeconds(1))
        // The geocoded 长沙市 is stored as 长沙.
        assertEquals("长沙", storedCity())
        // The device moves; back again within five minutes (of the app's clock), the city stays.
        deviceIn("株洲市", 27.83)
        // Only about two seconds of looper time have passed since the first store, well inside
        // five minutes, so 株洲 is not stored.
        form.pause(); idle(Duration.ofSeconds(1)); form.resume(); idle(Duration.ofSeconds(1))
        assertEquals("长沙", storedCity())
    }

    @Test
    fun theNearbySearchAnswersItsListenerWithThePlacesNearTheDeviceNearestFirstOrAnEmptyPage() {
        fun place(name: String, latitude: Double) = Address(Locale.CHINA).apply {
            featureName = name; setAddressLine(0, "五一大道 $name"); this.latitude = latitude; longitude = 113.0 }
        // Latitudes differ from the later fix at 28.19 by 0.01 for 湘菜餐厅, 0 for 银行 and 0.001 for
        // 粉面餐厅.
        shadowOf(GeoCoder.system(app)).setFromLocation(listOf(place("湘菜餐厅", 28.20), place("银行", 28.19), place("粉面餐厅", 28.191)))
        val pages = ArrayList<List<String>>()
        val listener = object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
                pages += data!!.map { (it as PoiItemModel).let { poi -> "${poi.title} ${poi.distance}" } }
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {}
        }
        // The service is obtained by its route path and cast to IGaodeMapService.
        val search = ARouter.getInstance().build("/gaodemap/gaodemapsearch").navigation() as IGaodeMapService
        search.search("餐厅", listener)
        // No fix yet: the search waits for one.
        idle(Duration.ofSeconds(1))
        // No location fix is set yet, so after a second no page has been delivered.
        assertEquals(0, pages.size)
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 28.19; longitude = 113.0; time = System.currentTimeMillis() })
        // Looper time is advanced generously after the fix appears, so any pending wait for a
        // location can run.
        idle(Duration.ofSeconds(122))
        waitUntil { pages.isNotEmpty() }
        // One page, nearest first. At 1° of latitude ≈ 111 km, 0.001° gives 111米 and 0.01° gives
        // 1.11公里. 银行, whose name lacks 餐厅, is left out.
        assertEquals(listOf(listOf("粉面餐厅 111米", "湘菜餐厅 1.11公里")), pages)
        // Later fixes load no page unasked.
        idle(Duration.ofSeconds(250))
        // Further looper time with the same fix delivers no second page. A page comes only from a
        // search call.
        assertEquals(1, pages.size)
        search.search("书店", listener)
        waitUntil { pages.size == 2 }
        // A keyword that no geocoded place matches still answers the listener, with an empty page
        // rather than a failure.
        assertEquals(emptyList<String>(), pages[1])
    }

    @Test
    fun aLocalPlaceFromItsRouteShowsItsDetailsDialsItsNumbersAndAsksForTheMapApp() {
        // The place is named by id "501", and the distance string is passed through unchanged for
        // display.
        ARouter.getInstance().build("/gaodemap/gaode_poi_detail").withString("poiItem", "501").withString("distance", "1.2公里").navigation()
        val page = started(PoiDetailActivity::class.java)
        // The place's two phone numbers appear as one text joined by a newline, alongside the
        // given distance and the picture counter 1/1.
        assertTrue(waitUntil { texts(page.window.decorView).containsAll(listOf("岳麓山下的湘菜馆", "美食;湘菜", "岳麓区麓山路8号", "0731-88881234\n0731-88885678", "1.2公里", "1/1")) })
        page.findViewById<View>(GaodeR.id.iv_tell)!!.performClick()
        val numbers = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(GaodeR.id.mRecyclerView)!!
        // The dialog's list has not been laid out, so it is measured and laid out by hand. Without
        // this, findViewHolderForAdapterPosition finds no holder.
        numbers.measure(0, 0); numbers.layout(0, 0, 1000, 1000)
        // Position 1 is the second number, so the dial intent carries 0731-88885678.
        numbers.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        assertEquals("tel:0731-88885678", shadowOf(app).nextStartedActivity.data.toString())
        page.findViewById<View>(GaodeR.id.navigation_id)!!.performClick()
        // Baidu Maps is not installed in the test environment, so the navigation button shows the
        // install toast instead of starting navigation.
        assertEquals(listOf("请您安装百度地图后进行导航。"), texts(ShadowToast.getLatestToast()?.view))
    }

    @Test
    fun theLocalPlacesModelLoadsItsPagesNearTheDeviceWhenMade() {
        // This fix sits at longitude 112.98, unlike the 113.0 used by the other tests.
        shadowOf(app.getSystemService(LocationManager::class.java)).setLastKnownLocation(LocationManager.NETWORK_PROVIDER,
            Location(LocationManager.NETWORK_PROVIDER).apply { latitude = 28.19; longitude = 112.98; time = System.currentTimeMillis() })
        val pages = ArrayList<List<String>>()
        // Constructing the model starts its first load with keyword 湘菜. The test calls no load
        // method before waiting.
        val model = LocalPoiModel(object : IBaseModelListener<List<BaseViewModel>> {
            override fun onLoadFinish(model: MvvmBaseModel<*, *>?, data: List<BaseViewModel>?, vararg pageResult: PagingResult) {
                pages += data!!.map { (it as PoiItemModel).let { poi -> "${poi.name} ${poi.keys} ${poi.distance}" } }
            }

            override fun onLoadFail(model: MvvmBaseModel<*, *>?, errorBean: BaseBean?, vararg pageResult: PagingResult) {}
        }, "湘菜")
        assertTrue(waitUntil { pages.size == 1 })
        // Each row gives the place's name, its keys (several joined by " | ") and the distance the
        // model reports for it.
        assertEquals(listOf("岳麓山下的湘菜馆 湘菜 | 家常菜 4.08公里", "五一广场湘菜坊 湘菜 0.33米"), pages[0])
        // Asking for the next page still answers the listener, with an empty page, when no further
        // places exist.
        model.loadNextPage()
        assertTrue(waitUntil { pages.size == 2 })
        assertEquals(emptyList<String>(), pages[1])
    }
}
