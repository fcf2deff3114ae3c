package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The complaints (xiangwen) API.
 * Its base URL is BaseNetworkApi.baseUrl("ts").
 */
public final class TsApi {
    private static final String PREFIX = "ts";

    private TsApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
