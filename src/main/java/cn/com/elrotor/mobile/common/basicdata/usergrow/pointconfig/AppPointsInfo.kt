/*
 * Holds the app's points configuration and awards points when outgoing requests match its rules.
 * The single instance registers at construction as a foreground listener and as the request
 * callback of both response interceptors. Coming to the foreground calls refresh; onSuccess stores
 * the response data and picks out rules "1" and "2". onIntercepted checks each intercepted request
 * against the stored rules. pointData is the state that hasRule, getPointsName and onIntercepted
 * all read; subscribers learn of changes through PointsInfoUpdateEvent.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig

import android.text.TextUtils
import android.util.Log
import android.widget.Toast
import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.R
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface
import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfoUpdateEvent
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.network.commoninterceptor.CommonResponseInterceptor
import okhttp3.Request
import java.util.Locale

class AppPointsInfo private constructor() :
    MvvmBaseModel<AppPointsInfoResponseData, AppPointsInfoResponseData>(false, "usergrow_app_points_info_pref_key", null),
    ForegroundManager.Listener,
    ResponseInterceptor.RequestCallback {

    companion object {
        const val TAG = "AppPointsInfo"
        const val RULE_TYPE_ONE = "1"
        const val RULE_TYPE_TWO = "2"
        const val RULE_TYPE_FIVE = "5"

        @Volatile
        private var instance: AppPointsInfo? = null

        @JvmStatic
        fun getInstance(): AppPointsInfo? {
            // Double-checked locking on the volatile field means the private constructor runs at
            // most once, so the registrations in init happen once.
            if (instance == null) {
                synchronized(AppPointsInfo::class.java) {
                    if (instance == null) {
                        instance = AppPointsInfo()
                    }
                }
            }
            return instance
        }
    }

    /**
     * loadData checks the same condition again before sending the request.
     */
    override val isEnabled: Boolean
        get() = AppInfoManager.isEnabled()

    private var pointData: AppPointsInfoResponseData.Data ?= null

    private var firstRule: AppPointsInfoResponseData.PointsRule ?= null
    private var secondRule: AppPointsInfoResponseData.PointsRule ?= null

    init {
        ForegroundManager.getInstance().addListener(this)
        ResponseInterceptor.setRequestCallback(this)
        CommonResponseInterceptor.setRequestCallback(this)
    }

    override fun onGoForeground() {
        refresh()
    }

    override fun onGoBackground() {
    }

    fun getPointsName(): String {
        // Falls back to "积分" when there is no data yet or the data has no points config.
        return if (pointData != null && pointData!!.pointsConfig != null) pointData!!.pointsConfig.pointsName else "积分"
    }

    fun getPointsDisplay(): String {
        // With 10 points on rule "1" and points name "积分" this gives "10积分"; it is empty when no
        // rule with id "1" was stored.
        return firstRule?.let { "${it.points}${getInstance()!!.getPointsName()}" } ?: ""
    }

    fun hasRule(ruleId: String): Boolean {
        pointData?.let {
            if (it.rules != null && it.rules.size > 0) {
                pointData!!.rules.forEach {ruleInfo ->
                    if (ruleInfo != null && ruleInfo.ruleId != null) {
                        // Compares the ruleId's string form, so hasRule("5") matches a rule whose
                        // ruleId prints as 5; it returns false before any data arrives.
                        if (ruleInfo.ruleId.toString() == ruleId) {
                            return true
                        }
                    }
                }
            }
        }
        return false
    }

    override fun onSuccess(t: AppPointsInfoResponseData, isFromCache: Boolean) {
        firstRule=null
        secondRule=null
        if(t.data!=null){
            pointData=t.data
            // The loop reads every rule, so one response can set both firstRule and secondRule.
            // Both are cleared first, including when data is null.
            for(rule in pointData!!.rules.orEmpty()){
                // The match ignores case, and the loop keeps going after a match, so if two rules
                // share id "1" the later one wins.
                if(rule!=null && RULE_TYPE_ONE.equals(rule.ruleId.toString(),true)){
                    firstRule=rule
                    continue
                }else if(rule!=null && RULE_TYPE_TWO.equals(rule.ruleId.toString(),true)){
                    secondRule=rule
                    continue
                }
            }
        }else{
            pointData=null
        }
        // This check runs after the data is stored, whether data was null or not, and
        // PointsInfoUpdateEvent is still posted afterwards.
        if(t.code!=null && t.code==20004){
            // token过期
            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE)
            RxBus.getInstance().post(UpdateInfoEvent(true))
            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show()
            RxBus.getInstance().post(LoginEvent(false))
        }
        RxBus.getInstance().post(PointsInfoUpdateEvent())
    }

    override fun onError(e: ResponseThrowable) {
        e.printStackTrace()
        Log.e(logTag, e.message!!)
        // Once pointData is cleared, hasRule returns false and onIntercepted matches nothing until
        // a later load succeeds.
        pointData = null
        RxBus.getInstance().post(PointsInfoUpdateEvent())
    }

    override fun onIntercepted(request: Request) {
        // 请求地址和请求方式符合积分规则时，请求加积分
        val url = RequestUtil.getRequestParams(request)
        // The string from RequestUtil.getRequestParams is searched for each rule's appUrl as a
        // substring.
        if (!TextUtils.isEmpty(url)) {
            pointData?.let {
                if (it.rules != null && it.rules.size > 0) {
                    for (ruleInfo in pointData!!.rules) {
                        if (ruleInfo != null && ruleInfo.appUrl != null) {
                            val ruleInfobUrl = ruleInfo.appUrl
                            // A plain substring test: an appUrl of "/like" matches any request
                            // string that contains "/like".
                            if (url.contains(ruleInfobUrl)) {
                                //  上述指定接口
                                if (!TextUtils.isEmpty(ruleInfo.appMethod)) {
                                    // The method is checked only when appMethod is set, using a
                                    // lowercase substring test: "GET,POST" becomes "get,post",
                                    // which contains "post", so a POST request matches. A mismatch
                                    // moves on to the next rule.
                                    val ruleInfoa = ruleInfo.appMethod.lowercase(Locale.getDefault())
                                    val urla = request.method.lowercase(Locale.getDefault())
                                    if (!ruleInfoa.contains(urla)) {
                                        continue
                                    }
                                }
                                //  请求类型相同
                                PointsApiUtil.requestPoints(ruleInfo.ruleId.toString())
                                // Returning here awards at most one rule per request, the first
                                // match in list order.
                                return
                            }
                        }
                    }
                }
            }
        }
    }

    override suspend fun loadData() {
        // When disabled, no request is made and no callback fires, so the stored rules stay as
        // they are.
        if (AppInfoManager.isEnabled()) {
            TuiGuangApi.createService(UserGrowApiInterface::class.java).getAppPointsInfo(
                "v2",
                BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
            ).subscribe(BaseObserver(null, this as MvvmNetworkObserver<Any?>))
        }
    }

}
