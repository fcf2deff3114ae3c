/*
 * Declares one Retrofit PUT that marks a message read at a versioned path. Every argument goes in
 * the query string: the value passed as authToken is sent as appid, and accessToken is sent as
 * token.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.composebase.beans.BaseBean;

import io.reactivex.Observable;

import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface MessageApiInterface {

    /**
     * 标记某条消息为已读
     */
    @PUT("usergrow/api/{version}/message/read")
    Observable<BaseBean> markMessageRead(@Path("version") String version, @Query("appid") String authToken, @Query("token") String accessToken, @Query("operate_type") String messageType, @Query("message_id") String messageId, @Query("message_type_id") String messageTypeId, @Query("tag_type_id") String messageTagId);

}
