/*
 * Fetches the region list from the `getAreas` endpoint and hands it to the listener as an
 * `ArrayList<CityEntity>`. `loadData` subscribes a `BaseObserver` built from this model, so
 * results come back through `onSuccess` or `onError`.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.region

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRegionBean

@SuppressLint("CheckResult")
class RegionListModel(private val iBaseModelListener:IBaseModelListener<ArrayList<CityEntity>>):MvvmBaseModel<XiangWenRegionBean,ArrayList<CityEntity>>(false,"xiangwen_region_list_model",null,listener=iBaseModelListener) {
    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java).getAreas()
                .subscribe(BaseObserver(this,this))
    }

    override fun onSuccess(t: XiangWenRegionBean, isFromCache: Boolean) {
        val regionList = ArrayList<CityEntity>()
        // Empty data still yields an empty list, and the listeners are still notified.
        if (t.data.isNotEmpty()) {
            regionList.addAll(t.data)
        }
        notifyResultToListeners(t,regionList,isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        // Failures are passed only as their message to `showError`, and no list is delivered.
        showError(e.message)
    }
}
