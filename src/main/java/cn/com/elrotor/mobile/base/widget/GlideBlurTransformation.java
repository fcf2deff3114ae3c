/*
 * Blurs bitmaps for Glide by shrinking each side to an eighth and enlarging the result back with
 * filtering. Glide calls transform on a loaded picture, and uses updateDiskCacheKey, equals and
 * hashCode to decide whether a cached result can be reused.
 */
package cn.com.elrotor.mobile.base.widget;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * A Glide transformation that blurs a picture (for backgrounds behind a poster or a video): it is
 * scaled down and back up with filtering.
 */
public class GlideBlurTransformation extends BitmapTransformation {
    private static final String ID = "cn.com.elrotor.mobile.base.widget.GlideBlurTransformation";
    private static final int SAMPLING = 8;

    public GlideBlurTransformation(Context context) {
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // The Math.max floor keeps each side at least 1 px: 400×300 becomes 50×37, and a 5 px side
        // becomes 1.
        int width = Math.max(1, toTransform.getWidth() / SAMPLING);
        int height = Math.max(1, toTransform.getHeight() / SAMPLING);
        Bitmap small = Bitmap.createScaledBitmap(toTransform, width, height, true);
        // The result keeps toTransform's size; the requested outWidth and outHeight are not used.
        return Bitmap.createScaledBitmap(small, toTransform.getWidth(), toTransform.getHeight(), true);
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        // Every instance writes the same ID and all instances are equal, so the caches treat any
        // two blur transformations as one.
        messageDigest.update(ID.getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideBlurTransformation;
    }

    @Override
    public int hashCode() {
        return ID.hashCode();
    }
}
