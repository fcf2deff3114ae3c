package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The converged-media (rmt) platform's API, called with Rx.
 * Its base URL is BaseNetworkApi.baseUrl("xhnrmt").
 */
public final class XhnRmtApi {
    private static final String PREFIX = "xhnrmt";

    private XhnRmtApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
