/*
 * Builds the home screen's list of view models from the index response and requests pages with a
 * page number and a time cursor. loadData clears the cursor for a first-page request and sends the
 * stored cursor with the saved oauth token. onSuccess builds the header sections only for the
 * first page and records that response's lastTime as the cursor, which later pages then send
 * unchanged.
 */
package cn.com.elrotor.mobile.xiangwen.home

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhn.TsApi
import cn.com.elrotor.mobile.xiangwen.api.XiangWenApiInterface
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean
import cn.com.elrotor.mobile.xiangwen.home.views.banner.XiangwenBannerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.broadcastview.BroadcastViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.GridViewPagerViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.gridviewpager.gridview.GridViewPagerItemViewModel
import cn.com.elrotor.mobile.xiangwen.home.views.summaryview.SummaryViewModel

class XiangWenHomeModel(
    private val listener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XiangWenHomeBean, List<BaseViewModel>>(true, "xiangwen_home_model", null, listener = listener) {

    /**
     * Holds lastTime from the latest first-page response; it is null until one arrives and is
     * cleared again on every first-page load.
     */
    private var cursor: String? = null

    override fun onSuccess(t: XiangWenHomeBean, isFromCache: Boolean) {
        // For any page after the first nothing is added, so an empty list is reported.
        val items = arrayListOf<BaseViewModel>()
        // Sections are appended in a fixed order: the summary always, then the grid, notice and
        // banner only when their data is non-null.
        if (isFirstPage()) {
            // 概览
            val summaryViewModel = SummaryViewModel().apply {
                totalNumber = t.data.complaintTotalNumber.toString()
            }
            items.add(summaryViewModel)
            // 宫格
            t.data.functions?.let { functions ->
                val gridViewPagerViewModel = GridViewPagerViewModel()
                // One grid item is made per function, in the response's order.
                functions.forEach {
                    val item = GridViewPagerItemViewModel().apply {
                        icon = it.functionIcon
                        url = it.functionUrl
                        name = it.functionName
                        badge.set(it.functionBadge)
                        id = it.functionId.toInt()
                    }
                    gridViewPagerViewModel.itemViewModels.add(item)
                }
                items.add(gridViewPagerViewModel)
            }

            // 公告
            t.data.notice?.let {
                val broadcastViewModel = BroadcastViewModel().apply {
                    icon = it.icon
                }
                // All notice entries go into one BroadcastViewModel that carries the notice's
                // icon.
                it.noticeItems.forEach {
                    val broadcast = BroadcastViewModel.Broadcast().apply {
                        content = it.content
                        name = it.name
                        type = it.type
                        id = it.id
                        url = it.url
                    }
                    broadcastViewModel.broadcasts.add(broadcast)
                }
                items.add(broadcastViewModel)
            }

            // 轮播图
            t.data.banner?.let {
                val bannerViewModel = XiangwenBannerViewModel().apply {
                    pic = it.pic
                    url = it.url
                }
                items.add(bannerViewModel)
            }
        }


        if (isFirstPage()) {
            t.data?.let {
                // This is set even when isFromCache is true, so a cached first page also supplies
                // the cursor for the next page request.
                cursor = it.lastTime
            }
        }
        notifyResultToListeners(t, items, isFromCache)
    }

    override suspend fun loadData() {
        if (isFirstPage()) {
            // Cleared before the request so that a refresh does not send the cursor from an
            // earlier first page.
            cursor = null
        }
        // The token is read on every load, so a change in the stored user info applies to the next
        // request.
        val oauthToken = SharedPreferencesTools.getUserInfo("oauth_token")
        val observable = TsApi.createService(XiangWenApiInterface::class.java)
            .getIndexList(page.toString(), cursor, oauthToken)
        observable.subscribe(BaseObserver(this, this))
    }

    override fun onError(e: ResponseThrowable) {
        // Only the error's message is passed on to loadFail.
        loadFail(e.message)
    }
}
