/*
 * Sets three headers on each outgoing request from BaseNetworkApi's static values. These are read
 * at call time, so a later init affects later requests. header() replaces any header of the same
 * name that the call had set.
 */
package cn.com.elrotor.mobile.network.interceptor;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Adds the headers every request carries: the app's UA key, app id and version.
 */
public class CommonRequestInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request().newBuilder()
                .header("User-Agent", BaseNetworkApi.uaKey + "/" + BaseNetworkApi.versionName)
                .header("appid", BaseNetworkApi.getAppId())
                .header("version", BaseNetworkApi.versionName)
                .build();
        return chain.proceed(request);
    }
}
