/*
 * Declares the form-encoded POST endpoints for short-video likes, comments, replies and lists.
 * Each method turns its map into form fields and returns a single-answer Observable of the bean
 * the caller parses.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.detail.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessCommentPackage;
import cn.com.elrotor.mobile.xhnmedia.witness.detail.bean.WitnessReplyPackage;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The vertical player's calls: likes, the comments and replies of a video, and the topic and tag
 * video lists. Every POST sends its map as form fields.
 */
public interface WitnessDetailApiInterface {

    /**
     * The two like calls take the same map and differ only by the v4 path prefix.
     */
    @FormUrlEncoded
    @POST("v4/shortvideo/zan")
    Observable<BaseBean> zanXhn(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/zan")
    Observable<BaseBean> zanCloud(@FieldMap Map<String, String> params);

    /**
     * The page of comments for the video named by "id", read as data.list.data.
     */
    @FormUrlEncoded
    @POST("shortvideo/commentList")
    Observable<WitnessCommentPackage> getComments(@FieldMap Map<String, String> params);

    /**
     * The replies to the comment named by "id", read as data.data.
     */
    @FormUrlEncoded
    @POST("shortvideo/replyList")
    Observable<WitnessReplyPackage> getReplies(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/addComment")
    Observable<BaseBean> addComment(@FieldMap Map<String, String> params);

    /**
     * Answers a reply: "id" is the video, "cid" the comment or reply.
     */
    @FormUrlEncoded
    @POST("shortvideo/addReply")
    Observable<BaseBean> addReply(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/commentZan")
    Observable<BaseBean> likeComment(@FieldMap Map<String, String> params);

    /**
     * One endpoint serves both the topic and the tag lists; which one depends on whether the map
     * holds topic_id or tag_id.
     */
    @FormUrlEncoded
    @POST("shortvideo/getList")
    Observable<WitnessVideoListBean> getVideos(@FieldMap Map<String, String> params);
}
