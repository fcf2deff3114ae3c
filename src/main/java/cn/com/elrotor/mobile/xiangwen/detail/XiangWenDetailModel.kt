/*
 * Wraps three network requests for one news item: checking follow status, counting comments, and
 * following. Each builds a service with TsApi and passes the id, the type and the stored
 * oauth_token. Each forwards onSuccess, onFailure and onFinish to the caller's
 * BaseCallbackInterface. Failures wrap the returned BaseBean in the same bean type as success, so
 * callers handle a single type. An empty id or type sends no request and triggers no callback, not
 * even onFinish.
 */
package cn.com.elrotor.mobile.xiangwen.detail

import android.annotation.SuppressLint
import android.text.TextUtils

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.model.BaseModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observer.NetworkObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean

/**
 * Suppresses the unused-result lint because each subscribe call's return value is dropped.
 */
@SuppressLint("CheckResult")
class XiangWenDetailModel : BaseModel() {

    /**
     * Reads the current follow state through addCheckFavorite without changing it.
     */
    fun fetchFollowStatus(
        id: String,
        type: String,
        callbackInterface: BaseCallbackInterface<XiangWenFollowBean>,
    ) {
        // The same guard appears in all three methods: with an empty id or type the caller hears
        // nothing back.
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            TsApi.createService(XiangWenApiInterface::class.java)
                .addCheckFavorite(id, type, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<XiangWenFollowBean>(this) {
                    override fun onSuccess(value: XiangWenFollowBean) {
                        callbackInterface.onSuccess(value)
                    }

                    override fun onFailure(error: BaseBean) {
                        // Wraps the error in a XiangWenFollowBean so the caller can read its
                        // message as on success.
                        callbackInterface.onFailure(XiangWenFollowBean(error))
                    }

                    override fun onFinish() {
                        callbackInterface.onFinish()
                    }
                })
        }
    }

    /**
     * Fetches the comment count through getCommentCount. The activity reads the count as a string
     * in the bean's data field.
     */
    fun fetchCommentCount(
        id: String,
        type: String,
        callbackInterface: BaseCallbackInterface<XiangWenCommentNumBean>,
    ) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            TsApi.createService(XiangWenApiInterface::class.java)
                .getCommentCount(id, type, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<XiangWenCommentNumBean>(this) {
                    override fun onSuccess(value: XiangWenCommentNumBean) {
                        callbackInterface.onSuccess(value)
                    }

                    override fun onFailure(error: BaseBean) {
                        callbackInterface.onFailure(XiangWenCommentNumBean(error))
                    }

                    override fun onFinish() {
                        callbackInterface.onFinish()
                    }
                })
        }

    }

    /**
     * Sends the follow request through addFavorite. The activity takes the returned data as the
     * new follow status for the icon.
     */
    fun followNews(
        id: String,
        type: String,
        callbackInterface: BaseCallbackInterface<XiangWenFollowBean>,
    ) {
        if (!TextUtils.isEmpty(id) && !TextUtils.isEmpty(type)) {
            TsApi.createService(XiangWenApiInterface::class.java)
                .addFavorite(id, type, SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(object : NetworkObserver<XiangWenFollowBean>(this) {
                    override fun onSuccess(value: XiangWenFollowBean) {
                        callbackInterface.onSuccess(value)
                    }

                    override fun onFailure(error: BaseBean) {
                        // The error is wrapped so the activity can toast its message.
                        callbackInterface.onFailure(XiangWenFollowBean(error))
                    }

                    override fun onFinish() {
                        callbackInterface.onFinish()
                    }
                })
        }
    }
}
