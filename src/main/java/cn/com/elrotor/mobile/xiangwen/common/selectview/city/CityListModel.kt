/*
 * Loads the list of city types from the XiangWen API and delivers it to the single listener
 * supplied at construction. loadData subscribes a BaseObserver, built from this model, to the
 * getCityTypes request. onSuccess turns the response bean into a list for notifyResultToListeners,
 * and onError passes the failure message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.city

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean
import cn.com.elrotor.mobile.xiangwen.complaint.city.view.CityTypeViewModel

@SuppressLint("CheckResult")
public class CityListModel(private val iBaseModelListener: IBaseModelListener<List<CityTypeViewModel>>) : MvvmBaseModel<XiangWenCityTypeBean, List<CityTypeViewModel>>(false, "xiangwen_city_list_model", null, listener = iBaseModelListener) {
    override fun onSuccess(t: XiangWenCityTypeBean, isFromCache: Boolean) {
        val dataModel = ArrayList<CityTypeViewModel>()
        // The size check only skips an empty addAll. Either way, listeners receive a new ArrayList
        // rather than the bean's own data list.
        if (t.data.size > 0) {
            dataModel.addAll(t.data)
        }
        notifyResultToListeners(t, dataModel, isFromCache)
    }

    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
            .getCityTypes()
            .subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
