package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment.CloudPaymentItem;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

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
}
