package cn.com.elrotor.mobile.base.util;

import android.graphics.Typeface;

import cn.com.elrotor.mobile.base.application.BaseApplication;

/**
 * The app's custom font for titles and tags (assets/font/fzcysk.ttf); the system font while the
 * app ships none.
 */
public class FontUtil {
    private static Typeface customFont;

    private FontUtil() {
    }

    public static Typeface getCustomFont() {
        if (customFont == null) {
            try {
                customFont = Typeface.createFromAsset(BaseApplication.INSTANCE.getAssets(), "font/fzcysk.ttf");
            } catch (RuntimeException e) {
                customFont = Typeface.DEFAULT;
            }
        }
        return customFont;
    }
}
