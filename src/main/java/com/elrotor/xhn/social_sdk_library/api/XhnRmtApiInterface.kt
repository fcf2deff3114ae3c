package com.elrotor.xhn.social_sdk_library.api

import cn.com.elrotor.network.apiresponse.NetworkResponse
import cn.com.elrotor.network.base.VocBaseResponse

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * 统一请求路径和方式
 */
interface XhnRmtApiInterface {

    /**
     * 上报分享数量
     */

    @FormUrlEncoded
    @POST("v4/portal/news/setShareNum")
    suspend fun setShareNum(@Field("appid") appid: String? // appid
                            , @Field("url") newsid: String? // newsid
    ): NetworkResponse<out VocBaseResponse>?

}
