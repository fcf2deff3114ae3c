/* Stand-in for the WeChat open SDK's WXAPIFactory: WeChat is not available, so the API it makes
 * refuses every request (the last one is kept in lastRefused); nothing leaves the app. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

import com.tencent.mm.opensdk.modelbase.BaseReq;

public final class WXAPIFactory {
    /** The last request WeChat was asked to take. */
    public static BaseReq lastRefused;

    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> {
            lastRefused = req;
            return false;
        };
    }
}
