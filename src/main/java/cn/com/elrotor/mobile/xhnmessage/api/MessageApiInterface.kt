/*
 * Both calls hit the same versioned endpoint with the same parameters and differ only in the type
 * Retrofit parses the response into: system messages or 投稿 messages. The message type id picks
 * which messages come back, and page picks the page.
 */
package cn.com.elrotor.mobile.xhnmessage.api

import cn.com.elrotor.mobile.xhnmessage.sysmessage.SYSMessageListBean
import cn.com.elrotor.mobile.xhnmessage.tougao.TougaoListBean
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

/**
 * The user-growth service's messages of a type, newest first, a page at a time.
 */
interface MessageApiInterface {
    @GET("{version}/message/list")
    fun getSysMessageList(
        @Path("version") version: String, @Query("appid") appId: String?, @Query("oauth_token") token: String?,
        @Query("message_type_id") messageTypeId: String, @Query("page") page: Int
    ): Observable<SYSMessageListBean>

    @GET("{version}/message/list")
    fun getTougaoList(
        @Path("version") version: String, @Query("appid") appId: String?, @Query("oauth_token") token: String?,
        @Query("message_type_id") messageTypeId: String, @Query("page") page: Int
    ): Observable<TougaoListBean>
}
