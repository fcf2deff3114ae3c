/*
 * Loads pages of a topic list for the class id mClassId and hands them to a listener as view
 * models. loadData calls getTopicList with the app id, mClassId and the page number, and passes a
 * Success body to onSuccess. onSuccess records the timestamp on the first page, saves the topic
 * info, converts each item with its router set and forwards the list.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

/*
 融媒体专题list
* */
class FastZhuantiForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String
) :MvvmBaseModel<XhnRmtNewsListBean?, List<BaseViewModel>>(
    true,
    null,
    null,
    listener = iBaseModelListener
) {
    /**
     * Set from the first page's data timestamp; if result or data is null, it becomes the text
     * "null".
     */
    private var lastTimestamp = ""
    override fun onSuccess(
        result: XhnRmtNewsListBean?,
        isFromCache: Boolean
    ) {
        if (isFirstPage()) {
            lastTimestamp = result?.data?.timestamp.toString()
        }
        // Topic info is saved only when data is present, under mClassId on every page, not just
        // the first.
        result?.data?.let { XhnRmtNewsListConverterUtil.saveTopicInfo(it.topicInfo, mClassId) }
        var newsList = arrayListOf<BaseViewModel>()
        result?.data?.list?.forEach {
            // mClassId is passed along with each item, and items for which createNewsModel returns
            // null are dropped.
            var itemVM = XhnRmtNewsListConverterUtil.createNewsModel(it, mClassId) ?: return@forEach
            itemVM.router = XhnRmtNewsListConverterUtil.getRouter(it)
            newsList.add(itemVM)
        }
        // A null result is forwarded as is, together with an empty list.
        notifyResultToListeners(result, newsList, isFromCache)
    }

    override suspend fun loadData() {
        // Only Success reaches onSuccess, always with isFromCache false. Every other response
        // type is shown as an error.
        when (val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getTopicList(
                BaseApplication.sAppId,
                mClassId,
                page.toString()
            )) {
            is NetworkResponse.Success -> {
                onSuccess(response.body as XhnRmtNewsListBean, false)
            }
            is NetworkResponse.ApiError -> {

                // An API error shows the string form of the error body, while the other failures
                // show the exception message.
                showError(response.body?.toString())
            }
            is NetworkResponse.NetworkError -> {

                showError(response.error?.message)
            }
            is NetworkResponse.UnknownError -> {

                showError(response.error?.message)
            }
        }
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
