/*
 * Declares Retrofit endpoints for posting, editing, listing, replying to and deleting comments,
 * plus an image upload, each resolved against the base URL of the Retrofit instance that creates
 * it. Form-encoded calls send their map as body fields, while GET and DELETE calls send it as
 * query parameters. Observable methods start the request on subscription, and postNewsCommentCall
 * and uploadImage return Call objects that run only when executed or enqueued. Retrofit rejects a
 * null value inside a field or query map when the call is built, so callers must leave such
 * entries out.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UploadImageBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path
import retrofit2.http.QueryMap

interface XhnCloudCommentApiInterface {
  @FormUrlEncoded
  @POST("comment/save")
  fun saveComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

  @FormUrlEncoded
  @POST("news/reply")
  fun postNewsReply(@FieldMap params: Map<String, String?>): Observable<BaseBean>

  /**
   * The newsid argument is percent-encoded into the {newsid} path segment, and the map goes in the
   * form body of the PUT.
   */
  @FormUrlEncoded
  @PUT("comment/{newsid}")
  fun updateCommentById(
    @Path("newsid") newsid: String,
    @FieldMap params: Map<String, String?>
  ): Observable<BaseBean>

  @GET("wzcomment/{newsid}")
  fun fetchWzComments(
    @Path("newsid") newsid: String,
    @QueryMap parmas: Map<String, String>
  ): Observable<CommentBean>

  @FormUrlEncoded
  @PUT("comment/update")
  fun updateComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

  @GET("comment/my")
  fun fetchMyComments(@QueryMap params: Map<String, String?>): Observable<MyCommentBean>

  @GET("comment/reply")
  fun fetchReplies(@QueryMap parmas: Map<String, String?>): Observable<ReplyBean>

  @FormUrlEncoded
  @POST("comment/reply")
  fun postCommentReply(@FieldMap params: Map<String, String?>): Observable<BaseBean>

  @FormUrlEncoded
  @POST("newscomment")
  fun postNewsComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

  @FormUrlEncoded
  @POST("newscomment")
  fun postNewsCommentCall(@FieldMap params: Map<String, String?>): Call<BaseBean?>

  /**
   * This call is not form-encoded: the RequestBody is sent as it is, with its own content type,
   * and the map travels in the query string.
   */
  @POST("upload")
  fun uploadImage(
    @QueryMap params: Map<String, String?>,
    @Body body: RequestBody
  ): Call<UploadImageBean?>

  @DELETE("comment/{commentid}")
  fun deleteComment(
    @Path("commentid") commentid: String,
    @QueryMap params: Map<String, String?>
  ): Observable<BaseBean>
}
