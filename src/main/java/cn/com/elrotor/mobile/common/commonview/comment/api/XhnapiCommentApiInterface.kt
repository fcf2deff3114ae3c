/*
 * Declares Retrofit endpoints for news and question comments, a news list, comment listing,
 * posting, liking, reporting, deleting and a multipart image upload. The xw and huatinew methods
 * name each parameter explicitly, and Retrofit leaves out any @Query or @Field whose argument is
 * null. The remaining methods take whole maps, and Retrofit rejects a null value in them when the
 * call is built. Listing, fetching one's own comments and deleting each exist under both a
 * wzcomment path and a comment path. Observable methods start the request on subscription, and the
 * two Call methods run only when executed or enqueued.
 */
package cn.com.elrotor.mobile.common.commonview.comment.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenAddCommentBean
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean
import cn.com.elrotor.mobile.common.beans.NewsListBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.CommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.MyCommentBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.ReplyBean
import cn.com.elrotor.mobile.common.commonview.comment.bean.UploadImageBean
import io.reactivex.Observable
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.DELETE
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface XhnapiCommentApiInterface {

    /**
     * Sends id, content and authToken as form fields, and a null argument drops that field from
     * the body instead of sending it empty.
     */
    @FormUrlEncoded
    @POST("xw/news/addComment")
    fun addXiangWenNewsComment(
        @Field("id") id: String?,
        @Field("content") content: String?,
        @Field("authToken") authToken: String?
    ): Observable<XiangWenAddCommentBean>

    /**
     * Uses the same fields and result type as addXiangWenNewsComment, but posts to the question
     * path instead of the news path.
     */
    @FormUrlEncoded
    @POST("xw/question/addComment")
    fun addXiangWenComment(
        @Field("id") id: String?,
        @Field("content") content: String?,
        @Field("authToken") authToken: String?
    ): Observable<XiangWenAddCommentBean>

    /**
     * 象问 新闻评论列表
     */
    @GET("xw/news/commentList")
    fun fetchXiangWenComments(
        @Query("page") page: String?, @Query(
            "id"
        ) newsID: String?, @Query("authToken") authToken: String?,
        @Query("time") time: String?
    ): Observable<XiangWenCommentBean>

    /**
     * 象问 问题评论列表
     */
    @GET("xw/question/commentList")
    fun fetchXiangWenQuestionComments(
        @Query("page") page: String?, @Query(
            "id"
        ) newsID: String?, @Query("authToken") authToken: String?,
        @Query("time") time: String?
    ): Observable<XiangWenCommentBean>


    /**
     * 华听新版新闻列表
     */
    @GET("huatinew/news/{classId}")
    fun fetchNewsList(
        @Path("classId") classId: String?,
        @Query("page") page: String?,
        @Query("deviceid") deviceId: String?,
        @Query("time") time: String?,
        @Query("hash") hash: String?
    ): Observable<NewsListBean>?

    @GET("wzcomment/{newsid}")
    fun fetchWzComments(
        @Path("newsid") newsid: String,
        @QueryMap parmas: Map<String, String>
    ): Observable<CommentBean>

    /**
     * Has the same request shape as fetchWzComments but uses the comment path, and both parse into
     * CommentBean.
     */
    @GET("comment/{newsid}")
    fun fetchComments(
        @Path("newsid") newsid: String,
        @QueryMap parmas: Map<String, String>
    ): Observable<CommentBean>

    @GET("comment/my")
    fun fetchMyComments(@QueryMap params: Map<String, String?>): Observable<MyCommentBean>

    @GET("wzcomment/my")
    fun fetchWzMyComments(@QueryMap params: Map<String, String?>): Observable<MyCommentBean>

    @GET("comment/reply")
    fun fetchReplies(@QueryMap parmas: Map<String, String?>): Observable<ReplyBean>

    @FormUrlEncoded
    @POST("newscomment")
    fun postNewsComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

    /**
     * This is a PUT with a form body, and the map supplies every field because no identifier is
     * part of the path.
     */
    @FormUrlEncoded
    @PUT("wzcomment/comment_thumb")
    fun thumbComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

    @Multipart
    @POST("upload2")
    fun uploadImages(@Part params: List<MultipartBody.Part>): Call<UploadImageBean?>

    /**
     * Uses the same endpoint and fields as postNewsComment but returns a Call, so the caller
     * chooses between execute and enqueue.
     */
    @FormUrlEncoded
    @POST("newscomment")
    fun postNewsCommentCall(@FieldMap params: Map<String, String?>): Call<BaseBean?>

    @FormUrlEncoded
    @POST("news/reply")
    fun postNewsReply(@FieldMap params: Map<String, String?>): Observable<BaseBean>


    /**
     * The newsid argument fills comment/{newsid}, and the map goes in the form body of the PUT.
     */
    @FormUrlEncoded
    @PUT("comment/{newsid}")
    fun updateCommentById(
        @Path("newsid") newsid: String,
        @FieldMap params: Map<String, String?>
    ): Observable<BaseBean>


    @FormUrlEncoded
    @PUT("comment/update")
    fun updateComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("comment/reply")
    fun postCommentReply(@FieldMap params: Map<String, String?>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("comment/save")
    fun saveComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

    @FormUrlEncoded
    @POST("comment/report")
    fun reportComment(@FieldMap params: Map<String, String?>): Observable<BaseBean>

    /**
     * commentid is percent-encoded into comment/{commentid}, and because this DELETE has no body
     * the map goes in the query string.
     */
    @DELETE("comment/{commentid}")
    fun deleteComment(
        @Path("commentid") commentid: String,
        @QueryMap params: Map<String, String?>
    ): Observable<BaseBean>

    @DELETE("wzcomment/{commentid}")
    fun deleteWzComment(
        @Path("commentid") commentid: String,
        @QueryMap parmas: Map<String, String?>
    ): Observable<BaseBean>

}
