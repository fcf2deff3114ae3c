/*
 * Asks the share SDK for an authorized platform account's profile and maps the reply onto
 * ThirdLoginCallback. On completion it passes the uid, access token, name, icon url and gender
 * from the data map, with the platform's name as the type. Errors and cancellation both reach
 * onFailure, each with its own fixed message. onStart does nothing.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

/**
 * The profile of an authorized third-party account, handed on as ThirdLoginCallback's fields.
 */
public class UmengThirdLogins {
    public static void getUserInfo(Activity activity, SHARE_MEDIA platform, ThirdLoginCallback callback) {
        UMShareAPI.get(activity).getPlatformInfo(activity, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA media) {
            }

            @Override
            public void onComplete(SHARE_MEDIA media, int action, Map<String, String> data) {
                // A key missing from the map is passed on as null.
                callback.onSuccess(data.get("uid"), media.getName(), data.get("accessToken"), data.get("name"),
                        data.get("iconurl"), data.get("gender"));
            }

            @Override
            public void onError(SHARE_MEDIA media, int action, Throwable t) {
                // Only the fixed text is passed on, not the throwable.
                callback.onFailure("授权失败！");
            }

            @Override
            public void onCancel(SHARE_MEDIA media, int action) {
                callback.onFailure("取消授权");
            }
        });
    }
}
