/*
 * Keeps two lists of news dids in shared preferences as JSON string arrays: dids the user has
 * read, and dids shown on the last page. Each list has a separate video-recommend copy, chosen by
 * buildKey. saveReadDids merges new dids into the stored read list, and addReadDid and
 * clearReadDids both go through the same key. The two getters decode a stored list and join it in
 * reverse order into a comma-terminated string for the backend, or return null. setLastPageDids
 * replaces the last-page list from the router dids of a news list.
 */
package com.evnedor.wxhn.newslist.home.utils

import android.text.TextUtils
import android.util.Log
import cn.com.elrotor.mobile.base.customview.BaseViewModel
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.GsonUtils
import com.google.gson.reflect.TypeToken

object AiRefreshReadDidUtil {

    private const val readDidsKey = "ai_read_dids_v3"
    private const val lastPageDidsKey = "ai_lastpagedids_v3"

    /**
     * 手动刷新读过的新闻最多缓存的数量上限
     */
    private const val maxReadDidsSize = 500


    /**
     * 将新闻did添加到已读新闻缓存中
     */
    @JvmStatic
    fun saveReadDids(dids: ArrayList<String>, isCheckSize: Boolean, isVideoRecommend:Boolean = false) {
        // The empty default means nothing has been saved yet, and decoding is skipped in that
        // case.
        val savedReadDids = SharedPreferencesTools.getCommonDataString(buildKey(readDidsKey,isVideoRecommend), "")
        Log.d(buildKey(readDidsKey,isVideoRecommend), "savedDid:$savedReadDids addDids${GsonUtils.toJson(dids)}")
        val readList = ArrayList<String>()
        if (!TextUtils.isEmpty(savedReadDids)) {
            GsonUtils.fromLocalJson<ArrayList<String>?>(
                savedReadDids,
                object : TypeToken<List<String?>?>() {}.type
            )?.let {
                if (it.size > 0) {
                    readList.addAll(it)
                }
            }
        }
        // Stored dids stay first and new ones are appended in their given order, so the newest
        // dids end up at the tail. Exact duplicates and empty dids are skipped.
        dids.forEach {
            if (readList.contains(it).not() && TextUtils.isEmpty(it).not()) {
                readList.add(it)
            }
        }
        // Trimming keeps the tail, which holds the newest dids. For example, with 503 entries it
        // keeps indices 3 to 502. Without isCheckSize the stored list can grow past 500.
        val resultDids = if (readList.size > maxReadDidsSize && isCheckSize) {
            GsonUtils.toJson(readList.subList(readList.size - maxReadDidsSize, readList.size))
        } else {
            GsonUtils.toJson(readList)
        }
        Log.d(buildKey(readDidsKey,isVideoRecommend),"resultDids:$resultDids")
        SharedPreferencesTools.setCommonDataString(
            buildKey(readDidsKey,isVideoRecommend),
            resultDids
        )
    }

    /**
     * For example, "ai_read_dids_v3" becomes "ai_read_dids_v3_video".
     */
    private fun buildKey(srotKey:String, isVideoRecommend:Boolean) = if (isVideoRecommend) "${srotKey}_video" else srotKey

    fun addReadDid(did: String, isVideoRecommend:Boolean = false){
        val readList = arrayListOf<String>().apply {
            add(did)
        }
        // Passing false means single adds never trim, so the 500 cap applies only on a later save
        // with isCheckSize true.
        saveReadDids(readList,false, isVideoRecommend)
    }

    /**
     * 清除已读新闻缓存
     */
    fun clearReadDids(isVideoRecommend:Boolean = false) {
        // An empty string is stored rather than the key being removed, and saveReadDids reads that
        // back as an empty list.
        SharedPreferencesTools.setCommonDataString(buildKey(readDidsKey,isVideoRecommend), "")
    }


    /**
     * 获取上次页面的新闻dids
     */
    fun getLastPageDids(isVideoRecommend:Boolean = false): String? {
        var lastPageDids = ""
        SharedPreferencesTools.getCommonDataString(buildKey(lastPageDidsKey,isVideoRecommend), "").let {
            val list = GsonUtils.fromLocalJson<List<String?>?>(
                it,
                object : TypeToken<List<String?>?>() {}.type
            )

            list?.run {
                if (this.size > 0) {
                    for (did in list) {
                        // Each did is prepended, so ["a","b"] becomes "b,a," with the order
                        // reversed and a trailing comma.
                        lastPageDids = "$did,$lastPageDids"
                    }
                    return lastPageDids
                }
            }
        }
        // Returns null when the stored list is empty or cannot be decoded.
        return null
    }

    /**
     * 获取已读新闻缓存的dids，要发送至后台
     */
    fun getReadDidsForNetwork(isVideoRecommend:Boolean = false): String? {
        var fvids = ""
        val savedDid = SharedPreferencesTools.getCommonDataString(buildKey(readDidsKey,isVideoRecommend), "")
        GsonUtils.fromLocalJson<List<String?>?>(
            savedDid,
            object : TypeToken<List<String?>?>() {}.type
        )?.let {
            if (it.size > 0) {
                for (did in it) {
                    // Uses the same reverse-order prepending as getLastPageDids, so ["a","b"]
                    // yields "b,a,".
                    fvids = "$did,$fvids"
                }
                return fvids
            }
        }
        return null
    }

    /**
     * 将新闻列表中的新闻did缓存到本地
     */
    fun setLastPageDids(baseViewModels: List<BaseViewModel>?, isVideoRecommend:Boolean = false) {
        val fvids: MutableList<String> = ArrayList()
        baseViewModels?.let {
            if (it.size > 0) {
                for (i in baseViewModels.indices) {
                    val model = baseViewModels[i]
                    val did = model.router.didForAiRefresh
                    if (!TextUtils.isEmpty(did)) {
                        // Null and empty dids are skipped, so the list can be shorter than
                        // baseViewModels.
                        fvids.add(did!!)
                    }
                }
            }
        }
        Log.d("$lastPageDidsKey${if(isVideoRecommend) "_video" else ""}", "${GsonUtils.toJson(fvids)}")
        // Always overwrites the previous page. A null or empty input stores "[]".
        SharedPreferencesTools.setCommonDataString(buildKey(lastPageDidsKey,isVideoRecommend),
            GsonUtils.toJson(fvids))
    }

}
