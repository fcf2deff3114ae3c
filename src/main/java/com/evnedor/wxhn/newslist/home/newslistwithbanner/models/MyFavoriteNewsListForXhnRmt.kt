/*
 * Loads one page of the user's favorites from one of two sources, chosen by
 * BaseApplication.sIsXinhunan. When the flag is false, the whole local Shoucang table is read and
 * one page is sliced out in memory. When it is true, the remote store list is requested with the
 * saved oauth_token. Local pages are sent straight to notifyResultToListeners with a null bean.
 * Remote results and an empty table go through onSuccess, which converts items the same way as the
 * topic list model.
 */
package com.evnedor.wxhn.newslist.home.newslistwithbanner.models

import android.text.TextUtils

import cn.com.elrotor.composebase.mvvm.model.IBaseModelListener
import cn.com.elrotor.composebase.mvvm.model.MvvmBaseModel
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.common.ApiConstants
import cn.com.elrotor.mobile.common.beans.VideoPackage
import cn.com.elrotor.mobile.common.db.NewsDBHelper
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.evnedor.wxhn.newslist.home.api.xhnrmt.NewsListModuleXhnRmtApiInterface
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.utils.NewsListConverterUtil
import com.evnedor.wxhn.newslist.home.utils.XhnRmtNewsListConverterUtil

import java.sql.SQLException

class MyFavoriteNewsListForXhnRmt(
    private val iBaseModelListener: IBaseModelListener<List<BaseViewModel>>
) : MvvmBaseModel<XhnRmtNewsListBean?, List<BaseViewModel>>(true, null, null, false, iBaseModelListener) {
    private var keyword = ""
    override fun onSuccess(t: XhnRmtNewsListBean?, isFromCache: Boolean) {
        val list = mutableListOf<BaseViewModel>()
        t?.data?.list?.forEach { item ->
            val converted = XhnRmtNewsListConverterUtil.createNewsModel(item, "")
            if (converted != null) {
                converted.router = XhnRmtNewsListConverterUtil.getRouter(item)
                list.add(converted)
            }
        }
        notifyResultToListeners(t, list, isFromCache)
    }
    override suspend fun loadData() {
        if (!BaseApplication.sIsXinhunan) {
            // 本地收藏数据库
            val pageSize = ApiConstants.PAGE_SIZE
            val newsDao = NewsDBHelper.getHelper(BaseApplication.INSTANCE).getCachedDao(Shoucang::class.java)
            try {
                // Rows come back newest first, ordered by id descending. The full table is queried
                // again for every page.
                val list = newsDao.queryBuilder().orderBy("id", false).query()
                if (list != null && list.size != 0) {
                    // 分页返回数据
                    val startIndex = (page - 1) * pageSize
                    var endIndex = page * pageSize
                    endIndex = if (endIndex > list.size) list.size else endIndex
                    if (startIndex < endIndex) {
                        val pageList = list.subList(startIndex, endIndex)
                        for (news in pageList) {
                            // Only rows with a non-empty video string get a parsed VideoPackage.
                            // That package takes its title from the row.
                            if (!TextUtils.isEmpty(news.video)) {
                                news.videoPackage = VideoPackage.parser(news.video)
                                news.videoPackage.title = news.title
                            }
                        }
                        notifyResultToListeners(null, NewsListConverterUtil.convertFavorites(pageList), false)
                    } else {
                        notifyResultToListeners(null, ArrayList(), false)
                    }
                } else {
                    // An empty or null table is routed through onSuccess(null, false). That ends
                    // in listeners receiving a null bean and an empty list.
                    onSuccess(null, false)
                }
            } catch (e: SQLException) {
                // The SQLException is wrapped with code 0 and reported through onError, which
                // calls showError.
                onError(ResponseThrowable(e.message, e, 0))
                e.printStackTrace()
            }
        }else {
            // This branch sends BaseApplication.sAppId, not BaseNetworkApi.appId, along with the
            // token read from shared preferences.
            val response = VocRmtApi.getService(NewsListModuleXhnRmtApiInterface::class.java)
                .getStore(
                    BaseApplication.sAppId,
                    SharedPreferencesTools.getUserInfo("oauth_token"),
                    page.toString()
                )
            // The response mapping matches the topic list model. Success goes to onSuccess marked
            // as not from cache, and every failure variant ends in showError.
            when (response){
                is NetworkResponse.Success -> {
                    onSuccess(response.body, false)
                }
                is NetworkResponse.ApiError -> {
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
    }

    override fun onError(e: ResponseThrowable) {
        showError(e.message)
    }



}
