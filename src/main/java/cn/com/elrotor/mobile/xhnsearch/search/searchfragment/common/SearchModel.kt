/*
 * Runs a search for the current keyword and merges up to three sources into one list of view
 * models for the listener: a news search request, a second request for services, activities and
 * recommendations, and a local match against subscribed channels cached in the database. Setting
 * keyword starts a new load, and any load still running is cancelled first. The second request and
 * the channel match run only when searchType is empty and the page is the first one. The final
 * order is recommendations, the service group, activities, the channel group, leaders, the news
 * label and then the news items.
 */
package cn.com.elrotor.mobile.xhnsearch.search.searchfragment.common

import android.text.Html
import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_base
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list_xhn
import cn.com.elrotor.mobile.common.router.search.SearchKeywordUtil
import cn.com.elrotor.mobile.network.xhn.CgiApi
import cn.com.elrotor.mobile.xhnsearch.api.XhnRmtSearchApiInterface
import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnRmtSearchBean
import cn.com.elrotor.mobile.xhnsearch.search.SearchActivityV2
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.activityview.ActivityViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.SearchResultChannelViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.channelview.channelitemview.ChannelItemViewViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.labelview.LabelViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.leaderview.LeaderViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.recommendview.RecommendViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.SearchResultServiceViewModel
import cn.com.elrotor.mobile.xhnsearch.search.searchfragment.views.serviceview.serviceitemview.ServiceItemViewViewModel
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil
import com.github.promeg.pinyinhelper.Pinyin
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

/**
 * An empty searchType means a combined search that adds the service, activity, recommendation and
 * channel sections on the first page; any other value restricts the request to that type and
 * returns news and leaders only.
 */
class SearchModel(listener: IBaseModelListener<List<BaseViewModel>>, private val searchType: String) :
    MvvmBaseModel<XhnRmtSearchBean, List<BaseViewModel>>(true, null, null, listener = listener, isAutoLoadCacheAndLoad = false) {
    var keyword:String? = null
        set(value) {
            // Every assignment calls refresh(), including one that sets the same value again, so
            // each assignment triggers a reload.
            field = value
            refresh()
        }
    /**
     * The init block fills this list by casting it to ArrayList, so the initializer must keep
     * producing an ArrayList.
     */
    var channelItems: List<ChannelItemViewViewModel> = ArrayList()
    /**
     * Holds the coroutine of the latest load, so the next loadData can cancel it before its
     * results reach the listener.
     */
    private var searchJob: Job? = null
    /**
     * Returns null when no channel matches, so the caller adds no empty channel group.
     */
    private fun searchChannels(keyword: String): SearchResultChannelViewModel? {
        val resultChannelItemModel = mutableListOf<ChannelItemViewViewModel>()
        channelItems.forEach {
            // The keyword is uppercased only for the pinyin comparison, so typing "ab" matches a
            // pinyin string containing "AB". The name match stays case-sensitive.
            if (it.pingyin.contains(keyword.uppercase())
                || it.channelName.contains(keyword)
            ) {
                // The matched items are shared with later searches, so each match overwrites the
                // keyword left by the previous search.
                it.keyword = keyword
                resultChannelItemModel.add(it)
            }
        }
        if (resultChannelItemModel.size > 0) {
            var resultChannelModel = SearchResultChannelViewModel()
            resultChannelModel.title = "频道"
            resultChannelModel.items.addAll(resultChannelItemModel)
            return resultChannelModel
        }
        return null
    }

    /**
     * Runs a synchronous database query while the model is being built. The sIsXinhunan flag
     * chooses which subscription table supplies the channels.
     */
    init {
        val cacheChannels = mutableListOf<Dingyue_list_base>()
        if (BaseApplication.sIsXinhunan) {
            val dingyueDao =
                NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list_xhn::class.java)
            cacheChannels.addAll(dingyueDao.queryForAll())
        } else {
            val dingyueDao =
                NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Dingyue_list::class.java)
            cacheChannels.addAll(dingyueDao.queryForAll())
        }
        for (i in cacheChannels.indices) {
            val model = ChannelItemViewViewModel()
            model.channelId = cacheChannels[i].classid.toString()
            model.channelName = cacheChannels[i].title
            val chars = cacheChannels[i].title.toCharArray()
            for (char in chars) {
                // The pinyin of each character is appended with no separator, so a keyword can
                // match across syllable boundaries.
                model.pingyin = model.pingyin + Pinyin.toPinyin(char)
            }
            model.let {
                (channelItems as ArrayList).add(it)
            }

        }
    }

    override suspend fun loadData() {
        // Cancelling first keeps a slow earlier search from delivering stale results after a newer
        // keyword.
        searchJob?.cancel()
        searchJob = GlobalScope.launch {
            // Both requests start at once with async, so their network time overlaps rather than
            // adding up.
            val searchDeferred = async {
                val params = CgiApi.getParams()
                params["action"] = "get_news_search"
                params["word"] = keyword
                params["page"] = page.toString()
                // The preference defaults to true, which sends "1" when the user has never changed
                // the filter.
                params["search_title"] =
                    if (SharedPreferencesTools.getCommonDataBoolean(SearchActivityV2.FILTER_PREF_KEY, true)) "1" else "0"
                params["search_type"] = searchType
                val xhnRmtSearchApiInterface =
                    VocRmtApi.createService(XhnRmtSearchApiInterface::class.java)
                xhnRmtSearchApiInterface.search(params)
            }
            val searchServiceBack = async {
                if (TextUtils.isEmpty(searchType) && this@SearchModel.isFirstPage()) {
                    val xhnRmtSearchApiInterface =
                        VocRmtApi.createService(XhnRmtSearchApiInterface::class.java)
                    xhnRmtSearchApiInterface.multiSearch(
                        keyword,
                        System.currentTimeMillis().toString()
                    )
                } else {
                    // A placeholder non-success response makes the await below add nothing, so the
                    // code that follows needs no extra branch for typed or later pages.
                    NetworkResponse.ApiError(Any(), 0)
                }
            }
            val resultList = mutableListOf<BaseViewModel>()
           // Service results are awaited and added first, which places them at the head of the
           // list.
           val serviceResponse = searchServiceBack.await()
            if (serviceResponse is NetworkResponse.Success) {
                resultList.addAll(buildServiceItems((serviceResponse as NetworkResponse.Success<ServiceActivityZhuantiBean>).body))
            }

            if (TextUtils.isEmpty(searchType) && this@SearchModel.isFirstPage()) {
                if (!TextUtils.isEmpty(keyword)) {
                    // The non-null assertion holds because the line above has just checked that
                    // keyword is non-empty.
                    searchChannels(keyword!!)?.let {
                        resultList.add(it)
                    }
                }
            }
            // News is awaited last. Its failure does not discard the sections already collected.
            val searchResponse = searchDeferred.await()
            when (searchResponse) {
                is NetworkResponse.Success -> {
                    resultList.addAll(buildNewsItems(searchResponse.body))
                    notifyResultToListeners(
                        null,
                        resultList,
                        false
                    )

                }
                is NetworkResponse.UnknownError -> {
                    // An error is shown only when no section produced anything. Otherwise the
                    // partial list is delivered as a success.
                    if (resultList.isEmpty()) {
                        showError(searchResponse.error?.message)
                    } else {
                        notifyResultToListeners(
                            null,
                            resultList,
                            false
                        )

                    }
                }
                is NetworkResponse.ApiError -> {
                    if (resultList.isEmpty()) {
                        showError(searchResponse?.body?.toString())
                    } else {
                        notifyResultToListeners(
                            null,
                            resultList,
                            false
                        )

                    }
                }
                is NetworkResponse.NetworkError -> {
                    if (resultList.isEmpty()) {
                        showError(searchResponse.error?.message)
                    } else {
                        notifyResultToListeners(
                            null,
                            resultList,
                            false
                        )

                    }
                }
            }
        }
    }

    private fun buildNewsItems(bean: XhnRmtSearchBean): MutableList<BaseViewModel> {
        val resultItems = arrayListOf<BaseViewModel>()
        val resultData = bean.data
        resultData?.news?.data?.forEach { newsItemData ->
            val originTitle = newsItemData.title
            // The bean's title is replaced with highlight markup for display. The untouched title
            // is kept in originTitle for the router.
            newsItemData.title = SearchKeywordUtil.highlight(keyword,newsItemData.title)
            val newsConverterModel =
                XhnRmtNewsListConverterUtil.createNewsModel(
                    newsItemData,
                    ""
                )
            // If getRouter returns null, the model's router is set to null and no title is
            // applied.
            newsConverterModel?.router =
                XhnRmtNewsListConverterUtil.getRouter(newsItemData)?.apply {
                    title = originTitle
                }
            newsConverterModel?.let {
                resultItems.add(it)

            }
        }
        // The news label goes in only on the combined first page and only when at least one news
        // model was built.
        if (TextUtils.isEmpty(searchType) && resultItems.size > 0 && this@SearchModel.isFirstPage()) {
            val labelViewModel = LabelViewModel("新闻")
            bean.data?.news?.data?.let {
                if (it.isNotEmpty()) {
                    val titleTag = it[0].titleTag
                    // Only the first news item's tag prefix decides whether the label shows a tag.
                    if (!TextUtils.isEmpty(
                            titleTag?.prefix
                        )
                    ) {
                        labelViewModel.hasTag = true
                    }
                }
            }
            // Index 0 places the label above the news items. The leaders inserted below then go in
            // front of the label.
            resultItems.add(0, labelViewModel)
        }

        //领导
        bean.data?.leader?.let {
            val temp: MutableList<BaseViewModel> = mutableListOf()
            for (item in it) {
                val leaderViewModel = LeaderViewModel()
                // The keyword is highlighted and then run through Html.fromHtml, so the markup is
                // appended as styled text rather than as raw tags.
                leaderViewModel.title.append(Html.fromHtml(SearchKeywordUtil.highlight(keyword,item.title)))
                leaderViewModel.imageUrl = item.pic
                leaderViewModel.tagLabel = item.titleTag?.prefix
                leaderViewModel.tagTitle = item.titleTag?.suffix
                leaderViewModel.tagSubtitle = item.subtitle
                leaderViewModel.leader.title = item.title
                leaderViewModel.leader.id = item.newsId.toString()
                leaderViewModel.leader.absContent = item.subtitle
                leaderViewModel.leader.classID = item.classId
                leaderViewModel.leader.did = Integer.valueOf(item.newsId)
                leaderViewModel.leader.picUrl = item.pic
                leaderViewModel.leader.keyWords = keyword
                leaderViewModel.leader.leaderId = item.newsId

                temp.add(leaderViewModel)
            }
            // Leaders are inserted at index 0 as one block, so they keep their order and precede
            // the label and the news.
            resultItems.addAll(0,temp)
        }
        return resultItems
    }

    /**
     * A null bean, or missing sections, gives an empty list, which loadData adds without effect.
     */
    private fun buildServiceItems(t:ServiceActivityZhuantiBean?): MutableList<BaseViewModel> {
        val resultItems = arrayListOf<BaseViewModel>()

        // 服务
        t?.data?.entrance?.let {
            // The service group is created only when there is at least one entrance, so no empty
            // group with only a title appears.
            if(it.isNotEmpty()) {
                SearchResultServiceViewModel().let {serviceGroupViewModel ->
                    serviceGroupViewModel.title = "服务"
                    it.forEach {
                        ServiceItemViewViewModel().apply {
                            name = it.name
                            keyword = this@SearchModel.keyword
                            icon = it.icon
                            url = it.url
                            serviceGroupViewModel.items.add(this)
                        }
                    }
                    resultItems.add(serviceGroupViewModel)
                }
            }
        }
        // 活动
        t?.data?.square?.data?.let { activityList ->
            if (activityList.any { it.state == null }) return@let
            activityList.forEach { datum ->
                ActivityViewModel("活动").apply {
                    // indexOf finds the first equal element, so only an activity equal to the
                    // list's first entry is marked as first.
                    isFirst = activityList.indexOf(datum) == 0
                    name = datum.name
                    pic = datum.pic
                    // Both times are inserted exactly as received, with no formatting.
                    time = "活动时间：${datum.startTime}-${datum.endTime}"
                    // Every activity must carry a state; a list with a null state is skipped
                    // above.
                    state = datum.state!!
                    id = datum.id.toString()
                    url = datum.url
                    resultItems.add(this)
                }

            }

        }
        // 猜你想看
        t?.data?.recommend?.let {
            if (it.isNotEmpty()) {
                val recommendViewModel: MutableList<BaseViewModel> = mutableListOf()
                it.forEach {
                    recommendViewModel.add(RecommendViewModel().also {recizer->
                        recizer.recommend = it
                        // Inside these lambdas, `this` is the SearchModel, so each recommendation
                        // carries the model's current keyword.
                        recizer.keyword = this.keyword

                    })
                }
                // Inserting at 0 puts the recommendations ahead of the service group and the
                // activities added above.
                resultItems.addAll(0, recommendViewModel)
            }
        }
        return resultItems
    }

    /**
     * Results reach the listeners directly from loadData through notifyResultToListeners, not
     * through this callback.
     */
    override fun onSuccess(t: XhnRmtSearchBean, isFromCache: Boolean) {

    }

    override fun onError(e: ResponseThrowable) {
        // Passes only the throwable's message to showError, which may be null.
        showError(e.message)
    }
}
