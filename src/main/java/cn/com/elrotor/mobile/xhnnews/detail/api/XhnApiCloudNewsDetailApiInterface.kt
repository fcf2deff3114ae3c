package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * A news item's content: the general one, the type-one one (topics) and the cloud one.
 */
interface XhnApiCloudNewsDetailApiInterface {
    @GET("news/detail")
    fun getNewsDetail(@QueryMap map: MutableMap<String, String>): Observable<NewsDetailPackage>

    @GET("news/detail/typeone")
    fun getTypeOneNewsDetail(@QueryMap map: MutableMap<String, String>): Observable<NewsDetailPackage>

    @GET("news/detail/cloud")
    fun getCloudNewsDetail(@QueryMap map: MutableMap<String, String>): Observable<NewsDetailPackage>
}
