/* Stand-in for the UMeng share SDK's UMShareAPI: no share or login platform is available, so there
 * is never a result to deliver, and a third-party sign-in fails at once ("not available"). */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.umeng.socialize.bean.SHARE_MEDIA;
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

    /** Third-party authorization: no platform is available here. */
    public void doOauthVerify(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new IllegalStateException("not available"));
    }

    /** A third-party account's profile: no platform is available here. */
    public void getPlatformInfo(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        listener.onError(platform, 0, new IllegalStateException("not available"));
    }
}
