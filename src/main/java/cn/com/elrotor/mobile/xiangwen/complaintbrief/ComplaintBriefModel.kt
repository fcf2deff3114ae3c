/*
 * Fetches one page of complaint actions over the network and turns each one into a list-row view
 * model for the listener. loadData starts the request with the current page and the stored token,
 * and the model passes itself as the observer callback. onSuccess copies each action's fields into
 * a row view model and hands the rows, with the raw bean, to notifyResultToListeners. onError
 * passes the error message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.complaintbrief

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean
import cn.com.elrotor.mobile.xiangwen.complaintbrief.itemview.ComplaintBriefRecyclerViewItemViewModel

class ComplaintBriefModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>)
    : MvvmBaseModel<ReporterActionBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
                .getNewsLists("5",page.toString(), SharedPreferencesTools.getUserInfo("oauth_token"))
                .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onSuccess(t: ReporterActionBean, isFromCache: Boolean) {
        val viewModels = mutableListOf<BaseViewModel>()
        // If data or actions is null, the list stays empty and is still passed to
        // notifyResultToListeners.
        val actions = t.data?.actions
        if (actions != null) {
            for (item in actions) {
                val builder = ComplaintBriefRecyclerViewItemViewModel()
                builder.title = item.title
                builder.date = item.date
                builder.status = item.status
                builder.type = item.type
                builder.id = item.id
                // Only the first image is used. With three images, images[0] is shown. With a null
                // or empty list, image keeps its default.
                if (item.images != null && item.images.size > 0) {
                    builder.image = item.images.get(0)
                }
                viewModels.add(builder)
            }
        }
        notifyResultToListeners(t, viewModels, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

}
