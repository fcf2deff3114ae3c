package com.evnedor.wxhn.newslist.home.api

import cn.com.elrotor.mobile.common.beans.NewsListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The CGI platform's news list (a channel's carousel on the Xinhunan build).
 */
interface CgiNewsListApiInterface {
    @GET("get_news_list")
    fun getNewsList(
        @Query("version") version: String?,
        @Query("act") act: String?,
        @Query("classid") classId: String?,
        @Query("from") from: String?,
        @Query("isrobot") isRobot: String?
    ): Observable<NewsListBean>
}
