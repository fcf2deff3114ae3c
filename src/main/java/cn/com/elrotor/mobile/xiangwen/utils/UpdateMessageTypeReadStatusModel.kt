/*
 * Sends one request that marks a message tag read. updateReadStatus stores the tag and calls
 * refresh, and loadData then sends the tag with the app id and oauth token. Automatic loading is
 * off, so nothing is sent before updateReadStatus.
 */
package cn.com.elrotor.mobile.xiangwen.utils

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xiangwen.api.MessageApiInterface

/**
 * Marks one tag of the signed-in user's messages read on the server (v2 message read, by tag).
 */
class UpdateMessageTypeReadStatusModel(listener: IBaseModelListener<BaseBean>) :
    MvvmBaseModel<BaseBean, BaseBean>(listener = listener, isAutoLoadCacheAndLoad = false) {
    private var type: String? = null

    fun updateReadStatus(type: String?) {
        // Stored first because loadData reads this field; a null tag is sent as null.
        this.type = type
        refresh()
    }

    override suspend fun loadData() {
        TuiGuangApi.createService(MessageApiInterface::class.java)
            .markMessageRead("v2", BaseApplication.sAppId, SharedPreferencesTools.getUserInfo("oauth_token"), "read", "", "", type)
            .subscribe(BaseObserver(this, this))
    }

    override fun onSuccess(t: BaseBean, isFromCache: Boolean) {
        // The answer serves as both raw data and result, since there is nothing to convert.
        notifyResultToListeners(t, t, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
