/* Stand-in for the UMeng push SDK's UmengMessageHandler: the default handling shows nothing. */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public UmengMessageHandler() {
    }

    /** Default handling of a delivered notification message: nothing is shown. */
    public void dealWithNotificationMessage(Context context, UMessage msg) {
    }
}
