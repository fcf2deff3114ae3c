package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The push API (device tokens).
 * Its base URL is BaseNetworkApi.baseUrl("push").
 */
public final class PushApi {
    private static final String PREFIX = "push";

    private PushApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
