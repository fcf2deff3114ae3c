/*
 * Declares one suspending Retrofit GET call that fetches a news item's content by tid, appid and
 * class_id; Retrofit omits any query parameter whose value is null.
 */
package cn.com.elrotor.mobile.xhnmedia.live.api

import cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin.BenNormalNewsBean
import cn.com.elrotor.network.apiresponse.NetworkResponse

import retrofit2.http.GET
import retrofit2.http.Query

interface BenRmtApiInterface {
    @GET("v4/news/getcontent")
    suspend fun getNewsContent(
        @Query("tid")
        tid: String?,
        @Query("appid")
        appId: String?,
        @Query("class_id")
        class_id: String?,
    ): NetworkResponse<BenNormalNewsBean>
}
