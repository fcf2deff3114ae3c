/*
 * Declares Retrofit suspend endpoints, relative to the client's base URL, that return responses
 * wrapped in NetworkResponse.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt.XhnRmtZhuanti
import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface XhnRmtKotlinApiInterface {
    /**
     * 专题顶部
     */
    @GET("v4/topic/index")
    suspend fun getTopicIndex(@QueryMap map: MutableMap<String, String>): NetworkResponse<XhnRmtZhuanti>

    /**
     * Retrofit omits a query parameter whose value is null, so a null appId or id is simply not
     * sent.
     */
    @GET("v4/topic/leaderDetail")
    suspend fun getLeaderDetail(@Query("appid") appId: String?,
                                @Query("id") id: String?): NetworkResponse<XhnRmtLeaderResumeBean>
}
