package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The complaints (xiangwen) API.
 * Its base URL is BaseNetworkApi.baseUrl("ts").
 */
public final class TsApi {
    private static final String PREFIX = "ts";

    /** The base URL of the complaints server's pages (e.g. its agreement page). */
    public final String baseUrl = BaseNetworkApi.baseUrl(PREFIX);

    public TsApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
