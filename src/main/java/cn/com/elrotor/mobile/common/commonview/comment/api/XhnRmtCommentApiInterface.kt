/*
 * Declares Retrofit endpoints under the v4 prefix for reading comments, replies and a user's
 * comments, and for saving, updating and replying. Reads take maps of non-null query values,
 * writes send nullable form-field maps, and each call returns an RxJava Observable that issues the
 * request on subscription.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UserCommentBean
import io.reactivex.Observable
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface XhnRmtCommentApiInterface {

  @GET("v4/comment/reply")
  fun fetchReplies(@QueryMap parmas: Map<String, String>): Observable<ReplyBean>

  @GET("v4/comment/user")
  fun fetchUserComments(@QueryMap parmas: Map<String, String>): Observable<UserCommentBean>

  @GET("v4/comment/my")
  fun fetchMyComments(@QueryMap params: Map<String, String>): Observable<MyCommentBean>

  /**
   * newsid fills the {newsid} path segment, so "123" requests v4/comment/123 with the map appended
   * as query parameters.
   */
  @GET("v4/comment/{newsid}")
  fun fetchComments(
    @Path("newsid") newsid: String,
    @QueryMap parmas: Map<String, String>
  ): Observable<CommentBean>

  @FormUrlEncoded
  @POST("v4/comment/reply")
  fun postReply(@FieldMap fieldParams: Map<String, String?>): Observable<BaseBean>

  @FormUrlEncoded
  @POST("v4/comment/save")
  fun saveComment(@FieldMap fieldParams: Map<String, String?>): Observable<BaseBean>

  @FormUrlEncoded
  @PUT("v4/comment/update")
  fun updateComment(@FieldMap fieldParams: Map<String, String?>): Observable<BaseBean>
}
