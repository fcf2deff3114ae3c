/*
 * Fetches one page of items from the cloud live API and hands them to the model listener as a list
 * of BaseViewModel. The common cloud parameters are extended with the current page number and an
 * arttype of "3" before calling getBspList. On success the inner data list of BenVideoLivingBean
 * is copied as-is into a new list. On error the message goes to loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.live.ui.home.benshipin

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.network.xhncloud.XhnCloudLiveApi
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface
import cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin.BenVideoLivingBean

class BenVideoLiveHomeModel @JvmOverloads constructor(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, private var moduleType : String? = null) : MvvmBaseModel<BenVideoLivingBean, List<BaseViewModel>>(true, "", null, listener = iBaseModelListener) {

    override fun onSuccess(t: BenVideoLivingBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>()
        // A null outer or inner data field, or an empty list, still notifies listeners, just with
        // an empty list.
        if (t.data?.data?.isNotEmpty() == true) {
            list.addAll(t.data.data)
        }
        notifyResultToListeners(t, list, isFromCache)

    }

    override suspend fun loadData() {
        var infoMap = ApixhncloudApi.getParams()
        // pageNumber comes from MvvmBaseModel and is sent as text, so refresh and next-page
        // requests differ only by this value.
        infoMap["page"] = pageNumber.toString()
        infoMap["arttype"] = "3"

        XhnCloudLiveApi.createService(LiveApiInterface::class.java)
            .getBspList(infoMap)
            .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))

    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
