/* Stand-in for the Tencent X5 web core's CookieSyncManager: sync() flushes the system cookie store. */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.webkit.CookieManager;

public final class CookieSyncManager {
    private static CookieSyncManager instance;

    private CookieSyncManager() {
    }

    public static synchronized CookieSyncManager createInstance(Context context) {
        return getInstance();
    }

    public static synchronized CookieSyncManager getInstance() {
        if (instance == null) {
            instance = new CookieSyncManager();
        }
        return instance;
    }

    public void sync() {
        CookieManager.getInstance().flush();
    }

    public void stopSync() {
    }
}
