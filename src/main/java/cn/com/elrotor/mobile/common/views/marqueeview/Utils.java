package cn.com.elrotor.mobile.common.views.marqueeview;

import android.content.Context;

/**
 * Size conversions of the scrolling text views.
 */
public class Utils {

    /** A size in pixels as scaled pixels (sp) of this device. */
    public static int px2sp(Context context, float pxValue) {
        float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        return (int) (pxValue / fontScale + 0.5f);
    }
}
