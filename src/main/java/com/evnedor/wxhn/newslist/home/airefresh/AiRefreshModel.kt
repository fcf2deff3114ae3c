/*
 * Loads pages of a recommended news feed for one class id and turns them into list view models.
 * loadData sends the device id, page number, city code, class id and previously read ids, then
 * passes the NetworkResponse to onSuccess or loadFail. onSuccess converts news items, appends
 * leader items, stores this page's ids for the next request and notifies listeners. mHasReachedEnd
 * is set after a network page and blanks later pages that end with the end type; refresh clears it
 * before reloading.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.common.livedata.ChangeCityColumnLiveData
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.evnedor.wxhn.newslist.home.utils.AiRefreshReadDidUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import kotlinx.coroutines.CoroutineScope

/**
 * The cache key ai_refresh_<classId> is passed to MvvmBaseModel, and isVideoRecommend is passed to
 * every AiRefreshReadDidUtil call.
 */
class AiRefreshModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String,
    val isVideoRecommend: Boolean = false,
    private val viewModelScope: CoroutineScope
) : MvvmBaseModel<AiRefreshBean, List<BaseViewModel>>(
    true,
    "ai_refresh_$mClassId",
    null,
    listener = iBaseModelListener,
    modelCoroutineScope = viewModelScope
) {
    /**
     * Becomes true once a network page ends with an ENDID item and has an empty leader list; only
     * refresh resets it.
     */
    private var mHasReachedEnd = false

    // Value of the last news item that marks the end of the recommendation feed
    private val ENDID = "98";

    protected override suspend fun loadData() {
        val city = ChangeCityColumnLiveData.getCityCode();
        // Page 1 sends the ids from getReadDidsForNetwork, while later pages send the ids that
        // setLastPageDids stored from the previous page.
        var readDids = if (page == 1) AiRefreshReadDidUtil.getReadDidsForNetwork(isVideoRecommend) else AiRefreshReadDidUtil.getLastPageDids(isVideoRecommend);
        val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java).getRobotRecommend(Tools.getDeviceId(),
            page.toString(),
            city,
            mClassId,
            readDids
        )
        // Every outcome except Success ends in loadFail with whatever message is available, which
        // may be null.
        when (response) {
            is NetworkResponse.ApiError -> loadFail(response.body?.toString())
            is NetworkResponse.NetworkError -> loadFail(response.error?.message)
            is NetworkResponse.Success -> onSuccess(response.body, false)
            is NetworkResponse.UnknownError -> loadFail(response.error?.message)
        }
    }

    override fun refresh() {
        mHasReachedEnd = false
        super.refresh()
    }

    override fun onSuccess(t: AiRefreshBean, isFromCache: Boolean) {
        // A first page that comes from the network clears the stored read ids, but a cached first
        // page leaves them in place.
        if (page == 1 && !isFromCache) {
            AiRefreshReadDidUtil.clearReadDids(isVideoRecommend)
        }
        t.data?.news?.takeIf {
            it.isNotEmpty()
        }?.let { news ->
            if (mHasReachedEnd && ENDID.equals(news.get(news.size - 1).type, true)) {
                notifyResultToListeners(t, mutableListOf(), isFromCache)
                return
            }

            val splicedModelList = mutableListOf<BaseViewModel>()
            news.forEach { newsData: XhnRmtNewsItem ->
                XhnRmtNewsListConverterUtil.createNewsModel(
                    newsData,
                    mClassId,
                    true
                )?.let {
                    // Only items that createNewsModel accepts get a router and join the list;
                    // items for which it returns null are dropped.
                    val routerUrl = XhnRmtNewsListConverterUtil.getRouter(newsData)
                    it.router = routerUrl
                    splicedModelList.add(it)
                }
            }
            // Leader items are appended after all news items.
            t.data?.leader?.let {
                val leaders: List<BaseViewModel>? =
                    XhnRmtNewsListConverterUtil.convertLeaders(it)

                leaders?.takeIf {
                    it.isNotEmpty()
                }?.let {
                    splicedModelList.addAll(it)
                }
            }

            if (!isFromCache) {
                // The ids are stored from the finished list, leaders included, so the next page's
                // loadData sends them.
                AiRefreshReadDidUtil.setLastPageDids(splicedModelList,isVideoRecommend)
            }

            notifyResultToListeners(t, splicedModelList, isFromCache)
            if (!isFromCache) {
                // This is set after listeners are notified. For example, a last news type of "98"
                // with an empty leader list gives true, but a null leader gives false.
                mHasReachedEnd = ENDID.equals(news.get(news.size - 1).type, true)
                        && (t.data?.leader?.isEmpty() ?: false);

            }
        } ?: run {
            // When data is missing or news is empty, listeners are still notified, with an empty
            // list.
            notifyResultToListeners(
                t,
                mutableListOf(),
                isFromCache
            );
        }
    }

    override fun onError(e: ResponseThrowable) {
        loadFail(e.message)
    }
}
