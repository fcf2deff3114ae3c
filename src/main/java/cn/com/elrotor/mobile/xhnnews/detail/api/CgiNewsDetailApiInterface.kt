package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * The CGI entry of news content; the map's action picks what it answers.
 */
interface CgiNewsDetailApiInterface {
    @GET("news/detail")
    fun getNewsDetail(@QueryMap map: MutableMap<String, String>): Observable<NewsDetailPackage>
}
