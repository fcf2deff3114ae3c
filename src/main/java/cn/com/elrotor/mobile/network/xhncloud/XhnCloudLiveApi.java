/*
 * Hands out service objects for the live API by passing the requested class and the fixed
 * "xhncloudlive" prefix to BaseNetworkApi; the two methods differ only in which BaseNetworkApi
 * method they call.
 */
package cn.com.elrotor.mobile.network.xhncloud;

import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

/**
 * The cloud platform's live API.
 * Its base URL is BaseNetworkApi.baseUrl("xhncloudlive").
 */
public final class XhnCloudLiveApi {
    private static final String PREFIX = "xhncloudlive";

    private XhnCloudLiveApi() {
    }

    public static <T> T createService(Class<T> service) {
        return BaseNetworkApi.createService(PREFIX, service);
    }

    public static <T> T getService(Class<T> service) {
        return BaseNetworkApi.getService(PREFIX, service);
    }
}
