/*
 * Loads the complaint list from getSpecialList page by page and turns each complaint into a view
 * model. It uses the same cursor scheme as the home model: the cursor is cleared before a
 * first-page request, set from the first page's lastTime, and sent unchanged with every later
 * page.
 */
package cn.com.elrotor.mobile.xiangwen.home.jingxuan

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

class XiangWenHomeJingXuanModel(
    private val listener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, "xiangwen_home_model_jingxuan", null, listener = listener) {

    private var cursor: String? = null
    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        val items = arrayListOf<BaseViewModel>()
        // Every page, including the first, contributes one converted view model per complaint, in
        // response order.
        t.data.complaints.forEach {
            items.add(CommonViewModelConvertUtils.convertToViewModel(it))
        }
        if (isFirstPage()) {
            // Only the first page's lastTime is kept; later responses leave the cursor alone.
            t.data?.let {
                cursor = it.lastTime
            }
        }
        notifyResultToListeners(t, items, isFromCache)
    }


    override suspend fun loadData() {
        if (isFirstPage()) {
            cursor = null
        }
        val oauthToken = SharedPreferencesTools.getUserInfo("oauth_token")
        val observable = TsApi.createService(XiangWenApiInterface::class.java)
            .getSpecialList(page.toString(), cursor, oauthToken)
        // The oauth token is read fresh for each request, as in the home model.
        observable.subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
