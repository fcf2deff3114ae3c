/*
 * Fetches one page of a media account's news list, filtered by article type, and reports the
 * account's media record to its listener. loadData sends appid, page, account_id and Arttype, and
 * subscribes a BaseObserver that sends the reply back to this object. onSuccess passes on only
 * data.media, not the returned articles. Errors go to loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.benke.personal

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.XhnCloudLiveApi
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKePersonalBean
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface

class BenKePersonalModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val accountId: String,
    private val type: Int
) :
    MvvmBaseModel<BenKePersonalBean, List<BaseViewModel>>(
        true,
        "",
        null,
        listener = iBaseModelListener
    ) {

    override suspend fun loadData() {
        val params: MutableMap<String, String> = HashMap()
        params["appid"] = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
        params["page"] = pageNumber.toString()
        params["account_id"] = accountId
        // The type is sent as a decimal string; for example, type 3 is sent as "3".
        params["Arttype"] = "" + type
        XhnCloudLiveApi.getService(LiveApiInterface::class.java).getNewsList(params).subscribe(
            BaseObserver(this, this as MvvmNetworkObserver<Any?>)
        )
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    override fun onSuccess(
        returnT: BenKePersonalBean,
        isFromCache: Boolean
    ) {
        val viewModelList = mutableListOf<BaseViewModel>()
        // When media is null the listener gets an empty list, and BenKePersonalActivity then
        // leaves its header unbound.
        if(returnT.data.media!=null){
            viewModelList.add(returnT.data.media)
        }
        notifyResultToListeners(returnT, viewModelList, isFromCache)

    }
}
