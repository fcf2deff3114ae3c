package cn.com.elrotor.mobile.xhnnews.gallery;

import android.content.Context;
import android.graphics.BitmapFactory;

/**
 * Scales of long pictures in the gallery.
 */
public class LongPicUtils {

    /**
     * The scale at which the picture in file path fills the screen's width (a long picture opens as
     * wide as the screen, at its top); 1 when its size can't be read.
     */
    public static float getInitImageScale(Context context, String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0) {
            return 1f;
        }
        return (float) context.getResources().getDisplayMetrics().widthPixels / options.outWidth;
    }
}
