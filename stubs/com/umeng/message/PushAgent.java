/* Stand-in for the UMeng push SDK's PushAgent: never receives a message, answers every
 * registration with a failure, does nothing outside the app. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.api.UPushRegisterCallback;

public class PushAgent {
    private static PushAgent instance;

    private PushAgent() {
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public void setResourcePackageName(String packageName) {
    }

    public void setDisplayNotificationNumber(int number) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
    }

    /** There is no push service here: the callback is told at once that registration failed. */
    public void register(UPushRegisterCallback callback) {
        if (callback != null) {
            callback.onFailure("unavailable", "push service is not available in this build");
        }
    }

    public void onAppStart() {
    }
}
