/* Stand-in for the UMeng share SDK's DeviceConfigInternal: holds the application context that
 * UMShareAPI.get was given. */
package com.umeng.socialize.utils;

import android.content.Context;

public final class DeviceConfigInternal {
    /** Set by UMShareAPI.get; null before that. */
    public static Context context;

    private DeviceConfigInternal() {
    }
}
