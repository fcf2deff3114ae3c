/*
 * Loads one page of the current user's complaints and turns each complaint into a list view model
 * for the listener. loadData sends the page number kept by the base model along with the stored
 * oauth_token, and the response is handled in onSuccess or, on failure, in onError, which shows
 * the message.
 */
package cn.com.elrotor.mobile.xiangwen.mycomplaint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

open class MyComplaintModel(private val listener: IBaseModelListener<List<BaseViewModel>>) :
MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, null, null, listener = listener) {

    override fun onSuccess(xiangWenHomeBean: XiangWenHomeBean, isFromCache: Boolean) {
        val result = mutableListOf<BaseViewModel>()
        // If data or its complaints list is null, the result stays empty and is still sent to the
        // listeners.
        xiangWenHomeBean.data?.complaints?.forEach {
            result.add(CommonViewModelConvertUtils.convertToViewModel(it))
        }

        notifyResultToListeners(xiangWenHomeBean, result, isFromCache)
    }

    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
            .getMyQuestions(page.toString(), null, SharedPreferencesTools.getUserInfo("oauth_token"))
            .subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
