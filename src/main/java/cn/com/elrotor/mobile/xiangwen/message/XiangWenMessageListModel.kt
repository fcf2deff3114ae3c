/*
 * Requests the message tag types for the current user and hands them to the listener as a list of
 * view models. loadData starts the request, a successful response lands in onSuccess and a failure
 * in onError, which only shows the error message.
 */
package cn.com.elrotor.mobile.xiangwen.message

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean

class XiangWenMessageListModel(private val listener: IBaseModelListener<List<BaseViewModel>>): MvvmBaseModel<XiangWenMessageBean, List<BaseViewModel>>(false, "xiangwen_my_message_model", null, listener = listener) {
    /**
     * Data items are added without conversion, so they must already be BaseViewModel subtypes; the
     * raw bean is passed to the listeners along with the list.
     */
    override fun onSuccess(xiangWenMessageBeans: XiangWenMessageBean, isFromCache: Boolean) {
        val result = mutableListOf<BaseViewModel>()
        result.addAll(xiangWenMessageBeans.data)
        notifyResultToListeners(xiangWenMessageBeans, result, isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        TuiGuangApi.createService(XiangWenApiInterface::class.java)
            .getMessageTagTypes("v2","9","3",SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this,this))
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
