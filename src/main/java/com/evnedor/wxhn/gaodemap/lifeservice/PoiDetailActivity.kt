/*
 * Shows the detail screen for a point of interest passed in the "poiItem" intent extra, which
 * holds either the JSON of a Baidu PoiInfo or a numeric id whose details are fetched from the
 * server as a LocalPoiDetailBean. onCreate picks the source, sets localMode and calls init once
 * data is present. init builds the photo banner and then bindPoiDetail fills the text views,
 * collects phone numbers into tellList and registers the click handlers. onClick reads tellList
 * and the chosen source to dial through PoiTellDialog or to start Baidu Map navigation. localMode
 * must be set before init runs, because init, bindPoiDetail and onClick all branch on it.
 */
package com.evnedor.wxhn.gaodemap.lifeservice

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Pair
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewpager.widget.ViewPager
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.base.widget.VocTextView
import cn.com.elrotor.mobile.common.utils.MathUtil
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.wxhn.statistical.Monitor
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.baidu.mapapi.search.core.PoiInfo
import com.evnedor.wxhn.gaodemap.R
import com.evnedor.wxhn.gaodemap.api.LocalPoiDetailBean
import com.evnedor.wxhn.gaodemap.api.QxrmtApiInterface
import com.iarcuschin.simpleratingbar.SimpleRatingBar
import com.tmall.ultraviewpager.UltraViewPager

@Route(path = "/gaodemap/gaode_poi_detail")
class PoiDetailActivity : BaseSlideBackActivity(), View.OnClickListener {

    /**
     * Set only when the extra parses as PoiInfo JSON; the non-local branches read from it, and
     * navigation dereferences it with !!.
     */
    private var poiItem: PoiInfo? = null
    /**
     * True when the extra was a numeric id and the details come from the server; chooses the data
     * source everywhere below.
     */
    private var localMode: Boolean = false

    /**
     * Filled by the network callback just before init, so local-mode code can read it.
     */
    private var localPoiDetailBean: LocalPoiDetailBean? = null
    /**
     * Phone numbers split from whichever source is active; bindPoiDetail appends to it and onClick
     * uses its size to decide between dialing directly and showing a chooser.
     */
    private val tellList: ArrayList<String> = ArrayList()
    /**
     * Assigned only when there are photos to show.
     */
    private lateinit var bannerAdapter: PoiBannerViewAdapter

    /**
     * Used both for the install check and for Intent.setPackage, so the navigation intent is
     * delivered to Baidu Map alone.
     */
    private val baiduPackageName: String = "com.baidu.BaiduMap"

    //启动百度地图导航(Native)
    private fun startBaiduNavigation(
        context: Context, sourceApplication: String,
        poiname: String, lat: String, lon: String, dev: String, style: String,
    ) {
        // If no installed activity accepts the intent, startActivity throws and the exception is
        // only logged, so the tap has no visible effect.
        try {
            val intent = Intent()
            // The destination is "name|latlng:lat,lon" with coordinates declared as bd09ll; the
            // name is URI-encoded so characters such as | or & cannot split the query, e.g. "A B"
            // at 28.2, 112.9 gives destination=A%20B|latlng:28.2,112.9.
            intent.setData(Uri.parse("baidumap://map/direction?destination=${Uri.encode(poiname)}|latlng:$lat,$lon&coord_type=bd09ll&mode=driving&sy=3&index=0&target=1&src=" + BaseApplication.INSTANCE!!.packageName))
            intent.setPackage(baiduPackageName)
            context.startActivity(intent)
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    private fun initBanner(photos: List<Photo>) {
        // An empty list hides the pager and returns before bannerAdapter is assigned; the
        // non-local mode always takes this path.
        if (photos == null || photos.isEmpty()) {
            findViewById<UltraViewPager>(R.id.ultra_viewpager)!!.visibility = View.GONE
            return
        }
        // Both callers pass lists built with mutableListOf or arrayListOf, which are ArrayList
        // instances on the JVM, so the cast holds for them.
        bannerAdapter = PoiBannerViewAdapter(this.mContext, photos as ArrayList<Photo>)
        findViewById<UltraViewPager>(R.id.ultra_viewpager)!!.apply {
            setScrollMode(UltraViewPager.ScrollMode.HORIZONTAL)
            // The infinite ratio and loop let the pager wrap around, and auto-scroll advances it
            // every five seconds.
            setInfiniteRatio(100)
            setAutoScroll(5000)
            setInfiniteLoop(true)
            adapter = bannerAdapter
            setOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrolled(
                    position: Int,
                    positionOffset: Float,
                    positionOffsetPixels: Int,
                ) {
                }

                override fun onPageSelected(position: Int) {
                    if (photos.isNotEmpty()) {
                        // The indicator shows a 1-based position over the photo count, e.g.
                        // currentItem 2 with 5 photos gives "3/5".
                        this@PoiDetailActivity.findViewById<VocTextView>(R.id.tv_banner_indicator)!!.text =
                            (this@PoiDetailActivity.findViewById<UltraViewPager>(R.id.ultra_viewpager)!!.currentItem + 1)
                                .toString() + "/" + photos.size
                    }
                }

                override fun onPageScrollStateChanged(state: Int) {}
            })
        }
        if (photos.isNotEmpty()) {
            // Sets the starting text before any page change fires, e.g. "1/5".
            findViewById<VocTextView>(R.id.tv_banner_indicator)!!.text =
                1.toString() + "/" + photos.size
        } else {
            findViewById<VocTextView>(R.id.tv_banner_indicator)!!.visibility = View.GONE
            findViewById<FrameLayout>(R.id.head_content_layout)!!.visibility = View.GONE
        }
    }

    /**
     * Fills the header, rating, address and phone list from the active source, then registers
     * clicks; must run after the source data has been stored.
     */
    private fun bindPoiDetail() {
        initCommonTitleBar("详情", this)
        // The distance comes straight from the launching intent, blank when absent.
        findViewById<VocTextView>(R.id.tv_distance)!!.text = intent.getStringExtra("distance") ?: ""
        if (!localMode) {
            findViewById<VocTextView>(R.id.tv_title)!!.text = poiItem?.name
            // Baidu tags separated by semicolons are shown with bars, e.g. "food;cafe" becomes
            // "food | cafe".
            findViewById<VocTextView>(R.id.tv_typeDes)!!.text =
                poiItem?.poiDetailInfo?.tag?.replace(";", " | ")
            // Falls back to a zero rating when detail info or its rating is missing.
            findViewById<SimpleRatingBar>(R.id.rating)!!.rating =
                (poiItem?.poiDetailInfo?.overallRating ?: 0.0).toFloat()

            findViewById<VocTextView>(R.id.tv_location_describe)!!.text =
                poiItem?.address.toString()

            // Splits on ';' and drops empty pieces, so "123;;456;" yields two numbers; a missing
            // phone field adds nothing.
            tellList.addAll(poiItem?.phoneNum?.split(";")?.filter { it.isNotEmpty() } ?: arrayListOf())
        } else {
            findViewById<VocTextView>(R.id.tv_title)!!.text = localPoiDetailBean?.data?.name
            findViewById<VocTextView>(R.id.tv_typeDes)!!.text = localPoiDetailBean?.data?.typeDes
            // A missing score shows as zero stars; otherwise the !! follows this null check.
            if (localPoiDetailBean?.data?.score == null) {
                findViewById<SimpleRatingBar>(R.id.rating)!!.rating = 0f
            } else {
                findViewById<SimpleRatingBar>(R.id.rating)!!.rating = localPoiDetailBean?.data?.score!!
            }
            findViewById<VocTextView>(R.id.tv_location_describe)!!.text = localPoiDetailBean?.data?.address
            if (!TextUtils.isEmpty(localPoiDetailBean?.data?.tel)) {
                // Full-width comma, full-width semicolon and ASCII semicolon are turned into
                // commas, overwriting the bean's tel field, so "111；222;333" splits into three
                // numbers below.
                localPoiDetailBean?.data?.tel = localPoiDetailBean?.data?.tel?.replace('，', ',')
                localPoiDetailBean?.data?.tel = localPoiDetailBean?.data?.tel?.replace('；', ',')
                localPoiDetailBean?.data?.tel = localPoiDetailBean?.data?.tel?.replace(';', ',')
            }
            tellList.addAll(localPoiDetailBean?.data?.tel?.split(",")?.filter { it.isNotEmpty() } ?: arrayListOf())
        }

        /**
         * 电话列表
         */
        for (i in 0..tellList.size - 1) {
            // The first number replaces the view's text and each later one is appended on a new
            // line; with an empty list the loop range 0..-1 runs zero times and the text is left
            // as is.
            if (i <= 0) {
                findViewById<VocTextView>(R.id.tv_tell)!!.text = tellList[0].toString()
            } else {
                findViewById<VocTextView>(R.id.tv_tell)!!.text =
                    findViewById<VocTextView>(R.id.tv_tell)!!.text.toString() + "\n" + tellList[i]
            }
        }

        // Click listeners are registered only here, after the data is present, so onClick's
        // dereferences see loaded data.
        findViewById<ImageView>(R.id.iv_tell)!!.setOnClickListener(this)
        findViewById<LinearLayout>(R.id.navigation_id)!!.setOnClickListener(this)

        // Reports a store-detail view with id and name read from the server-loaded bean.
        Monitor.getInstance().onEvent("life_service_store_detail", Monitor.buildParams(
            Pair("store_id", "${localPoiDetailBean?.data?.id}"),
            Pair("store_name", localPoiDetailBean?.data?.name)
        ))
    }

    /**
     * 判断手机是否安装某个App
     */
    private fun isPackageInstalled(context: Context, packageName: String): Boolean {
        // Collects the names of all packages the platform lets this app see and checks membership.
        val packageManager = context.getPackageManager()
        val packageList = packageManager.getInstalledPackages(0)
        val result = ArrayList<String>()
        for (i in 0..packageList.size - 1) {
            //拿到包名
            val packageName = packageList.get(i).packageName
            result.add(packageName)
        }
        // The packageName declared inside the loop shadows the parameter only there; this check
        // uses the parameter.
        return result.contains(packageName)
    }

    private fun init() {
        if (localMode) {
            // When data or pics is missing, no banner setup runs at all; the !! below relies on
            // this null check.
            localPoiDetailBean?.data?.pics?.let {
                var list = mutableListOf<Photo>()
                localPoiDetailBean!!.data.pics.forEach {
                    list.add(Photo(it.name, it.url))
                }
                initBanner(list)
            }
        } else {
            // PoiInfo mode has no photos, so the banner is hidden.
            initBanner(arrayListOf())
        }
        // Runs in both modes after the banner, once the source data is set.
        bindPoiDetail()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.common_left -> {
                finish()
            }
            R.id.iv_tell -> {
                // One number dials directly, several open a chooser, and none does nothing.
                if (tellList.size == 1) {
                    PoiTellDialog.dialNumber(this.mContext, tellList[0])
                } else if (tellList.size > 1) {
                    PoiTellDialog.showTellDialog(this.mContext, tellList)
                }
            }
            R.id.navigation_id -> {
                // Navigation needs Baidu Map installed; otherwise a toast asks the user to install
                // it.
                if (isPackageInstalled(this, baiduPackageName)) {
                    if (!localMode) {
                        // Name and coordinates come from the source matching localMode.
                        startBaiduNavigation(this,
                            getString(R.string.app_name),
                            poiItem!!.name,
                            poiItem!!.location.latitude.toString(),
                            poiItem!!.location.longitude.toString(),
                            "1",
                            "2")
                    } else {
                        startBaiduNavigation(this,
                            getString(R.string.app_name),
                            localPoiDetailBean!!.data.name,
                            localPoiDetailBean!!.data.lat.toString(),
                            localPoiDetailBean!!.data.lng.toString(),
                            "1",
                            "2")
                    }
                } else {
                    MyToast.show(this, "请您安装百度地图后进行导航。")
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_poi_detail)
        // Status bar setup runs after setContentView because it needs the inflated root view.
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this,
            true,
            false,
            findViewById(R.id.poi__detail_activity_ll))
        ARouter.getInstance().inject(this)
        // A missing or empty extra leaves the screen unbound.
        val poiString = intent.getStringExtra("poiItem")
        if (TextUtils.isEmpty(poiString)) {
            return
        }
        // A null parse result falls through to the numeric-id check.
        poiItem = GsonUtils.fromLocalJson(poiString, PoiInfo::class.java)
        if (poiItem != null) {
            init()
        } else {
            if (MathUtil.isNumber(poiString)) {
                // Set before the request so init and bindPoiDetail branch correctly when the
                // callback runs.
                localMode = true
                //加载详情数据
                ApixhncloudApi.getService(
                    QxrmtApiInterface::class.java
                ).getLocalPoiDetail(
                    BaseApplication.INSTANCE!!.getString(R.string.appid),
                    poiString
                ).subscribe(BaseObserver(null, object : MvvmNetworkObserver<LocalPoiDetailBean> {
                    override fun onSuccess(response: LocalPoiDetailBean, isFromCache: Boolean) {
                        // Stored before init because init and bindPoiDetail read this field.
                        localPoiDetailBean = response
                        init()
                    }

                    override fun onError(info: ResponseThrowable) {
                        // On failure only a toast is shown and the screen stays unbound.
                        MyToast.show(mContext, info.message)
                    }
                }))
            } else {
                // The extra was neither PoiInfo JSON nor a number.
                MyToast.show(mContext, "信息错误")
            }
        }

    }
}
