/* Stand-in for the UMeng share SDK's UMShareAPI: no share or login platform is available, so there
 * is never a result to deliver. */
package com.umeng.socialize;

import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.utils.DeviceConfigInternal;

public class UMShareAPI {
    private static UMShareAPI instance;

    private UMShareAPI() {
    }

    /** Returns the shared instance and remembers the application context. */
    public static synchronized UMShareAPI get(Context context) {
        if (context != null) {
            Context app = context.getApplicationContext();
            DeviceConfigInternal.context = app != null ? app : context;
        }
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** Nothing was started, so there is nothing to hand a result to. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
