/*
 * Fetches a video list for the local channel and builds a growing list of BenHot24ItemViewModel
 * entries, each with a list item view model attached. Every returned item is converted through
 * JSON into a NewsListBean.NewsItem, so that News_list.parseNewsList and NewsListConverterUtil can
 * build the view models that are then stored back on the original items. The items field holds
 * entries across pages and is cleared only when the first page arrives.
 */
package cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin

import android.annotation.SuppressLint

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.bean.BenHot24Bean
import cn.com.elrotor.mobile.xhnnews.Hot24News.benshipin.viewModle.BenHot24ItemViewModel
import cn.com.elrotor.mobile.xhnnews.api.BenShiPinApiInterface

import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

/**
 *@描述 本市频道加载网络数据
 */
class BenHot24Model constructor(
    private val iBaseModelListener: IBaseModelListener<List<BenHot24ItemViewModel?>>
) : MvvmBaseModel<BenHot24Bean, List<BenHot24ItemViewModel?>>(
    true, null, null, listener = iBaseModelListener
) {

    /**
     * Listeners receive this same list object, so later pages keep adding to the list they already
     * hold.
     */
    var items: MutableList<BenHot24ItemViewModel?> = mutableListOf()

    override fun onSuccess(t: BenHot24Bean, isFromCache: Boolean) {
        // Clearing here keeps a refresh from repeating entries. Without it, reloading page one
        // would append the same videos again.
        if (isFirstPage()) {
            items.clear()
        }
        t.data?.let {
            if (it.size > 0) {
                //转换数据成为NewsItem
                val sItems = mutableListOf<NewsListBean.NewsItem>()
                for (i in it.indices) {
                    //1. 转换成json字符串。
                    val sI = it[i]
                    // Serialising to JSON and parsing it back as NewsItem copies the fields whose
                    // JSON names match. Fields with no match stay at the NewsItem defaults.
                    val json = GsonUtils.toJson(sI)
                    val newsItem = GsonUtils.fromLocalJson(json, NewsListBean.NewsItem::class.java)
                    sItems.add(newsItem)
                }

                var pair = News_list.parseNewsList(sItems)

                // 为每条数据生成对应的列表ItemViewModel
                val baseViewModels = NewsListConverterUtil.convertNewsList(pair)
                // Assumes convertNewsList returns exactly one view model per input, in the
                // same order. A shorter result would throw here.
                for (i in it.indices) {
                    // Index i ties each video to the view model built from its own converted copy.
                    it[i].baseViewModel = baseViewModels[i]
                }

                items.addAll(it)
            }
        }
        // The full list built so far is reported, not just this page. An empty or null data block
        // reports the list unchanged, or empty if this is the first page.
        notifyResultToListeners(t, items, isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        val params = ApixhncloudApi.getParams()
        val observable =
            ApixhncloudApi.createService(BenShiPinApiInterface::class.java)
                .getVideoList(params)
        observable.subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        // Errors go to showError with only the message, while the other list models call loadFail.
        showError(e.message)
    }
}
