package cn.com.elrotor.mobile.base.util;

import android.util.Log;

import cn.com.elrotor.mobile.base.filelog.FileLogUtil;

/**
 * 日志输出工具，写入android.util.Log。
 * Each line is also handed to FileLogUtil, which keeps it only after FileLogUtil.init has run.
 */
public class Logcat {

    /**
     * Tag used by the single-argument methods.
     */
    private static final String TAG = "Logcat";

    public static void D(String msg) {
        D(TAG, msg);
    }

    public static void D(String tag, String msg) {
        print(Log.DEBUG, tag, msg);
    }

    public static void I(String msg) {
        I(TAG, msg);
    }

    public static void I(String tag, String msg) {
        print(Log.INFO, tag, msg);
    }

    public static void E(String msg) {
        print(Log.ERROR, TAG, msg);
    }

    private static void print(int priority, String tag, String msg) {
        // Log.println rejects a null message, so null is printed as the text "null".
        String safeTag = tag == null ? TAG : tag;
        String safeMsg = String.valueOf(msg);
        Log.println(priority, safeTag, safeMsg);
        FileLogUtil.write(priority, safeTag, safeMsg);
    }
}
