/*
 * Declares the Retrofit endpoints of the XiangWen feature; each method maps one HTTP call and
 * returns an RxJava 2 Observable of the bean the reply is parsed into, sending the request when it
 * is subscribed. Paths are relative, so they resolve against the base URL of the Retrofit instance
 * that creates this interface; they fall under xw/, screen/xhnapi/, usergrow and wzcomment. GET
 * methods put their values in the query string or path, while POST and PUT methods are
 * form-encoded and send @Field values in the body. Pages, times and ids are all Strings, and the
 * caller passes any token on every call.
 */
package cn.com.elrotor.mobile.xiangwen.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenAddCommentBean;
import cn.com.elrotor.mobile.common.basicdata.comment.XiangWenCommentBean;
import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.ReporterActionBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenChannelIndexBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCityTypeBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenHomeBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenInteractBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenMessageBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRealmBean;
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenRegionBean;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * 湘闻api
 */
public interface XiangWenApiInterface {

    /**
     * 获取消息标签类型
     */
    @GET("usergrow/api/{version}/message/tagType")
    Observable<XiangWenMessageBean> getMessageTagTypes(@Path("version") String version,
                                                       @Query("appid") String appId,
                                                       @Query("message_type_id") String messageTypeId,
                                                       @Query("token") String token);

    /**
     * Adds a favorite through a form-encoded POST, so id, type and authToken are encoded into the
     * body, not the URL. addCheckFavorite has the same fields and reply type but posts to
     * xw/person/AddCheckFav.
     */
    @FormUrlEncoded
    @POST("xw/person/addFavPost")
    Observable<XiangWenFollowBean> addFavorite(@Field("id") String id,
                                               @Field("type") String type,
                                               @Field("authToken") String authToken);

    /**
     * 湘闻 首页频道接口
     *
     * @param page      页码
     * @param authToken token
     */
    @GET("screen/xhnapi/getIndex")
    Observable<XiangWenChannelIndexBean> getChannelIndex(
            @Query("page") String page,
            @Query("authToken") String authToken);

    /**
     * 获取投诉市州列表
     */
    @GET("xw/shizhou/index.html")
    Observable<XiangWenCityTypeBean> getCityTypes();

    /**
     * 在群众的角度，看全部有关自己的状态，比如，答案，评论
     *
     * @param page      分页页码
     * @param authToken token
     */
    @GET("xw/person/myGovComment")
    Observable<XiangWenInteractBean> getMyGovComments(@Query("page") String page, @Query("authToken") String authToken);

    /**
     * This is a form-encoded PUT, so id and appid are sent in the request body, whereas
     * getWzDetail below sends appid as a query value. The reply is parsed only as the base bean.
     */
    @FormUrlEncoded
    @PUT("wzcomment/wz_thumb")
    Observable<BaseBean> thumbUpWzComment(@Field("id") String id, @Field("appid") String appid);

    /**
     * 获取文章信息
     */
    @GET("wzcomment/get_wz_info")
    Observable<WZDetailBean> getWzDetail(@Query("id") String wzContentId, @Query("appid") String appId);

    /**
     * 获取所有的民生诉求
     *
     * @param hangYe    领域id
     * @param page      页码
     * @param areaId    地市id
     * @param isReply   是否以获取回答
     * @param authToken token
     */
    @GET("xw/question/listConsume")
    Observable<XiangWenHomeBean> listConsumeQuestions(@Query("hangye") String hangYe,
                                                      @Query("page") String page, @Query("areaId") String areaId,
                                                      @Query("isReply") String isReply,
                                                      @Query("authToken") String authToken);

    /**
     * 订阅
     */
    @FormUrlEncoded
    @POST("xw/person/AddCheckFav")
    Observable<XiangWenFollowBean> addCheckFavorite(@Field("id") String id,
                                                    @Field("type") String type,
                                                    @Field("authToken") String authToken);

    /**
     * 湘闻首页的推送数据接口
     *
     * @param page      页码
     */
    @GET("screen/xhnapi/getPushList")
    Observable<XiangWenHomeBean> getPushList(@Query("page") String page, @Query("authToken") String authToken);

    /**
     * 在群众的角度，看自己的提问信息
     *
     * @param page      页码
     * @param lasttime  最新刷新时间
     * @param authToken token
     */
    @GET("xw/person/myListQue")
    Observable<XiangWenHomeBean> getMyQuestions(@Query("page") String page,
                                                @Query("lasttime") String lasttime,
                                                @Query("authToken") String authToken);

    /**
     * 评论民生问题
     *
     * @param id        问题的id
     * @param content   评论内容
     * @param authToken token
     */
    @FormUrlEncoded
    @POST("xw/question/addComment")
    Observable<XiangWenAddCommentBean> addQuestionComment(@Field("id") String id,
                                                          @Field("content") String content,
                                                          @Field("authToken") String authToken);

    /**
     * 沟通交流的数据，包括自己阅读的，与自己相关的评论，答案，同类型问答等
     *
     * @param page      页码
     * @param authToken token
     */
    @GET("xw/person/myListMsg")
    Observable<XiangWenInteractBean> getMyMessages(@Query("page") String page, @Query("authToken") String authToken);

    /**
     * 提交需要人工受理的诉求
     *
     * @param cid       渠道id
     * @param title     标题
     * @param content   内容问题
     * @param name      姓名
     * @param mobile    手机号码
     * @param hangYe    领域id
     * @param areaId    地市id
     * @param allowCon  用户是否同意公开自己的手机号码给官方
     * @param danWei    反映部门
     * @param img       图片，以逗号形式，用户上传问题时选择图片数据
     * @param video     视频，以逗号形式，用户上传问题时选择视频数据
     * @param authToken token
     * @param tsFrom    ts_from
     */
    @FormUrlEncoded
    @POST("xw/question/addPost.html")
    Observable<BaseBean> submitQuestion(@Field("cid") String cid,
                                        @Field("title") String title,
                                        @Field("content") String content,
                                        @Field("name") String name,
                                        @Field("mobile") String mobile,
                                        @Field("hangye") String hangYe,
                                        @Field("areaId") String areaId,
                                        @Field("allow_contact") String allowCon,
                                        @Field("danwei") String danWei,
                                        @Field("photo") String img,
                                        @Field("video") String video,
                                        @Field("authToken") String authToken,
                                        @Field("ts_from") String tsFrom);

    /**
     * 列出所有的民生问题
     *
     * @param page      页码
     * @param areaId    地市id
     * @param hangye    行业id
     * @param isReply   是否已回复
     * @param authToken token
     */
    @GET("xw/question/listQue")
    Observable<XiangWenHomeBean> listQuestions(@Query("page") String page,
                                               @Query("areaId") String areaId,
                                               @Query("hangye") String hangye,
                                               @Query("isReply") String isReply,
                                               @Query("authToken") String authToken);

    /**
     * 获取专题列表
     *
     * @param page      页码
     * @param lasttime  最新刷新时间
     * @param authToken token
     */
    @GET("xw/index/specialList.html")
    Observable<XiangWenHomeBean> getSpecialList(@Query("page") String page,
                                                @Query("lasttime") String lasttime,
                                                @Query("authToken") String authToken);


    /**
     * 获取首页列表
     */
    @GET("xw/index/index.html")
    Observable<XiangWenHomeBean> getIndexList(@Query("page") String page,
                                                @Query("lasttime") String lasttime,
                                                @Query("authToken") String authToken);

    /**
     * 评论湘闻号文章
     *
     * @param id        新闻的id
     * @param content   评论内容
     * @param authToken token
     */
    @FormUrlEncoded
    @POST("xw/news/addComment")
    Observable<XiangWenAddCommentBean> addNewsComment(@Field("id") String id,
                                                      @Field("content") String content,
                                                      @Field("authToken") String authToken);

    /**
     * 获取民生问题的常见反馈信息
     *
     * @param page      页码
     * @param lasttime  最新刷新时间
     * @param authToken token
     */
    @GET("xw/question/fankui")
    Observable<XiangWenHomeBean> getFeedbackList(@Query("page") String page,
                                                 @Query("lasttime") String lasttime,
                                                 @Query("authToken") String authToken);

    /**
     * 获取湘闻号文章的评论列表
     *
     * @param id        新闻列表的id
     * @param authToken token
     * @param page      页号
     * @param time      时间戳
     */
    @GET("xw/news/commentList")
    Observable<XiangWenCommentBean> getNewsComments(@Query("page") String page,
                                                    @Query("id") String id,
                                                    @Query("authToken") String authToken,
                                                    @Query("time") String time);


    /**
     * 在群众的角度，我关注的民生问题
     *
     * @param page      页码
     * @param lasttime  最新刷新时间
     * @param authToken token
     */
    @GET("xw/person/myFavQue")
    Observable<XiangWenHomeBean> getMyFavoriteQuestions(@Query("page") String page,
                                                        @Query("lasttime") String lasttime,
                                                        @Query("authToken") String authToken);

    /**
     * 获取所有的地市id数据
     */
    @GET("xw/index/getArea")
    Observable<XiangWenRegionBean> getAreas();

    /**
     * 获取问题的评论列表
     *
     * @param page      页码
     * @param id        问题的id
     * @param authToken token
     * @param time      时间戳
     */
    @GET("xw/question/commentList")
    Observable<XiangWenCommentBean> getQuestionComments(@Query("page") String page,
                                                        @Query("id") String id,
                                                        @Query("authToken") String authToken,
                                                        @Query("time") String time);

    /**
     * 搜索民生问题
     *
     * @param keyword 搜索关键字
     * @param page    页码
     */
    @GET("xw/question/search")
    Observable<XiangWenHomeBean> searchQuestions(@Query("keyword") String keyword,
                                                 @Query("page") String page);


    /**
     * 根据地市id获取民生问题
     *
     * @param page      页码
     * @param areaId    地市id
     * @param hangye    领域id
     * @param isReply   是否已回复
     * @param authToken token
     */
    @GET("xw/question/listArea")
    Observable<XiangWenHomeBean> listAreaQuestions(@Query("page") String page,
                                                   @Query("areaId") String areaId,
                                                   @Query("hangye") String hangye,
                                                   @Query("isReply") String isReply,
                                                   @Query("authToken") String authToken);

    /**
     * 获取领域列表
     */
    @GET("xw/question/hangye")
    Observable<XiangWenRealmBean> getRealms(@Query("cid") String cid);

    /**
     * Hits the same xw/question/hangye path as getRealms, but adds authToken and parses the reply
     * as CustomerProtectionTypeBean, so one endpoint serves two response models.
     */
    @GET("xw/question/hangye")
    Observable<CustomerProtectionTypeBean> getCustomerProtectionTypes(@Query("cid") String cid,
                                                                      @Query("authToken") String accessToken);

    /**
     * 获取评论总数
     */
    @GET("xw/index/getSumCount")
    Observable<XiangWenCommentNumBean> getCommentCount(@Query("id") String id,
                                                       @Query("type") String type,
                                                       @Query("authToken") String authToken);

    /**
     * Reads screen/xhnapi/getSpecialList, a different path from getSpecialList's
     * xw/index/specialList.html, and takes no lasttime value; the reply is parsed into the same
     * home bean.
     */
    @GET("screen/xhnapi/getSpecialList")
    Observable<XiangWenHomeBean> getSpecialItems(@Query("page") String page, @Query("authToken") String authToken);


    /**
     * 获取全媒体记者后台的 文章接口
     *
     * @param categoryId 湘闻号category
     * @param page       页码
     */
    @GET("xw/news/lists.html")
    Observable<ReporterActionBean> getNewsLists(@Query("categoryId") String categoryId,
                                                @Query("page") String page,
                                                @Query("authToken") String authToken);

    /**
     * 湘闻回复列表
     * @param page 页码
     * @param authToken Token
     */
    @GET("screen/xhnapi/getReplyList")
    Observable<XiangWenHomeBean> getReplyList(@Query("page") String page,
                                              @Query("authToken") String authToken);

}
