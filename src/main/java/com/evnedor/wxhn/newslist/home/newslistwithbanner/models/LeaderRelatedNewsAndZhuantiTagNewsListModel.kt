/*
 * Loads one page of news for a class id from the network and hands the request to a BaseObserver
 * built around this model. Before the call, it chooses the "from" value to send. onSuccess parses
 * the bean's data into News_list rows for this class id. It then converts them into view models
 * and passes them to the listeners together with the raw bean.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.annotation.SuppressLint
import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Dingyue_list
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.network.base.BaseNetworkApi
import cn.com.elrotor.mobile.network.observerv2.BaseObserver
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi

import com.evnedor.wxhn.newslist.home.api.QxrmtApiInterface
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil

class LeaderRelatedNewsAndZhuantiTagNewsListModel(
     private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>,
    private val mClassId: String, private val mFrom: String
) :
    MvvmBaseModel<NewsListBean, List<BaseViewModel>>(true, null, null, false, iBaseModelListener) {

    @SuppressLint("CheckResult")
    override suspend fun loadData() {

        // The stored subscription for the class id takes precedence, even when mFrom is non-empty.
        // mFrom is used only when no subscription row exists. If neither is available, an empty
        // string is sent as "from".
        val dingyue_list: Dingyue_list? = NewsDBHelper.getDingyueByClassId(mClassId)
        var from = ""
        if (dingyue_list != null) {
            from = dingyue_list.from.toString()
        } else {
            if (!TextUtils.isEmpty(mFrom)) {
                from = mFrom
            }
        }

        ApixhncloudApi.getService(QxrmtApiInterface::class.java)
            .getList(
                BaseNetworkApi.appId, mClassId,
                from, page.toString()
            ).subscribe(BaseObserver(this, this as MvvmNetworkObserver<Any?>))

    }
    override fun onSuccess(t: NewsListBean, isFromCache: Boolean) {
        // The isFromCache flag is passed through unchanged. The bean goes to the listeners
        // alongside the converted list.
        notifyResultToListeners(
            t,
            NewsListConverterUtil.convertNewsList(News_list.parseNewsList(t.data?.value, mClassId, true)),
            isFromCache
        )
    }
    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }



}
