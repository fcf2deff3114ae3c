/*
 * Retrofit service with four GET endpoints, each taking its query parameters as a string map.
 * Three return RxJava Observables, and fetchLeaderList is a suspend call wrapped in
 * NetworkResponse.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudGovBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XhnCloudXiangZhengLeadBean
import cn.com.elrotor.mobile.xhnnews.xiangzheng.bean.XiangZhengLeadBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface XiangZhengApiInterface {

    @GET("wxhnpush.php")
    fun fetchPushLeaders(@QueryMap params: Map<String, String>): Observable<XiangZhengLeadBean>

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path in
     * the base URL.
     */
    @GET("/v4/topic/leaderList")
    suspend fun fetchLeaderList(@QueryMap params: Map<String, String>): NetworkResponse<XhnRmtLeaderListBean>

    @GET("leader/getGovList")
    fun fetchGovList(@QueryMap params: Map<String, String>): Observable<XhnCloudGovBean>

    @GET("leader/getLeaderList")
    fun fetchCloudLeaderList(@QueryMap params: Map<String, String>): Observable<XhnCloudXiangZhengLeadBean>
}
