package cn.com.elrotor.mobile.common.api

import cn.com.elrotor.mobile.common.beans.AppConfigBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.QueryMap

interface XhnRmtNewsListApiInterface {

    /**
     * 获取应用配置 v4
     */
    @GET("v4/app/getinfo")
    suspend fun getAppConfig(@QueryMap map: Map<String, String>): NetworkResponse<AppConfigBean>
}
