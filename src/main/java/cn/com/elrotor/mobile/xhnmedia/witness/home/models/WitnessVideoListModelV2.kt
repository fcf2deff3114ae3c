/*
 * Loads one category of witness videos page by page for a listener, and keeps the raw items of the
 * pages it receives. loadData sends the category, page and sort order to one of two backends.
 * BaseObserver routes the reply to onSuccess or onError. onSuccess updates the kept list and
 * forwards view models to the listener. changeFilter swaps the category and order, then restarts
 * from the first page through refresh.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.home.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.Witness
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnmedia.witness.api.WitnessApiInterface
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean
import cn.com.elrotor.mobile.xhnmedia.witness.home.WitnessHomePresenter
import cn.com.elrotor.mobile.xhnmedia.witness.utils.WitnessUtil

/**
 * The cache key is built once from the constructor's classId, so classId "5" gives
 * "witness_video_classid_+5_page_0_pref", and changeFilter does not alter it.
 */
class WitnessVideoListModelV2(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, classId: String) :
    MvvmBaseModel<WitnessVideoListBean, List<BaseViewModel>>(
    isPaging = true,
    cachePreferenceKey = "witness_video_classid_+${classId}_page_0_pref",
    null,
    listener = iBaseModelListener
) {
    private var classId = "0"
    private var order = WitnessHomePresenter.DEFAULT_ORDER
    var lastId = ""
    /**
     * Emptied only when a first page arrives, so it holds the items of every page received since
     * the last first-page result.
     */
    val witnesses = ArrayList<Witness>()

    init {
        this.classId = classId
    }

    override fun onSuccess(data: WitnessVideoListBean, isFromCache: Boolean) {
        if (isFirstPage()) {
            lastId = data.data.lastId ?: ""
            witnesses.clear()
        }
        if (data.data?.list?.isNotEmpty() == true) {
            witnesses.addAll(data.data.list)
        }
        notifyResultToListeners(data, WitnessUtil.toViewModels(data), isFromCache)
    }

    /**
     * 筛选条件变化
     */
    fun changeFilter(classId: String, order: String) {
        this.classId = classId
        this.order = order
        refresh()
    }

    override suspend fun loadData() {
        val params = ApixhncloudApi.getCommonParams()
        params["classid"] = classId
        params["page"] = "${page}"
        params["order"] = order
        // The flag picks which service and endpoint receive the same parameter map.
        val disposable = if (BaseApplication.sIsXinhunan) {
            XhnRmtApi.createService(WitnessApiInterface::class.java).getVideoListV4(params)
        } else {
            ApixhncloudApi.createService(WitnessApiInterface::class.java).getVideoList(params)
        }

        disposable.subscribe(BaseObserver(this, this))


    }

    override fun onError(error: ResponseThrowable) {
        loadFail(error.message)
    }
}
