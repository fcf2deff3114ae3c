package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.Map;

/**
 * The cloud platform's API (app config, start page, news, comments).
 * Its base URL is BaseNetworkApi.baseUrl("apixhncloud").
 */
public final class ApixhncloudApi {
    private static final String PREFIX = "apixhncloud";

    private ApixhncloudApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }

    public static Map<String, String> getCommonParams() {
        return BaseNetworkApi.getCommonParams();
    }

    /**
     * The common parameters in a new map the caller adds its own to.
     */
    public static Map<String, String> getParams() {
        return BaseNetworkApi.getCommonParams();
    }
}
