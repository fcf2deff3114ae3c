/*
 * Loads one page of the user's own posts from the live API. The page is chosen by pageNumber from
 * the base model. BaseObserver passes the reply to onSuccess or onError. onSuccess copies the
 * page's entries into a list and notifies listeners, and onError reports the failure through
 * loadFail.
 */
package cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.XhnCloudLiveApi
import cn.com.elrotor.mobile.xhnmedia.R
import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListBean
import cn.com.elrotor.mobile.xhnmedia.live.api.LiveApiInterface

/**
 * 我的爆料 model
 */
class BenBaoLiaoListModel(private val listener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<BenBaoLiaoListBean, List<BaseViewModel>>(true, "", null, listener = listener) {
    override fun onSuccess(t: BenBaoLiaoListBean, isFromCache: Boolean) {
        val list = mutableListOf<BaseViewModel>()
        // A null or empty page still produces a notification, with an empty list, so listeners
        // always receive a result.
        if (t.data.list.data != null && t.data.list.data.size > 0) {
            // The entries are added as they are, so each element already is a BaseViewModel.
            list.addAll(t.data.list.data)
        }
        // The raw bean travels with the converted list, and isFromCache is passed on unchanged.
        notifyResultToListeners(t, list, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        // Only the throwable's message reaches loadFail.
        loadFail(e.message)
    }

    override suspend fun loadData()  {
        val params = HashMap<String, String>()
        params["appid"] = BaseApplication.INSTANCE!!.resources.getString(R.string.appid)
        // For example, when pageNumber is 2 the request sends page "2".
        params["page"] = pageNumber.toString()
        params["show_type"] = "2"

        // The model serves as both arguments of BaseObserver, so replies come back to this model's
        // onSuccess and onError.
        XhnCloudLiveApi.getService(LiveApiInterface::class.java).getMyBspList(params)
            .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }
}
