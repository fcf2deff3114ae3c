package com.evnedor.wxhn.newslist.home.api

import cn.com.elrotor.mobile.common.beans.NewsListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The xhnapi platform's topic (huati) list, signed with its device id, time and hash.
 */
interface XhnapiInterface {
    @GET("huatinew/getlist")
    fun getHuatiList(
        @Query("classid") classId: String?,
        @Query("page") page: String?,
        @Query("deviceid") deviceId: String?,
        @Query("time") time: String?,
        @Query("hash") hash: String?
    ): Observable<NewsListBean>
}
