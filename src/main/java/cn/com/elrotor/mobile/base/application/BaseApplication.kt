package cn.com.elrotor.mobile.base.application

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import androidx.lifecycle.MutableLiveData
import cn.com.elrotor.composebase.ComposeBaseApplication
import cn.com.elrotor.mobile.base.route.RouteTables

/**
 * The application base of the app modules: holds the shared statics and runs the init passes of
 * ComposeBaseApplication, the agreed or the denied one by whether the privacy agreement is agreed.
 */
abstract class BaseApplication : ComposeBaseApplication() {

    override fun onCreate() {
        INSTANCE = this
        application = this
        context = this
        sIsXinhunan = ComposeBaseApplication.sIsXinhunan
        sAppId = getString(com.xiangxue.network.R.string.appid)
        super.onCreate()
        // Routes are used from the first screen on (the privacy agreement's links).
        RouteTables.init(this)
        handleApplicationInitWhetherPrivacyAgreedOrNot()
        if (isPrivacyAgreementAgreed()) {
            handleApplicationInitWithPrivacyAgreed()
        } else {
            handleApplicationInitWithPrivacyDenied(this)
        }
    }

    /**
     * Logs the time since the process started, tagged with where it was called.
     */
    fun pringTime(tag: String) {
        Log.d("pringTime", tag + ":" + (System.currentTimeMillis() - startTime))
    }

    companion object {
        private val startTime = System.currentTimeMillis()

        @JvmField
        var INSTANCE: BaseApplication? = null

        @JvmField
        var application: BaseApplication? = null

        @SuppressLint("StaticFieldLeak")
        @JvmField
        var context: Context? = null

        @JvmField
        var sIsXinhunan = false

        @JvmField
        var sAppId: String = ""

        @JvmField
        var orgId = 0

        @JvmField
        var isShowTts = false

        @JvmField
        var topBarWithoutNewsTabHeight = 0

        /**
         * The reader's text size step, added to the base sizes of news text.
         */
        @JvmField
        val sTextSizeProgress = MutableLiveData(0)
    }
}
