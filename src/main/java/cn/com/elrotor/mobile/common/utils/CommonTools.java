package cn.com.elrotor.mobile.common.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

/**
 * 公共工具
 */
public class CommonTools {

    /**
     * Downloads the picture into Glide's cache, so a later load of the same url shows at once.
     */
    public static void preloadImage(Context context, String url) {
        Glide.with(context.getApplicationContext()).load(url).preload();
    }
}
