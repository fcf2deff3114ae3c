/*
 * Fetches a focus-account list and turns it into item view models for a list screen. loadData
 * picks one of two endpoints by type and adds the page number only when paging is on. On success
 * it calls onSuccess, which maps the bean through toViewModels and passes both the bean and the
 * list to the listeners. Failures of any kind go to loadFail with a message.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus.selectfocus

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

class XinHuNanHaoFocusListModel(
    iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val needPage: Boolean = false,
    private val type: String = "0"
) :
    MvvmBaseModel<XinHuNanHaoFocusListBean, List<BaseViewModel>>(
        needPage,
        null,
        null,
        listener = iBaseModelListener
    ) {
    /**
     * Listeners receive the raw bean and the converted list. The list is empty when the bean holds
     * no entries.
     */
    override fun onSuccess(t: XinHuNanHaoFocusListBean, isFromCache: Boolean) {

        val focusList = ArrayList<BaseViewModel>()
        t?.let {
            focusList.addAll(toViewModels(it))
        }
        notifyResultToListeners(t, focusList, isFromCache)
    }

    /**
     * Example: type "0" with paging on page 1 calls getFocusList(appId, "1"), while type "2"
     * without paging calls getFocusAccountList(appId, "").
     */
    override suspend fun loadData() {
        // type为"0"时走关注列表接口，其余类型走另一接口
        when (val response = if ("0" == type) {
            VocRmtApi.getService(XinHuNanHaoApiInterface::class.java)
                .getFocusList(BaseApplication.sAppId, if (needPage) page.toString() else "")
        } else {
            VocRmtApi.getService(XinHuNanHaoApiInterface::class.java)
                .getFocusAccountList(BaseApplication.sAppId, if (needPage) page.toString() else "")
        })
        {
            is NetworkResponse.ApiError -> {
                // The message is the error body's string form, or null when there is no body.
                loadFail(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {
                loadFail(response.error?.message)
            }
            is NetworkResponse.Success -> {
                // The data came straight from the network, so it is marked as not from cache.
                onSuccess(response.body, false)
            }
            is NetworkResponse.UnknownError -> {
                loadFail(response.error?.message)
            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        // A null message becomes an empty string.
        loadFail(e?.message ?: "")
    }
    /**
     * Builds one recommend-item view model per entry, in source order. A null or empty list
     * returns an empty list.
     */
    private fun toViewModels(t: XinHuNanHaoFocusListBean) : MutableList<BaseViewModel> {
        var focusList = mutableListOf<BaseViewModel>()
        if (t.data?.list.isNullOrEmpty()) {
            return focusList
        }
        t.data?.list?.forEach {
            val focusModel = XinHuNanHaoRecommendItemViewModel().apply {
                account_id = it.accountId
                describe = it.describe
                account_name = it.accountName
                avatar = it.avatar
                // text and count are observable holders, so they are set through value. A missing
                // text defaults to "0".
                text.value = it.text ?: "0"
                count.value = it.count
            }
            focusList.add(focusModel)
        }
        return focusList
    }
}
