/*
 * Holds the app's remote configuration as one lazily created object that fetches it, keeps it in
 * memory, and spreads it into preferences, Compose state, LiveData and bus events. loadData calls
 * one of two backends, chosen by BaseApplication.sIsXinhunan, and results reach onSuccess or the
 * error handlers. onSuccess serializes the new data and applies it only when it differs from
 * configJson, which it updates last. Registering with ForegroundManager in init makes every return
 * to the foreground call refresh and advance a stored counter that picks the pull-to-refresh
 * background image.
 */
package cn.com.elrotor.mobile.common.basicdata.appconfig

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Build
import android.text.TextUtils
import android.util.Log

import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.moshi.MoshiUtils
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.composebase.splashactivity.splashmainpagetask.mainpage.mainpagefactory.AppConfigFinishEvent
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.api.XhnCloudNewsListApiInterface
import cn.com.elrotor.mobile.common.api.XhnRmtNewsListApiInterface
import cn.com.elrotor.mobile.common.basicdata.theme.ThemeManager
import cn.com.elrotor.mobile.common.basicdata.welcome.bean.NewsTopBg
import cn.com.elrotor.mobile.common.beans.AppConfigBean
import cn.com.elrotor.mobile.common.beans.AppConfigData
import cn.com.elrotor.mobile.common.beans.MoshiHuodong
import cn.com.elrotor.mobile.common.beans.MoshiNewsTopBg
import cn.com.elrotor.mobile.common.beans.ShortVideoNavBean
import cn.com.elrotor.mobile.common.rxbusevent.HuodongEvent
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import java.net.URL

import kotlin.jvm.Volatile

/**
 * app配置
 *
 * 刷新appConfig，调用refresh()方法
 *
 * 获取当前appConfig，调用getAppConfigData()，可能返回null
 */
class AppConfigInstance private constructor() : MvvmBaseModel<AppConfigBean, AppConfigData>(
    false, PREF_KEY, null, isMoshi = true), ForegroundManager.Listener {

    companion object {
        const val LOG_TAG = "XhnCloudAppConfig"
        private const val PREF_KEY = "pref_key_xhn_cloud_app_config"

        /**
         * AR摄像头是否显示
         */
        var showArData = MutableLiveData<Int>(0)

        @Volatile
        private var instance: AppConfigInstance? = null

        @JvmStatic
        fun getInstance(): AppConfigInstance? {
            if (instance == null) {
                synchronized(AppConfigInstance::class.java) {
                    if (instance == null) {
                        instance = AppConfigInstance()
                    }
                }
            }
            return instance
        }

        var configKey: String? = null

        @JvmStatic
        fun preload() {

        }

        /**
         * 重置AppConfigInstance
         */
        fun reset() {
            // Only configKey is cleared; the singleton, its loaded data and its foreground
            // registration stay in place.
            configKey = null
        }
    }

    /**
     * Key of a counter kept in preferences, so the rotation of refresh background images continues
     * across app restarts.
     */
    private val refreshIndexPrefKey = "xhn_refresh_index_pref_key"

    override fun onGoBackground() {
    }

    /**
     * refresh runs first, then the counter is read, incremented and saved before an image is
     * picked.
     */
    override fun onGoForeground() {
        refresh()
        var index =
            SharedPreferencesTools.getCommonDataInt(refreshIndexPrefKey, 0)
        index++
        SharedPreferencesTools.setCommonDataInt(refreshIndexPrefKey, index)
        // Example: with 3 images and a stored index of 4, the index becomes 5 and 5 % 3 = 2
        // selects the third image; a null imageUrl becomes "". A missing or empty list clears the
        // state.
        if (appConfigData?.refreshBgImage != null && appConfigData?.refreshBgImage!!.isNotEmpty()) {
            refreshBgState.value =
                appConfigData!!.refreshBgImage!![index % appConfigData!!.refreshBgImage!!.size].imageUrl
                    ?: ""
        }else{
            refreshBgState.value =  ""

        }
    }

    /**
     * Replaced only in onSuccess, and only when the serialized config differs from configJson;
     * null until the first such response.
     */
    var appConfigData: AppConfigData? = null
    /**
     * Incremented once per applied config change, so Compose readers can recompose on new
     * configuration.
     */
    val updateCounter = mutableStateOf(0)
    val newsTopBgState = mutableStateOf("")
    private var watermarkBitmap: Bitmap? = null
    /**
     * Serialized form of the last applied config, compared in onSuccess; it starts empty, so the
     * first response carrying data is applied.
     */
    var configJson = ""

    /**
     * The constructor is private and only getInstance calls it, so this registration happens once
     * for the single instance.
     */
    init {
        ForegroundManager.getInstance().addListener(this)
    }

    var refreshBgState = mutableStateOf("")

    /**
     * Returns the shortVideo list of the first tab with id "3" whose list is non-empty; a tab "3"
     * with an empty list is skipped, and null is returned when no config is loaded or nothing
     * matches.
     */
    fun getShortVideoNavList(): List<ShortVideoNavBean>? {
        appConfigData?.let {
            it.tabs?.let { tabs ->
                for (tab in tabs) {
                    if (tab.id == "3") {
                        if (tab.shortVideo != null && !tab.shortVideo!!.isEmpty()) {
                            return tab.shortVideo!!
                        }
                    }
                }
            }
        }
        return null
    }

    /**
     * 是否显示AR摄像头
     */
    fun getShowAr(): Int {
        // Defaults to 1 when nothing is stored, while the companion's showArData starts at 0 until
        // setShowAr posts a value.
        return SharedPreferencesTools.getCommonDataInt("show_ar_pref", 1)
    }

    fun getWatermarkBitmap(): Bitmap? {
        return watermarkBitmap
    }

    /**
     * Set in onSuccess: true only when the config has an update value that converts to 1.
     */
    public var updateFlag = false

    /**
     * Created on the first config carrying detail CSS or JS and reused for later ones.
     */
    private var detailCssJsModel: NewsDetailCssAndJsModel? = null

    @SuppressLint("CheckResult")
    private fun loadWatermark(urlStr: String) {
        Observable.just(urlStr).subscribeOn(Schedulers.io()).subscribe {
            if (it != null && !TextUtils.isEmpty(it)) {
                try {
                    val inputs = URL(it).openStream()
                    inputs.use { stream -> watermarkBitmap = BitmapFactory.decodeStream(stream) }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    override fun onSuccess(t: AppConfigBean, isFromCache: Boolean) {
        if (t.data != null) {
            // Both sides use the same Moshi adapter, so an identical config, such as a cached one
            // followed by the same network one, skips everything below, including listener
            // notification, AppConfigFinishEvent and all preference writes.
            val newJson =
                MoshiUtils.getMoshi().adapter(AppConfigData::class.java).toJson(t.data) ?: ""
            if (newJson != configJson) {
                updateCounter.value += 1
                // appConfigData is assigned before listeners and the finish event run, so code
                // they trigger reads the new config.
                appConfigData = t.data
                notifyResultToListeners(t, t.data, isFromCache)

                RxBus.getInstance().post(AppConfigFinishEvent())
            // Detail assets are cached only when CSS or JS is non-empty; otherwise earlier cached
            // assets are left untouched.
            if (appConfigData?.detail != null && (!TextUtils.isEmpty(appConfigData!!.detail!!.contentCss)
                    || !TextUtils.isEmpty(appConfigData!!.detail!!.contentJs))
            ) {
                if (detailCssJsModel == null) {
                    detailCssJsModel = NewsDetailCssAndJsModel()
                }
                detailCssJsModel!!.cacheNewsDetailAssets(
                    appConfigData!!.detail!!.contentCss, appConfigData!!.detail!!.contentJs)
            }
            // Only for sIsXinhunan: a null refreshBg or uidComemt leaves its stored value
            // unchanged, while uuidToken is always overwritten, with "" when absent.
            if (BaseApplication.sIsXinhunan) {
                if (t.data!!.refreshBg != null) {
                    var refreshBgBeans = ""
                    val data = t.data!!.refreshBg
                    refreshBgBeans =
                        MoshiUtils.getMoshi().adapter(List::class.java).toJson(data) ?: ""
                    if (!TextUtils.isEmpty(refreshBgBeans)) {
                        SharedPreferencesTools.setRefreshText(
                            BaseApplication.INSTANCE, refreshBgBeans
                        )
                    } else {
                        SharedPreferencesTools.setRefreshText(
                            BaseApplication.INSTANCE, ""
                        )
                    }
                }

                if (!TextUtils.isEmpty(t.data!!.uuidToken)) {
                    SharedPreferencesTools.setUuidToken(
                        BaseApplication.INSTANCE, t.data!!.uuidToken
                    )
                } else {
                    SharedPreferencesTools.setUuidToken(
                        BaseApplication.INSTANCE, ""
                    )
                }

                if (t.data!!.uidComemt != null) {
                    val json = t.data!!.uidComemt

                    val uidVipBeans =
                        MoshiUtils.getMoshi().adapter(List::class.java).toJson(json)?:""
                    if (!TextUtils.isEmpty(uidVipBeans)) {
                        SharedPreferencesTools.setVVip(
                            BaseApplication.INSTANCE, uidVipBeans
                        )
                    } else {
                        SharedPreferencesTools.setVVip(
                            BaseApplication.INSTANCE, ""
                        )
                    }
                }

                if (t.data!!.shortVideo != null) {
                    // Negative or missing limits are ignored and keep the previously stored
                    // values; zero is accepted.
                    if (t.data!!.shortVideo!!.recordMaxDuration != null
                        && t.data!!.shortVideo!!.recordMaxDuration!! >= 0
                    ) {
                        SharedPreferencesTools.setRecordMaxDuration(
                            t.data!!.shortVideo!!.recordMaxDuration!!
                        )
                    }
                    if (t.data!!.shortVideo!!.videoMaxSize != null
                        && t.data!!.shortVideo!!.videoMaxSize!! >= 0
                    ) {
                        SharedPreferencesTools.setRecordFileMaxSize(
                            t.data!!.shortVideo!!.videoMaxSize!!
                        )
                    }
                }

                // A missing showAr falls back to 1, matching the default in getShowAr.
                setShowAr(t.data!!.showAr?:1)
            }
            // orgId falls back to 0 when the config has none.
            BaseApplication.orgId = appConfigData!!.orgId ?: 0
            updateFlag = appConfigData?.update != null && appConfigData!!.update!!.toInt() == 1

            // newsTopBg is serialized with Moshi, parsed back into NewsTopBg through GsonUtils for
            // ThemeManager, and the same JSON is stored; a missing value clears the preference,
            // the theme and newsTopBgState together.
            if (t.data!!.newsTopBg != null) {
                val json = MoshiUtils.getMoshi().adapter(MoshiNewsTopBg::class.java).toJson(t.data!!.newsTopBg) ?: ""
                ThemeManager.getInstance()
                    .setNewsTopBg(GsonUtils.fromLocalJson(json, NewsTopBg::class.java))
                SharedPreferencesTools.setNewsTopbg(
                    BaseApplication.INSTANCE, MoshiUtils.getMoshi().adapter(MoshiNewsTopBg::class.java).toJson(t.data!!.newsTopBg) ?: ""
                )
                newsTopBgState.value = t.data!!.newsTopBg?.bg ?: ""
            } else {
                SharedPreferencesTools.setNewsTopbg(BaseApplication.INSTANCE, "")
                ThemeManager.getInstance().setNewsTopBg(null)
                newsTopBgState.value = ""
            }

            // A null list and an empty list both store "", so readers see no allowed schemes in
            // either case.
            if (t.data!!.allowScheme != null) {
                if (t.data!!.allowScheme!!.size > 0) {
                    SharedPreferencesTools.setAllowScheme(
                        MoshiUtils.getMoshi().adapter(List::class.java).toJson(t.data!!.allowScheme) ?: ""
                    )
                } else {
                    SharedPreferencesTools.setAllowScheme("")
                }
            } else {
                SharedPreferencesTools.setAllowScheme("")
            }

            if (t.data!!.allowSchemeToast != null) {
                if (t.data!!.allowSchemeToast!!.size > 0) {
                    SharedPreferencesTools.setAllowSchemeToast(
                        MoshiUtils.getMoshi().adapter(List::class.java).toJson(t.data!!.allowSchemeToast) ?: ""
                    )
                } else {
                    SharedPreferencesTools.setAllowSchemeToast("")
                }
            } else {
                SharedPreferencesTools.setAllowSchemeToast("")
            }

            // The watermark is fetched again on each applied change that has a non-empty URL;
            // without one the previous bitmap is kept.
            if (appConfigData?.shortVideo != null
                    && !TextUtils.isEmpty(appConfigData!!.shortVideo!!.shortVideoWatermark)) {
                loadWatermark(appConfigData!!.shortVideo!!.shortVideoWatermark!!)
            }

            if (appConfigData?.huodong != null) {
                SharedPreferencesTools.setHuodong(
                    BaseApplication.INSTANCE, MoshiUtils.getMoshi().adapter(MoshiHuodong::class.java).toJson(appConfigData!!.huodong) ?: ""
                )

                // The event is posted after the huodong JSON is stored, so subscribers can read it
                // from preferences.
                RxBus.getInstance().post(HuodongEvent())
            }

            // Updated last, so configJson holds the config whose side effects above have all been
            // applied.
            configJson =
                MoshiUtils.getMoshi().adapter(AppConfigData::class.java).toJson(t.data!!) ?: ""
        }
        }

    }

    fun setShowAr(isShow: Int) {
        SharedPreferencesTools.setCommonDataInt(
            "show_ar_pref", isShow
        )
        showArData.postValue(isShow)
    }

    override suspend fun loadData() {
        // Common parameters plus platform, version code and SDK level; ph is added only for a
        // nonzero stored skin, e.g. skin 2 gives ph "2".
        val map = ApixhncloudApi.getCommonParams()
        map["os"] = "0"
        map["phone"] = "android"
        map["version"] = Tools.getVersionCode().toString() + ""
        map["osvr"] = Build.VERSION.SDK_INT.toString() + ""
        val skinPh: Int = SharedPreferencesTools.getCommonDataInt(
            "skin_pref_key", 0
        )
        if (skinPh != 0) {
            map["ph"] = skinPh.toString() + ""
        }
        // This backend is called through Rx and its response is handled by BaseObserver with this
        // model; returning here means the refresh-background selection below is not done on this
        // path.
        if (!BaseApplication.sIsXinhunan) {
            ApixhncloudApi
                .getService(XhnCloudNewsListApiInterface::class.java)
                .getAppConfig(map)
                .subscribe(
                    BaseObserver(
                        null, this
                    )
                )
            return
        }

        val xhnRmtNewsListApiInterface = VocRmtApi.getService(
            XhnRmtNewsListApiInterface::class.java)
        // A suspend call returning a NetworkResponse: each failure kind goes to loadFail with a
        // message, and success runs onSuccess directly with isFromCache false.
        val result = xhnRmtNewsListApiInterface.getAppConfig(map)

        when (result) {
            is NetworkResponse.ApiError -> loadFail(result.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(result.error?.message)
            is NetworkResponse.Success -> onSuccess(result.body, false)
            is NetworkResponse.UnknownError -> loadFail(result.error?.message)
        }

        // The index is read but not incremented, unlike onGoForeground, so this reuses the last
        // chosen position; with 3 images and index 5 it picks 5 % 3 = 2. It also runs after
        // failures, using whatever appConfigData holds.
        var index =
            SharedPreferencesTools.getCommonDataInt(refreshIndexPrefKey, 0)
        if (appConfigData?.refreshBgImage != null && appConfigData?.refreshBgImage!!.isNotEmpty()) {
            refreshBgState.value =
                appConfigData!!.refreshBgImage!![index % appConfigData!!.refreshBgImage!!.size].imageUrl
                    ?: ""
        } else {
            refreshBgState.value =""
        }

    }

    override fun onError(e: ResponseThrowable) {
        e.printStackTrace()
        Log.e(logTag, "ExceptionMessage:" + e.message)
        // Failure posts the same AppConfigFinishEvent as a successful change, so code waiting for
        // the config can continue either way.
        RxBus.getInstance().post(AppConfigFinishEvent())
    }
}
