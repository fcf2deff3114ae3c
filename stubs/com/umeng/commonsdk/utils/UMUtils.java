/* Stand-in for the UMeng common SDK's UMUtils: only the main-process check the app asks for. */
package com.umeng.commonsdk.utils;

import android.app.Application;
import android.content.Context;

public final class UMUtils {
    private UMUtils() {
    }

    /** True when this process is the app's main process (or its name cannot be told). */
    public static boolean isMainProgress(Context context) {
        String process = Application.getProcessName();
        return process == null || process.equals(context.getPackageName());
    }
}
