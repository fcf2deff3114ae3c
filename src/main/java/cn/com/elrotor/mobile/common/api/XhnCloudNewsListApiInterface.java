/*
 * Two Retrofit endpoints for app configuration, v4 and older, each sending an arbitrary
 * query-parameter map and returning an AppConfigBean Observable.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.beans.AppConfigBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.GET;
import retrofit2.http.QueryMap;

public interface XhnCloudNewsListApiInterface {

    /**
     * 获取应用配置 v4
     */
    @GET("v4/app/getinfo")
    Observable<AppConfigBean> getAppConfigV4(@QueryMap Map<String, String> map);

    /**
     * 获取应用配置
     */
    @GET("app/getinfo")
    Observable<AppConfigBean> getAppConfig(@QueryMap Map<String, String> map);
}
