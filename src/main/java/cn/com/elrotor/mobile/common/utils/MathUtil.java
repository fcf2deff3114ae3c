package cn.com.elrotor.mobile.common.utils;

import android.text.TextUtils;

public final class MathUtil {
    private MathUtil() {
    }

    /**
     * True for a non-empty string of decimal digits only.
     */
    public static boolean isNumber(String str) {
        return !TextUtils.isEmpty(str) && TextUtils.isDigitsOnly(str);
    }
}
