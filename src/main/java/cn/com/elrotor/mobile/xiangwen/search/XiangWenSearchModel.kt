/*
 * Searches 湘问 questions by keyword through xw/question/search, page by page, and turns each
 * complaint in an answer into a row view model. Automatic loading is off, so no request goes out
 * until search sets the keyword and calls refresh.
 */
package cn.com.elrotor.mobile.xiangwen.search

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.utils.CommonViewModelConvertUtils

/**
 * The 湘问 questions that hold a keyword (xw/question/search), page by page; nothing loads before
 * the first search.
 */
class XiangWenSearchModel(listener: IBaseModelListener<List<BaseViewModel>>) :
        MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, null, null, listener = listener,
                isAutoLoadCacheAndLoad = false) {
    private var keyword = ""

    /** Searches the keyword from its first page. */
    fun search(key: String) {
        // Set before refresh so the request that follows sends the new keyword.
        keyword = key
        refresh()
    }

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        val temp = mutableListOf<BaseViewModel>()
        // A missing data or complaints list yields an empty page rather than an error.
        t.data?.complaints?.forEach { complaint ->
            temp.add(CommonViewModelConvertUtils.convertToViewModel(complaint))
        }
        notifyResultToListeners(t, temp, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }

    /**
     * Sends the keyword with the current page number as text.
     */
    override suspend fun loadData() {
        TsApi.createService(XiangWenApiInterface::class.java)
                .searchQuestions(keyword, page.toString())
                .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }
}
