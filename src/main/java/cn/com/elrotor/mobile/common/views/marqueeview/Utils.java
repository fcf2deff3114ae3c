package cn.com.elrotor.mobile.common.views.marqueeview;

import android.content.Context;

public class Utils {
    /**
     * A size in pixels as scaled pixels (sp) on this device's font scale.
     */
    public static float px2sp(Context context, float pxValue) {
        return pxValue / context.getResources().getDisplayMetrics().scaledDensity;
    }
}
