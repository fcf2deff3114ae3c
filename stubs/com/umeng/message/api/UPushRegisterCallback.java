/* Stand-in for the UMeng push SDK's UPushRegisterCallback: the registration result callback. */
package com.umeng.message.api;

public interface UPushRegisterCallback {
    void onSuccess(String deviceToken);

    void onFailure(String errorCode, String errorDesc);
}
