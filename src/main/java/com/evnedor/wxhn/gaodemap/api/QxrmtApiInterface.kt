/*
 * Retrofit declarations for the place calls, each returning an Observable that carries the parsed
 * response.
 */
package com.evnedor.wxhn.gaodemap.api

import com.evnedor.wxhn.gaodemap.poilist.local.api.LocalPoiBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The local life-service places of the cloud API.
 */
interface QxrmtApiInterface {
    /**
     * Retrofit leaves a null id out of the query string altogether.
     */
    @GET("life/poi_detail")
    fun getLocalPoiDetail(@Query("appid") appid: String, @Query("id") id: String?): Observable<LocalPoiDetailBean>

    /**
     * page is sent as text, not as a number.
     */
    @GET("life/poi_list")
    fun getLocalPoiList(@Query("appid") appid: String, @Query("keyword") keyword: String, @Query("page") page: String): Observable<LocalPoiBean>
}
