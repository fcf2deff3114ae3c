/*
 * Declares two Retrofit GET endpoints that return RxJava Observables of NewsListBean: an ordinary
 * list selected by appid, classid and from, and a video list selected by tid and paged by page.
 */
package com.evnedor.wxhn.newslist.home.api

import cn.com.elrotor.mobile.common.beans.NewsListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface XhnCloudNewsListApiInterface {
    /**
     * 普通列表
     */
    @GET("news/getlist")
    fun getNewsList(
        @Query("appid") appid: String?,
        @Query("classid") classid: String?,
        @Query("from") from: String?
    ): Observable<NewsListBean>?


    /**
     * 视频列表
     */
    @GET("news/getvideolistnew")
    fun getVideoNewsList(
        @Query("appid") appid: String?,
        @Query("tid") tid: String?,
        @Query("page") page: String?
    ): Observable<NewsListBean>?


}
