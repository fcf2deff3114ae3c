/*
 * Declares the Retrofit endpoints behind WitnessApi; each method returns an RxJava Observable that
 * runs the request when subscribed. Most are form posts whose whole body comes from one FieldMap,
 * with older paths under shortvideo and newer ones under v4/shortvideo. The base URL comes from
 * whichever client's createService builds the service. getPushList is the one GET call and takes
 * its values as separate query parameters.
 */
package cn.com.elrotor.mobile.xhnmedia.witness.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.ChannelListBean;
import cn.com.elrotor.mobile.xhnmedia.witness.beans.WitnessVideoListBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WitnessApiInterface {

    /**
     * 删除视频
     */
    @FormUrlEncoded
    @POST("shortvideo/delShortVideo")
    public Observable<BaseBean> deleteVideo(@FieldMap Map<String, String> params);

    /**
     * v4 counterpart of deleteVideo, chosen by WitnessApi when sIsXinhunan is set.
     */
    @FormUrlEncoded
    @POST("v4/shortvideo/delShortVideo")
    public Observable<BaseBean> deleteVideoV4(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/addShortVideo")
    public Observable<BaseBean> addVideoLegacy(@FieldMap Map<String, String> params);

    /**
     * 稿件投稿
     */
    @FormUrlEncoded
    @POST("v4/shortvideo/addShortVideo")
    public Observable<BaseBean> addVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/getList")
    public Observable<WitnessVideoListBean> getVideoList(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v4/shortvideo/getList")
    public Observable<WitnessVideoListBean> getVideoListV4(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("shortvideo/shortVideoNav")
    public Observable<ChannelListBean> getNavigation(@FieldMap Map<String, String> params);

    /**
     * The leading slash makes Retrofit resolve this path from the host root, dropping any path
     * segment of the base URL, unlike the v4 paths without one.
     */
    @FormUrlEncoded
    @POST("/v4/shortvideo/shortVideoNav")
    public Observable<ChannelListBean> getNavigationV4(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("shortvideo/shortVideoDislike")
    Observable<BaseBean> dislikeVideo(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("v4/shortvideo/shortVideoDislike")
    Observable<BaseBean> dislikeVideoV4(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/getCategory")
    public Observable<ChannelListBean> getCategories(@FieldMap Map<String, String> params);

    /**
     * Also begins with a slash, so it resolves from the host root just like the v4 navigation
     * path.
     */
    @FormUrlEncoded
    @POST("/v4/shortvideo/getCategory")
    public Observable<ChannelListBean> getCategoriesV4(@FieldMap Map<String, String> params);


    @FormUrlEncoded
    @POST("shortvideo/myList")
    public Observable<WitnessVideoListBean> getMyVideoList(@FieldMap Map<String,String> params);

    /**
     * Query values are appended to the URL, and Retrofit leaves out any parameter whose argument
     * is null.
     */
    @GET("wxhnpush.php")
    Observable<WitnessVideoListBean> getPushList(@Query("version") String version
            , @Query("action") String kw
            , @Query("page") String page
            , @Query("rtime") String timestamp
            , @Query("classid") String channelid
            , @Query("order") String order);

    /**
     * Same path as searchUsers; WitnessApi calls this one on the ApixhncloudApi service.
     */
    @FormUrlEncoded
    @POST("shortvideo/searchUser")
    Observable<WitnessVideoListBean> searchUsersAlt(@FieldMap Map<String, String> params);

    @FormUrlEncoded
    @POST("shortvideo/searchUser")
    Observable<WitnessVideoListBean> searchUsers(@FieldMap Map<String, String> params);

    /**
     * Declares the v4 myList path, while WitnessApi's getMyVideoList uses the older path on both
     * services.
     */
    @FormUrlEncoded
    @POST("v4/shortvideo/myList")
    Observable<WitnessVideoListBean> getMyVideoListV4(@FieldMap Map<String,String> params);

    /**
     * 稿件投稿
     */
    @FormUrlEncoded
    @POST("tougao/contributions")
    public Observable<BaseBean> submitContribution(@FieldMap Map<String, String> params);
}
