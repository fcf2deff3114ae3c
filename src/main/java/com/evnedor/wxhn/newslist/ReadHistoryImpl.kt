/*
 * Records that a news item was read, in one of two ways depending on BaseApplication.sIsXinhunan.
 * In one mode, only the id is passed to AiRefreshReadDidUtil. In the other mode, the news JSON is
 * parsed on the caller's thread and then prepended to a JSON history list in SharedPreferences on
 * an io thread. A class-level lock serializes the read-modify-write, so concurrent saves can't
 * overwrite each other.
 */
package com.evnedor.wxhn.newslist

import android.annotation.SuppressLint
import android.text.TextUtils

import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.widget.IHistoryService
import cn.com.elrotor.mobile.common.db.tables.News_list

import com.evnedor.wxhn.newslist.home.utils.AiRefreshReadDidUtil
import com.google.auto.service.AutoService
import com.google.gson.reflect.TypeToken

import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

@AutoService(IHistoryService::class)
class ReadHistoryImpl : IHistoryService {
    /**
     * This is the cap on stored history entries, counted after the new item is added.
     */
    private val maxHistorySize = 100

    /**
     * Example: a full list of 100 entries without this newsID loses its last entry and gains the
     * new one at the front, ending at 100. If the newsID is already present, that entry is removed
     * first, leaving 99, so nothing is trimmed and the list again ends at 100.
     */
    private fun addToHistory(newsList: News_list) {
        val historyList = arrayListOf<News_list>()
        if (!TextUtils.isEmpty(SharedPreferencesTools.readHistoryList)) {
            historyList.addAll(
                GsonUtils.fromLocalJson(
                    SharedPreferencesTools.readHistoryList,
                    object : TypeToken<List<News_list>>() {}.type
                ) as List<News_list>
            )
        }
        var indexToDelete = -1
        // If several entries share the newsID, only the last matching index is removed.
        historyList.forEachIndexed { index, news_list ->
            if (news_list.newsID == newsList.newsID) {
                indexToDelete = index
            }
        }
        if (indexToDelete >= 0) {
            historyList.removeAt(indexToDelete)
        }
        if (historyList.size >= maxHistorySize) {
            historyList.remove(historyList.last())
        }
        // Newest first, so the entry trimmed at the end is always the oldest.
        historyList.add(0, newsList)
        SharedPreferencesTools.setReadHistoryList(GsonUtils.toJson(historyList))
    }

    @SuppressLint("CheckResult")
    override fun takeHistoryAction(id: String, newsListString: String?) {
        if (BaseApplication.sIsXinhunan) {
            AiRefreshReadDidUtil.addReadDid(id, false)
        } else {
            try {
                // Null JSON parses to nothing and is skipped; parse exceptions are swallowed
                // silently.
                GsonUtils.fromLocalJson(
                    newsListString, News_list::class.java
                )?.let {
                    Observable.just(it).observeOn(Schedulers.io()).subscribe { newsList ->
                        synchronized(ReadHistoryImpl::class.java) { addToHistory(newsList) }
                    }
                }
            } catch (e: Exception) {
            }
        }
    }
}
