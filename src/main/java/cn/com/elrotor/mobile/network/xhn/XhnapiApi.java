package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The news API of the main site (topics, comments).
 * Its base URL is BaseNetworkApi.baseUrl("xhnapi").
 */
public final class XhnapiApi {
    private static final String PREFIX = "xhnapi";

    private XhnapiApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
