package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.Map;

/**
 * The channel API.
 * Its base URL is BaseNetworkApi.baseUrl("cgi").
 */
public final class CgiApi {
    private static final String PREFIX = "cgi";

    private CgiApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }

    /**
     * The common parameters in a new map the caller adds its own to.
     */
    public static Map<String, String> getParams() {
        return BaseNetworkApi.getCommonParams();
    }
}
