package com.evnedor.wxhn.newslist.readhistory

import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.common.db.tables.News_list

import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.google.gson.reflect.TypeToken

/**
 * 模型层，从本地读取阅读历史
 */
class ReadHistoryModelV2(private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>) : MvvmBaseModel<List<BaseViewModel>?, List<BaseViewModel>>(true, null, null, false, iBaseModelListener) {
    override fun onSuccess(t: List<BaseViewModel>?, isFromCache: Boolean) {

        // Null is passed as the raw data because this model has no network response to forward.
        notifyResultToListeners(null, t, isFromCache)
    }

    override fun onError(e: ResponseThrowable) {
    }

    /**
     * Only the first page reads storage, and every later page reports null, so history is never
     * paged. A missing or empty stored string and an empty decoded list also report null rather
     * than an empty list.
     */
    override suspend fun loadData() {
        if (isFirstPage() && !TextUtils.isEmpty(SharedPreferencesTools.getReadHistoryList())) {
            val list: List<News_list> =
                    GsonUtils.fromLocalJson(SharedPreferencesTools.getReadHistoryList(),
                            object : TypeToken<List<News_list?>?>() {}.type)
            if (list.isEmpty()) {
                onSuccess(null, false)
            } else {
                onSuccess(NewsListConverterUtil.convertHistoryList(list), false)
            }
        } else {
            onSuccess(null, false)
        }
    }
}
