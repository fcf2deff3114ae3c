package cn.com.elrotor.mobile.xhnmessage.api

import cn.com.elrotor.mobile.xhnmessage.mysupportlist.MySupportListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * 赞和互动: the replies to comments, newest first, a page at a time.
 */
interface XhnapiInterface {
    @GET("v4/comment/support_list")
    fun getSupportList(
        @Query("appid") appId: String?, @Query("page") page: String, @Query("deviceid") deviceId: String?,
        @Query("time") time: String?, @Query("hash") hash: String?
    ): Observable<MySupportListBean>
}
