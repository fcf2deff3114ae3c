/*
 * Retrofit declarations for the search endpoints; each suspend call returns a NetworkResponse
 * wrapping its bean.
 */
package cn.com.elrotor.mobile.xhnsearch.api

import cn.com.elrotor.mobile.xhnsearch.api.beans.ServiceActivityZhuantiBean
import cn.com.elrotor.mobile.xhnsearch.api.beans.XhnRmtSearchBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface XhnRmtSearchApiInterface {
    /**
     * Every query parameter comes from the caller's map.
     */
    @GET("v4/es/search")
    suspend fun search(@QueryMap options: Map<String, String>): NetworkResponse<XhnRmtSearchBean>

    /**
     * Retrofit omits a null keyword from the query.
     */
    @GET("v4/xhnhotword/multi_search")
    suspend fun multiSearch(
        @Query("keyword") keyword: String?,
        @Query("timestamp") timestamp: String
    ): NetworkResponse<ServiceActivityZhuantiBean>
}
