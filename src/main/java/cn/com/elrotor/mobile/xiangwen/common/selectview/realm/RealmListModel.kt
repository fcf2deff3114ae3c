/*
 * Loads the realms for a category from the XiangWen API and delivers them as an ArrayList to the
 * listener given at construction. setCategoryId stores the id that loadData later passes to
 * getRealms, so it must be called before loading. Success copies the bean's data into a new list
 * for notifyResultToListeners, and failure hands its message to loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.common.selectview.realm

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRealmBean

/**
 * Unlike CityListModel, it passes isAutoLoadCacheAndLoad = false to the base model.
 */
@SuppressLint("CheckResult")
public class RealmListModel(private val iBaseModelListener: IBaseModelListener<ArrayList<RealmEntity>>) : MvvmBaseModel<XiangWenRealmBean, ArrayList<RealmEntity>>(false, "xiangwen_realm_list_model", null, listener = iBaseModelListener, isAutoLoadCacheAndLoad = false) {

    /**
     * Read when loadData runs, not when set, and a null id is passed through to getRealms
     * unchanged.
     */
    private var categoryId: String? = null

    override fun onSuccess(t: XiangWenRealmBean, isFromCache: Boolean) {
        val dataModel = ArrayList<RealmEntity>()
        if (t.data.size > 0) {
            dataModel.addAll(t.data)
        }
        notifyResultToListeners(t, dataModel, isFromCache)
    }

    fun setCategoryId(cid: String?) {
        categoryId = cid
    }

    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
            .getRealms(categoryId)
            .subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
