/*
 * Loads a paged video-and-live news list and hands it to a listener as view models, reusing
 * NewsListWithBannerModel with two empty strings and the given from value. loadData builds the
 * request from the class ids, the page number and from2. onSuccess parses result.data?.data,
 * converts it with the general news converter and forwards it, and onError shows the message.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import android.text.TextUtils
import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi
import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.willremove.newslistwithbanner.NewsListWithBannerModel

class BenVideoLiveHomeModelV2(iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,mFrom:String) :
    NewsListWithBannerModel(iBaseModelListener, "", "",mFrom) {
    /**
     * Copy of mFrom, sent as the from argument of each request.
     */
    private val from2:String;
    private var classId2 :String? =null
    private var fallbackClassId :String? =null
    private val secondaryId :String = ""

    init {
        from2 = mFrom;
    }
    override fun onSuccess(
        result: NewsListBean,
        isFromCache: Boolean
    ) {
        var articleModelList =
            News_list.parseNewsList(result.data?.data)
        var newsList = NewsListConverterUtil.convertNewsList(articleModelList)

        notifyResultToListeners(result, newsList, isFromCache)
    }

    @SuppressLint("CheckResult")
    override suspend fun loadData() {
        // At most one of the two class id slots is non-null. With classId2 "" or null, the first
        // slot is null and fallbackClassId goes in the second; with classId2 "a", the second slot
        // is null. Page size is fixed at "10", and secondaryId is sent only after the first page
        // and only when it is non-empty.
        ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            .getVideoLiveNewsList(
                BaseNetworkApi.appId,
                if (TextUtils.isEmpty(classId2)) null else classId2,  //fallbackClassId为子栏目其兜底的母栏目，前者传空后者才生效
                if (TextUtils.isEmpty(classId2)) fallbackClassId else null,
                page.toString(),
                if (TextUtils.isEmpty(secondaryId) || isFirstPage()) null else secondaryId,  //二级ID，根据此id进行二级栏目筛选
                from2,
                "10"
            )
            .subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }
}
