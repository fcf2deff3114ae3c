/*
 * Loads the follow feed one page at a time. On the first page it fetches the followed accounts,
 * wraps them in a head view model and joins their ids. If there are none, it emits only the head
 * and stops. Otherwise it requests the media news of those ids for the current page, and onSuccess
 * puts any pending head first and then the converted articles. Later pages reuse the ids read with
 * the first page.
 */
package cn.com.elrotor.mobile.xhnnews.xinhunanhao.focus

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao.XinHuNanHaoApiInterface
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.evnedor.wxhn.newslist.home.views.xinhunanhao.recommend.XinHuNanHaoRecommendItemViewModel

/**
 * The 关注 tab's feed: on the first page a [XinHuNanHaoFocusViewModel] holding the accounts the
 * user follows (empty: the tab shows the picker), then pages of those accounts' articles.
 */
class XinHuNanHaoFocusPageModel(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) :
    MvvmBaseModel<XhnRmtNewsListBean, List<BaseViewModel>>(true, null, null, listener = iBaseModelListener) {

    /** The followed accounts' ids, comma-joined, read with the first page. */
    private var accountIds = ""

    /**
     * The head is built in loadData and waits here until onSuccess adds it to the list.
     */
    private var head: XinHuNanHaoFocusViewModel? = null

    override fun onSuccess(t: XhnRmtNewsListBean, isFromCache: Boolean) {
        val list = ArrayList<BaseViewModel>()
        // The head is added and cleared, so only the first page's result starts with it.
        head?.let { list.add(it) }
        head = null
        t.data?.newsItems?.forEach {
            // Items that createNewsModel turns into null are skipped; the others get the router
            // derived from their item.
            val vm = XhnRmtNewsListConverterUtil.createNewsModel(it, "")
            vm?.router = XhnRmtNewsListConverterUtil.getRouter(it)
            vm?.let { list.add(vm) }
        }
        notifyResultToListeners(t, list, isFromCache)
    }

    override suspend fun loadData() {
        if (isFirstPage()) {
            val follows = VocRmtApi.getService(XinHuNanHaoApiInterface::class.java)
                .getFocusAccountList(BaseApplication.sAppId, "")
            // A failed follow request ends the load through loadFail, and no news request is made.
            if (follows !is NetworkResponse.Success) {
                loadFail(follows.toString())
                return
            }
            head = XinHuNanHaoFocusViewModel().apply {
                follows.body.data?.list?.forEach {
                    recommendList.add(XinHuNanHaoRecommendItemViewModel().apply {
                        account_id = it.accountId
                        account_name = it.accountName
                        avatar = it.avatar
                        describe = it.describe
                    })
                }
            }
            // For example, accounts a1 and a2 give "a1,a2". A single account with a null id gives
            // "", which counts as nothing followed, while two null ids give ",".
            accountIds = head!!.recommendList.joinToString(",") { it.account_id ?: "" }
            if (accountIds.isEmpty()) {
                // Nothing followed: only the head, so the tab offers the picker.
                notifyResultToListeners(null, listOf(head!!), false)
                // The head has already been delivered, so it is cleared to keep a later onSuccess
                // from adding it again.
                head = null
                return
            }
        }
        // Each response kind is mapped: success goes to onSuccess, an API error reports its body
        // and the other errors report their messages.
        when (val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
            .getMediaNewsList(BaseApplication.sAppId, accountIds, page.toString(), "-1")) {
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
