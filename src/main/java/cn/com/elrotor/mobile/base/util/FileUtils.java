/*
 * Reads a whole asset into a UTF-8 string.
 */
package cn.com.elrotor.mobile.base.util;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads the app's files.
 */
public class FileUtils {
    /**
     * The text of an asset (UTF-8); "" when it can't be read.
     */
    public static String getConfigFromAsserts(Context context, String fileName) {
        // The try-with-resources closes the asset stream on every path, including a read failure.
        try (InputStream in = context.getAssets().open(fileName)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }
}
