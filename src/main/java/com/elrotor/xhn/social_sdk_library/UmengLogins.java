/*
 * Starts a platform's authorization from the given activity; the outcome, including cancellation,
 * arrives on the listener that was passed in.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * Third-party authorization through the share SDK.
 */
public class UmengLogins {
    public static void login(Activity activity, SHARE_MEDIA platform, UMAuthListener listener) {
        UMShareAPI.get(activity).doOauthVerify(activity, platform, listener);
    }
}
