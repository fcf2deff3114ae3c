/*
 * Loads one account's personal page data from the network and hands the inner data to the
 * listener. `loadData` starts a coroutine that calls `getPersonalPage` with the app id and account
 * id. It then maps each `NetworkResponse` case: success goes to `onSuccess`, and the three failure
 * cases go to `loadFail` with a message.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.personalpage

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageData
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class XHNHPersonalPageModel(private val iBaseModelListener: IBaseModelListener<XinHuNanHaoPersonalPageData>,private val account_id:String? = "") :
    MvvmBaseModel<XinHuNanHaoPersonalPageBean, XinHuNanHaoPersonalPageData>(true, null, null, listener = iBaseModelListener) {


    /**
     * The cache flag is ignored. The listener gets the inner data.
     */
    public override fun onSuccess(data: XinHuNanHaoPersonalPageBean, isFromCache: Boolean) {
        // This model is passed as the source, so the listener can tell which model finished.
        iBaseModelListener.onLoadFinish(this,data.data)
    }

    override suspend fun loadData() {
        // `loadData` returns as soon as the coroutine is launched. Results arrive later through
        // `onSuccess` or `loadFail`.
        GlobalScope.launch {
            val newsListResult = async{
                // `sAppId` must be set before loading, or `!!` throws inside the coroutine.
                VocRmtApi.getService(XinHuNanHaoApiInterface::class.java).getPersonalPage(BaseApplication.sAppId!!,account_id)
            }
            when(val result = newsListResult.await()){
                is NetworkResponse.Success -> onSuccess(result.body,false)
                is NetworkResponse.ApiError->{
                    // For an API error, the body's string form becomes the message, or null when
                    // there is no body.
                    loadFail(result.body?.toString())
                }
                is NetworkResponse.NetworkError -> {
                    // Network and unknown errors both forward the throwable's message, which may
                    // be null.
                    loadFail(result.error?.message)
                }
                is NetworkResponse.UnknownError -> {
                    loadFail(result.error?.message)
                }
            }

        }
    }

    override fun onError(e: ResponseThrowable) {
        // A null message becomes an empty string before reaching `loadFail`.
        loadFail(e?.message ?: "")
    }
}
