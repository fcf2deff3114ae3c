/*
 * Loads one page of a news list with a header area and picks one of two endpoints by the
 * isBenShiPin resource flag. The response flows into onSuccess, which parses items, optionally
 * adds pinned and hot items, saves menus and notifies listeners. MvvmBaseModel gets a cache key
 * built from the class id, classIds and from, so each combination is cached separately, and the
 * base class supplies page, isFirstPage and the cache-then-load flow. The lastTime from the first
 * page is sent with later pages as a paging anchor. When BaseApplication.sIsXinhunan is set,
 * loadData returns without making a request.
 */
package com.evnedor.wxhn.newslist.willremove.newslistwithbanner

import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.NewsMenu
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import com.evnedor.wxhn.newslist.R
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

import java.util.ArrayList

/**
 * 带头图的列表页面
 * [classIds] 非空优先使用classIds作为参数,否则使用mClassId作为参数
 */
open class NewsListWithBannerModel(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val classIds: String?,
    private val mClassId: String?,
    private val mFrom: String?,
    private val isAutoLoadCacheAndLoad: Boolean = true
):MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true,PREF_KEY_PREFIX + mClassId + "_classIds:$classIds" + "_from:$mFrom",null,listener = iBaseModelListener,isAutoLoadCacheAndLoad = isAutoLoadCacheAndLoad) {
    /*
    下拉刷新列表所需的时间参数
     */
    private var lastTime = ""

    companion object{
        /**
         * Start of the cache key; for example mClassId "12", classIds null and mFrom "a" give
         * "news90_pref_key_12_classIds:null_from:a".
         */
        private const val PREF_KEY_PREFIX:String = "news90_pref_key_"
    }

    /**
     * Both branches send the same arguments and subscribe a BaseObserver that routes the result
     * back to this model's onSuccess or onError.
     */
    override suspend fun loadData() {
        if (BaseApplication.sIsXinhunan){
            return
        }
        val from: String
        //接口需要一个from参数,优先取订阅栏目中的from
        var ding = if (!TextUtils.isEmpty(mClassId)){
            NewsDBHelper.getDingyueByClassId<Dingyue_list>(mClassId)
        }else{
            null
        }

        // The subscription row's from wins even when mFrom is given; with neither available, an
        // empty string is sent.
        from = when {
            ding != null -> ding.from.toString()
            !TextUtils.isEmpty(mFrom) -> mFrom!!
            else -> ""
        }
        if(BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isBenShiPin)) {
            val observable = ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            // Only one of classIds and mClassId is sent: non-empty classIds goes with a null class
            // id, otherwise null classIds goes with mClassId. lastTime is sent only after the
            // first page and once it has been recorded, so page 1 sends null and page 2 sends the
            // time stored from page 1.
            observable.getBenShiPinNewsList(
                BaseNetworkApi.appId,
                if (TextUtils.isEmpty(classIds)) null else classIds,
                if (TextUtils.isEmpty(classIds)) mClassId else null,
                page.toString(),
                if (TextUtils.isEmpty(lastTime) || isFirstPage())  null else lastTime,
                from)
                .subscribe(BaseObserver(this,this as MvvmNetworkObserver<Any?>))
        }else {
            val observable = ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            // Same argument rules as the branch above.
            observable.getNewsList(
                BaseNetworkApi.appId,
                if (TextUtils.isEmpty(classIds)) null else classIds,
                if (TextUtils.isEmpty(classIds)) mClassId else null,
                page.toString(),
                if (TextUtils.isEmpty(lastTime) || isFirstPage())  null else lastTime,
                from)
                .subscribe(BaseObserver(this,this as MvvmNetworkObserver<Any?>))

        }
    }

    /**
     * Runs for both cached and network responses; isFromCache is passed through to listeners
     * unchanged.
     */
    override fun onSuccess(t: NewsListBean,isFromCache:Boolean){
        // Only the first page sets lastTime, so later pages keep the anchor from page one.
        if (isFirstPage() && t.data != null && t.data.lasttime != null) {
            lastTime = t.data.lasttime
        }
        // Xinhunan responses carry the list in value, others in data.
        var newsList =  News_list.parseNewsList(
            (if(BaseApplication.sIsXinhunan){t.data.value}else{ t.data.data }),
            mClassId,
            false
        )

        if (BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isBenShiPin)) {
            //添加置顶稿件，内容用一个列表来表示
            val topList = News_list.parseNewsList(
                    (if(BaseApplication.sIsXinhunan){ t.data.value }else{ t.data.top_data }),
                    mClassId,
                    false)
            if(!topList.isNullOrEmpty()) {
                topList.forEach {
                    //设置为置顶类型
                    it.benType = 1
                }
                // Pinned items are marked benType 1 and placed ahead of the regular items.
                newsList.addAll(0, topList)
            }
            if(BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.isBenShiPin)) {
                //添加热门稿件
                val hotList = News_list.parseNewsList(
                        t.data.hot_data,
                        mClassId,
                        false)
                if(!hotList.isNullOrEmpty()) {
                    hotList.forEach {
                        it.benType = 1
                    }
                    // All hot items are wrapped into one list entry marked with IsAtlas 0x1A that
                    // holds them in its data.
                    val hotNewsItem = News_list()
                    //推荐模块加载为热门新闻
                    hotNewsItem.IsAtlas = 0x1A
                    hotNewsItem.data = ArrayList()
                    hotNewsItem.data.addAll(hotList)
                    // Index topList.size places the hot entry right after the pinned items, so
                    // with 3 pinned items it lands at index 3, before the first regular item.
                    newsList.add(topList!!.size, hotNewsItem)
                }
            }
        }

        //保存菜单
        NewsMenu.saveMenus(t.data.menu, mClassId)
        // Menus from the same response are saved first, then the parsed list is converted to view
        // models and handed to the listeners.
        notifyResultToListeners(t,NewsListConverterUtil.convertNewsList(newsList,mClassId),isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
        // Failures reach loadFail with only the message.
        loadFail(e.message)
    }
}
