/*
 * Retrofit declaration of the two launch-screen GET endpoints. Each sends the given map as query
 * parameters and emits the body parsed as CloudWelcomeBean. The base URL comes from whichever
 * service factory creates the proxy.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.common.basicdata.welcome.bean.cloud.CloudWelcomeBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface WelcomeApiInterface {
    @GET("app/getstart")
    Observable<CloudWelcomeBean> getStart(
            @QueryMap Map<String, String> params
    );

    @GET("v4/app/getstart")
    Observable<CloudWelcomeBean> getStartV4(
            @QueryMap Map<String, String> params
    );
}
