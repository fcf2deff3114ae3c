/*
 * Declares two ApixhncloudApi endpoints that answer with plain BaseBean Observables: a
 * form-encoded PUT used by NewsDetailApi.loadNewsDetail, and a news list GET.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.composebase.beans.BaseBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.PUT
import retrofit2.http.QueryMap

interface XhnapiNewsDetailApiInterface {
    @FormUrlEncoded
    @PUT("comment/newsupdate")
    fun updateNewsComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>

    /**
     * A page of a channel's news.
     */
    @GET("news/list")
    fun getNewsList(@QueryMap map: MutableMap<String, String>): Observable<BaseBean>
}
