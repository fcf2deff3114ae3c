/* Stand-in for the Tencent X5 web core's QbSdk: there is no X5 core, so these calls do nothing. */
package com.tencent.smtt.sdk;

import android.content.Context;

public final class QbSdk {
    private QbSdk() {
    }

    public static void clearAllWebViewCache(Context context, boolean includeCookies) {
    }

    public static void disableSensitiveApi() {
    }
}
