/*
 * Declares Retrofit endpoints relative to the service's base URL. The main package and the paged
 * show list are GET requests returning RxJava Observables, while likeItem is a suspend form POST
 * returning a NetworkResponse. Every parameter, including page and timestamp, is sent as a string.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingPackage
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingShowBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * Retrofit builds the implementation through XhnRmtApi.createService, as XiangYingApi does for the
 * two GET calls; likeItem must be called from a coroutine.
 */
interface XiangYingRmtApiInterface {

    // 获取首页信息
    @GET("v4/xhntransmit/getXiangyingMain")
    fun fetchMainList(@Query("timestamp") timeStamp: String): Observable<XiangYingPackage>

    /**
     * 新闻列表
     */
    @GET("v4/xhntransmit/getXiangyingList")
    fun fetchShowList(
            @Query("class_id") classId: String,
            @Query("page") page: String,
            @Query("timestamp") timeStamp: String,
            @Query("donotneedplus") donotneedplus: String
    ): Observable<XiangYingShowBean>

    /**
     *点赞接口
     */
    @FormUrlEncoded
    @POST("v4/xhntransmit/setXiangyingZan")
    suspend fun likeItem(
            @Field("id") id: String,
            @Field("timestamp") timeStamp: String
    ): NetworkResponse<BaseBean>
}
