package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.api.beans.AppPointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.PointsInfoResponseData;
import cn.com.elrotor.mobile.common.api.beans.TodaySignResponseData;
import cn.com.elrotor.mobile.common.api.beans.UnreadCountResponseData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoBean;
import cn.com.elrotor.mobile.common.api.beans.AppScanCheckResultData;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentItem;
import cn.com.elrotor.mobile.common.tuiguang.TuiGuangBean;

import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The user-growth service (points, sign-in, promotion, cloud payment).
 */
public interface UserGrowApiInterface {

    /**
     * 云支付: the page of a paid item
     */
    @GET("{version}/cloudpayment/item")
    Observable<CloudPaymentItem> getCloudPayment(@Path("version") String version, @Query("oauth_token") String accessToken,
                                                 @Query("appid") String appId, @Query("item_code") String itemCode);

    /**
     * 积分规则: the points name and the rules of the app
     */
    @GET("{version}/points/rules")
    Observable<AppPointsInfoResponseData> getAppPointsInfo(@Path("version") String version, @Query("appid") String appId);

    /**
     * 加积分: awards the points of the rule callType to the user of the token
     */
    @FormUrlEncoded
    @POST("{version}/points/add")
    Observable<PointsResponseData> addPoints(@Path("version") String version, @Field("oauth_token") String accessToken,
                                             @Field("appid") String appId, @Field("call_type") String callType);

    /**
     * 今日签到: whether the user of the token has signed in (rule 1) today
     */
    @GET("{version}/points/sign")
    Observable<TodaySignResponseData> getTodaySignInfo(@Path("version") String version, @Query("oauth_token") String accessToken,
                                                       @Query("appid") String appId);

    /**
     * 积分: the points total of the user of the token
     */
    @GET("{version}/points/info")
    Observable<PointsInfoResponseData> getPointsInfo(@Path("version") String version, @Query("oauth_token") String accessToken,
                                                     @Query("appid") String appId);

    /**
     * 应用信息: the app's points, points detail and promotion pages
     */
    @GET("{version}/app/info")
    Observable<AppInfoBean> getAppInfo(@Path("version") String version, @Query("appid") String appId);

    /**
     * 未读消息数: the unread messages of the user of the token
     */
    @GET("{version}/message/unread")
    Observable<UnreadCountResponseData> getUnreadCount(@Path("version") String version, @Query("oauth_token") String accessToken,
                                                      @Query("appid") String appId);

    /**
     * 推广: the app's current promotion
     */
    @GET("{version}/tuiguang/info")
    Observable<TuiGuangBean> getTuiGuangInfo(@Path("version") String version, @QueryMap Map<String, String> params);

    /**
     * 扫码: whether a scanned address may be opened as it is
     */
    @GET("{version}/scan/check")
    Observable<AppScanCheckResultData> checkScanResult(@Path("version") String version, @Query("appid") String appId,
                                                       @Query("url") String url);
}
