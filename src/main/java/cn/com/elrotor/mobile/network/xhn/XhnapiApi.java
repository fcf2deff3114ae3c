package cn.com.elrotor.mobile.network.xhn;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.network.base.BaseNetworkApi;

import java.util.Map;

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

    /**
     * The common parameters, the device id and the time in seconds, in a new map the caller adds
     * its own to. module names the calling service (e.g. "comment").
     */
    public static Map<String, String> getParams(String module) {
        Map<String, String> params = BaseNetworkApi.getCommonParams();
        params.put("deviceid", Tools.getDeviceId());
        params.put("time", String.valueOf(System.currentTimeMillis() / 1000));
        return params;
    }
}
