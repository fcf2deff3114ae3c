/*
 * Reacts to the outcome of a share through the share SDK's listener callbacks. Every outcome shows
 * a toast, and cancel, failure and success each post a ShareResultEvent on RxBus with codes 2, -1
 * and 1. On success it first tries to award points through the companion's takeActionForPoints,
 * then posts the event. When the URL is non-empty and BaseApplication.sIsXinhunan is set, it also
 * reports the URL to the server in a coroutine. Points are guarded by a boolean in shared
 * preferences, keyed per user, URL and platform, so one share earns points only once.
 */
package com.elrotor.xhn.social_sdk_library

import android.text.TextUtils
import android.util.Log

import cn.com.elrotor.composebase.foreground.ForegroundManager
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.AppPointsInfo
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig.PointsApiUtil
import cn.com.elrotor.mobile.common.rxbusevent.ShareResultEvent
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.umeng.socialize.UMShareListener
import com.umeng.socialize.bean.SHARE_MEDIA
import com.elrotor.xhn.social_sdk_library.api.XhnRmtApiInterface

import io.reactivex.Single
import io.reactivex.SingleObserver
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * mUrl is the shared link; it is part of the points record key and is the value reported to the
 * server.
 */
class ShareCallback(private val mUrl: String) : UMShareListener {

    override fun onCancel(share_media: SHARE_MEDIA) {
        MyToast.show("取消分享")
        // Subscribers tell outcomes apart only by this code: 2 means cancelled.
        RxBus.getInstance().post(
            ShareResultEvent(
                2
            )
        )
    }

    override fun onError(share_media: SHARE_MEDIA, throwable: Throwable) {
        MyToast.show("分享失败")
        RxBus.getInstance().post(
            ShareResultEvent(
                -1
            )
        )
    }

    override fun onResult(share_media: SHARE_MEDIA) {
        MyToast.show("分享成功")
        Log.i(SHARE_POINTS_TAG, "1、onResult " + share_media.getName() + mUrl)
        // Called before the result event is posted, but the points work itself is deferred to the
        // main thread by a timer, so it finishes after this method returns.
        takeActionForPoints(share_media, mUrl)
        RxBus.getInstance().post(
            ShareResultEvent(
                1
            )
        )

        //上报分享的url
        if (!TextUtils.isEmpty(mUrl) && BaseApplication.sIsXinhunan) {
            // The report runs on GlobalScope, so it is not tied to any screen and continues after
            // the share UI is gone; a null response skips the when, and every response variant is
            // only logged.
            GlobalScope.launch {
                VocRmtApi.getService(XhnRmtApiInterface::class.java)
                    .setShareNum(BaseApplication.sAppId, mUrl)?.let {
                        when (it) {
                            is NetworkResponse.ApiError -> {
                                Log.e("ShareCallback", "${it.body}")
                            }
                            is NetworkResponse.NetworkError -> {
                                Log.e("ShareCallback", "${it.error}")
                            }
                            is NetworkResponse.Success -> {
                                Log.e("ShareCallback", it.body.toString())
                            }
                            is NetworkResponse.UnknownError -> {
                                Log.e("ShareCallback", "${it.error}")
                            }
                        }
                    }

            }
        }
    }

    override fun onStart(share_media: SHARE_MEDIA) {
        // Unlike the other toasts, this one is shown against the current foreground activity.
        MyToast.show(ForegroundManager.getInstance().currentActivity, "分享中...", 0)
    }

    companion object {
        private const val SHARE_POINTS_TAG = "share_points"

        /**
         * Awards points for share task "5" at most once per key of user mobile, URL and platform
         * name, for example mobile m, URL u and platform name p give the key "m_u_p". Four
         * conditions must all hold: points are enabled, the task has a rule, the user is logged
         * in, and the key is not yet set.
         */
        fun takeActionForPoints(share_media: SHARE_MEDIA, requestUrl: String) {
            val taskId = "5"
            val share =  SharedPreferencesTools.getUserInfo("mobile") + "_" + requestUrl + "_" + share_media.getName()
            Log.i(SHARE_POINTS_TAG, "2、takeActionForPoints $share")
            /*-------------分享增加积分------------*/
            if (AppInfoManager.isPointsEnabled()) {
                val taskList = AppPointsInfo.getInstance()!!
                //任务分享增加积分列表中含有分享任务，且分享信息未记录
                if (taskList.hasRule(taskId) && SharedPreferencesTools.isLogin() && !SharedPreferencesTools.getCommonDataBoolean(share, false)) {
                    Log.i(SHARE_POINTS_TAG, "3、takeActionForPoints $share")
                    //完成增加积分动作的记录，防止多次加分
                    Single.timer(0L, TimeUnit.SECONDS)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(object : SingleObserver<Long> {
                                override fun onSubscribe(d: Disposable) {}
                                override fun onSuccess(t: Long) {
                                    Log.i(SHARE_POINTS_TAG, "4、takeActionForPoints $share")
                                    // The flag is written before requestPoints is called, so a
                                    // repeat share with the same key does not request points
                                    // again.
                                    SharedPreferencesTools.setCommonDataBoolean(share, true)
                                    PointsApiUtil.requestPoints(taskId)
                                }

                                override fun onError(e: Throwable) {
                                    // The error is only logged and the flag stays unset, so the
                                    // same share can try again later.
                                    Log.i(SHARE_POINTS_TAG, "5、takeActionForPoints " + e.cause + ":" + e.message)
                                }
                            })
                }
            }
        }
    }
}
