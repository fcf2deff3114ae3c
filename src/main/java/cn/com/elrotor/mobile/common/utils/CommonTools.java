package cn.com.elrotor.mobile.common.utils;

import android.content.Context;

import com.bumptech.glide.Glide;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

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

    /**
     * The whole content of a file; an empty array when it cannot be read.
     */
    public static byte[] fileToByte(File file) {
        try {
            return Files.readAllBytes(file.toPath());
        } catch (IOException e) {
            e.printStackTrace();
            return new byte[0];
        }
    }
}
