/*
 * Fetches the city type list once, without paging, and passes a cache preference key to the base
 * model. Each successful bean's `data` entries are copied into a list of view models and sent to
 * listeners along with the cache flag. Errors are reported through `showError` with the
 * throwable's message.
 */
package cn.com.elrotor.mobile.xiangwen.complaint.city

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean

/**
 *@描述: 市级列表model
 */
class XiangWenCityTypeModel constructor(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XiangWenCityTypeBean, List<BaseViewModel>>(
    isPaging = false,
    cachePreferenceKey = "xiangwen_city_type_model",
    apkPredefinedData = null,
    listener = iBaseModelListener
) {
    private val modelListener = iBaseModelListener
    override fun onSuccess(t: XiangWenCityTypeBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>()
        // Entries of `t.data` are added as `BaseViewModel`s into a fresh list for the listeners.
        list.addAll(t.data)
        notifyResultToListeners(t, list, isFromCache)
    }

    override suspend fun loadData() {
        // The observer receives this model for both of its arguments, so results return to
        // `onSuccess` or `onError`.
        TsApi.createService(XiangWenApiInterface::class.java).getCityTypes()
            .subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
