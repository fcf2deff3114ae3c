/*
 * Reads the screen width in pixels from the given context's display metrics, the same way
 * Tools.get_screenWidth does.
 */
package cn.com.elrotor.mobile.base.widget.floatingview.utils;

import android.content.Context;

/**
 * The screen's size.
 */
public class ScreenUtils {
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
