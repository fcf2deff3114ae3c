/*
 * Declares the Retrofit GET endpoint that returns the channel menu for a given tab query, wrapped
 * in NetworkResponse.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

interface XhnRmtVideoApiInterface {

    /**
     * 获取频道列表
     */
    @GET("v4/xhn/getnoclassmenu")
    suspend fun getChannels(@Query("tab") tab: String?):
            NetworkResponse<XhnRmtVideoChannelsBean>;

}
