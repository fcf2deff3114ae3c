/*
 * Pages through consumer complaints filtered by industry, region and reply state, and turns each
 * one into a view model. The industry is fixed by the constructor. setReply and setRegionId change
 * their filter and call refresh, so the next load uses the new value. loadData sends all three
 * filters with the page and token. onSuccess converts the complaints, and onError reports through
 * loadFail.
 */
package cn.com.elrotor.mobile.xiangwen.consumerprotection.fragment

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

class CustomerProtectionViewPagerFragmentModel(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>, hangye: String?) : MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {
    /**
     * This field is private and has no setter, so the industry filter keeps its constructor value.
     * A null value goes to the request unchanged.
     */
    private var industry: String? = hangye
    private var regionId: String? = null
    private var reply: String? = null

    /**
     * Each setter refreshes at once. Changing reply and region together therefore starts two
     * reloads, and the first one has only one filter changed.
     */
    fun setReply(isReply: String?) {
        reply = isReply
        refresh()
    }

    fun setRegionId(regionId: String?) {
        this.regionId = regionId
        refresh()
    }

    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
                .listConsumeQuestions(industry, page.toString(),regionId, reply, SharedPreferencesTools.getUserInfo("oauth_token")).subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        val viewModels: MutableList<BaseViewModel> =  mutableListOf();
        // Complaints keep their server order. A null data or complaints list gives an empty list,
        // which is still reported.
        if (t.data?.complaints != null) {
            t.data?.complaints?.forEach{
                viewModels.add(CommonViewModelConvertUtils.convertToViewModel(it))
            }
        }
        notifyResultToListeners(t, viewModels, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
