/* Stand-in for the WeChat open SDK's WXAPIFactory: WeChat is not available, so the API it makes
 * refuses every request; nothing leaves the app. */
package com.tencent.mm.opensdk.openapi;

import android.content.Context;

public final class WXAPIFactory {
    private WXAPIFactory() {
    }

    public static IWXAPI createWXAPI(Context context, String appId) {
        return req -> false;
    }
}
