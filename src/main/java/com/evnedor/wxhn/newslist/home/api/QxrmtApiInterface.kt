/*
 * Retrofit declarations of GET endpoints on the cloud platform. The paths are relative, so they
 * resolve against the base URL of the Retrofit instance that creates this interface. Each call
 * returns an RxJava Observable of NewsListBean. Every query value is a nullable String, including
 * page, lasttime and pagesize, and Retrofit leaves out a query whose value is null. Two methods
 * are named getNewsList, and only their parameter lists tell them apart.
 */
package com.evnedor.wxhn.newslist.home.api

import cn.com.elrotor.mobile.common.beans.NewsListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The cloud platform's news lists (under the apixhncloud API): a channel's list, its variant for
 * the short-video build, the pushed news, a leader's or a topic tag's news, the video live lists.
 */
interface QxrmtApiInterface {
    /**
     * classids and classid are sent as separate parameters. lasttime goes alongside page.
     */
    @GET("news/getlist")
    fun getNewsList(
        @Query("appid") appid: String?,
        @Query("classids") classIds: String?,
        @Query("classid") classId: String?,
        @Query("page") page: String?,
        @Query("lasttime") lastTime: String?,
        @Query("from") from: String?
    ): Observable<NewsListBean>

    /**
     * Takes the same six parameters as getNewsList above; only the path differs.
     */
    @GET("news/getlistben")
    fun getBenShiPinNewsList(
        @Query("appid") appid: String?,
        @Query("classids") classIds: String?,
        @Query("classid") classId: String?,
        @Query("page") page: String?,
        @Query("lasttime") lastTime: String?,
        @Query("from") from: String?
    ): Observable<NewsListBean>

    /**
     * An overload of getNewsList: a call with just appid and page resolves to getpushlist, and a
     * call with six arguments resolves to getlist.
     */
    @GET("news/getpushlist")
    fun getNewsList(
        @Query("appid") appid: String?,
        @Query("page") page: String?
    ): Observable<NewsListBean>

    /**
     * Sends a leader's id with a page number.
     */
    @GET("news/getleadernews")
    fun getNews(
        @Query("appid") appid: String?,
        @Query("leaderid") leaderId: String?,
        @Query("page") page: String?
    ): Observable<NewsListBean>

    /**
     * The parameter order is appid, classid, from, page. page comes last here, unlike in
     * getNewsList.
     */
    @GET("news/gettaglist")
    fun getList(
        @Query("appid") appid: String?,
        @Query("classid") classId: String?,
        @Query("from") from: String?,
        @Query("page") page: String?
    ): Observable<NewsListBean>

    /**
     * The only call that takes secondaryid and pagesize. Both are passed as strings.
     */
    @GET("news/getvideolivelist")
    fun getVideoLiveNewsList(
        @Query("appid") appid: String?,
        @Query("classids") classIds: String?,
        @Query("classid") classId: String?,
        @Query("page") page: String?,
        @Query("secondaryid") secondaryId: String?,
        @Query("from") from: String?,
        @Query("pagesize") pageSize: String?
    ): Observable<NewsListBean>

    /** A video topic's videos (the short-video compilation). */
    @GET("news/gettopicvideolist")
    fun getCompilationNewsList(
        @Query("appid") appid: String?,
        @Query("topic_id") topicId: String?
    ): Observable<NewsListBean>
}
