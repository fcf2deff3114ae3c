/*
 * Fetches one of two paged lists for the current user and passes them to the listener as view
 * models. The constructor's type decides the endpoint: 0 requests getMyGovComments, and any other
 * value requests getMyMessages. Both send the page number and the stored oauth token, with no
 * cursor.
 */
package cn.com.elrotor.mobile.xiangwen.interact

import android.annotation.SuppressLint
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean

class XiangWenInteractModel(
    private val listener: IBaseModelListener<List<BaseViewModel>>,
    val type: Int
) : MvvmBaseModel<XiangWenInteractBean, List<BaseViewModel>>(true, "xiangwen_interact_model", null, listener = listener) {

    override fun onSuccess(t: XiangWenInteractBean, isFromCache: Boolean) {
        val items = arrayListOf<BaseViewModel>()
        t.data?.let {
            // The bean's list entries are added as they are, so they must already be BaseViewModel
            // instances; null data yields an empty list.
            items.addAll(it.list)
        }
        notifyResultToListeners(t, items, isFromCache)
    }

    /**
     * The Disposable returned by subscribe is not kept, and this annotation silences the lint
     * warning about that.
     */
    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        if (type == 0) {
            TsApi.createService(XiangWenApiInterface::class.java)
                .getMyGovComments(page.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(BaseObserver(this, this))
        } else {
            TsApi.createService(XiangWenApiInterface::class.java)
                .getMyMessages(page.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(BaseObserver(this, this))
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }


}
