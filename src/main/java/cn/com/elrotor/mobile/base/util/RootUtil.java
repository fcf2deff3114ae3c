/*
 * Heuristic device checks based on Build fields and file presence. isEmulator matches build
 * identifiers against known emulator patterns. isDeviceRooted looks for a test-keys build or an su
 * file. Both return on the first match, and no single check is conclusive.
 */
package cn.com.elrotor.mobile.base.util;

import android.os.Build;

import java.io.File;

/**
 * 模拟器与root检测
 */
public class RootUtil {

    /**
     * Places where an su binary is usually installed on rooted devices.
     */
    private static final String[] SU_PATHS = {
            "/system/bin/su",
            "/system/xbin/su",
            "/sbin/su",
            "/system/sd/xbin/su",
            "/system/bin/failsafe/su",
            "/data/local/su",
            "/data/local/bin/su",
            "/data/local/xbin/su",
            "/su/bin/su",
            "/system/app/Superuser.apk"
    };

    /**
     * 是否运行在模拟器上，依据Build中的设备信息判断
     */
    public static boolean isEmulator() {
        // Each null Build field becomes "" through valueOf, so the string tests below cannot
        // throw. An unknown field simply fails to match.
        String fingerprint = valueOf(Build.FINGERPRINT);
        String model = valueOf(Build.MODEL);
        String product = valueOf(Build.PRODUCT);
        String hardware = valueOf(Build.HARDWARE);
        // One matching test is enough. The matches are case-sensitive, so "Emulator" in MODEL does
        // not match "emulator".
        return fingerprint.startsWith("generic")
                || fingerprint.startsWith("unknown")
                || fingerprint.contains("emulator")
                || model.contains("google_sdk")
                || model.contains("Emulator")
                || model.contains("Android SDK built for")
                || valueOf(Build.MANUFACTURER).contains("Genymotion")
                || (valueOf(Build.BRAND).startsWith("generic") && valueOf(Build.DEVICE).startsWith("generic"))
                || "google_sdk".equals(product)
                || product.startsWith("sdk")
                || product.contains("emulator")
                || product.contains("simulator")
                || product.contains("vbox86p")
                || hardware.contains("goldfish")
                || hardware.contains("ranchu")
                || hardware.contains("vbox86");
    }

    /**
     * 设备是否已root：系统以test-keys签名，或能找到su
     */
    public static boolean isDeviceRooted() {
        // TAGS may be null on some builds, so it is checked before contains.
        String tags = Build.TAGS;
        if (tags != null && tags.contains("test-keys")) {
            return true;
        }
        // The first path that exists returns true. A device with su elsewhere, or without
        // test-keys, reports false.
        for (String path : SU_PATHS) {
            if (new File(path).exists()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Maps null to "" so that the callers' startsWith and contains calls always have a string to
     * work on.
     */
    private static String valueOf(String buildField) {
        return buildField == null ? "" : buildField;
    }
}
