/*
 * Forwards to BaseNetworkApi with the "tuiguang" prefix, so its services share the single OkHttp
 * client and the cached Retrofit for that base URL.
 */
package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.Map;

/**
 * The promotion and user-growth API (points, sign-in, payment).
 * Its base URL is BaseNetworkApi.baseUrl("tuiguang").
 */
public final class TuiGuangApi {
    private static final String PREFIX = "tuiguang";

    private TuiGuangApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    /**
     * Returns a new map on each call, so a caller may add its own keys.
     */
    public static Map<String, String> getParams() {
        return BaseNetworkApi.getCommonParams();
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
