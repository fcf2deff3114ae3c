/*
 * Downloads a picture with Glide as a file and copies it into the app's external Pictures folder,
 * or into the internal files folder when that is unavailable. The copy finishes before the
 * media-scan broadcast and the success toast. A failed download or a failed copy each ends in the
 * same failure toast.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.widget.MyToast;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Saves pictures from the web to the app's pictures folder and tells the gallery about them.
 */
public class SDFileHelper {
    /**
     * Only the application context is kept, so a pending download holds no activity.
     */
    private final Context context;

    public SDFileHelper(Context context) {
        this.context = context.getApplicationContext();
    }

    /** Downloads the picture at url and saves it under name; a toast tells where, or that it failed. */
    public void savePicture(final String name, String url) {
        Glide.with(context).asFile().load(url).into(new CustomTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                File dir = context.getExternalFilesDir("Pictures");
                // getExternalFilesDir returns null when external storage is not available, so the
                // internal files folder is used instead.
                if (dir == null) {
                    dir = context.getFilesDir();
                }
                // The name is used as given, and a file already there under that name is
                // overwritten.
                File file = new File(dir, name);
                // try-with-resources closes both streams, including when the copy fails.
                try (InputStream in = new FileInputStream(resource); OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int read;
                    // The file is copied in 8 KB chunks until read returns -1 at the end of
                    // Glide's file.
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                } catch (IOException e) {
                    MyToast.show(context, "图片保存失败");
                    return;
                }
                // The scan is asked for only after a complete copy, so the gallery never indexes a
                // partial file.
                context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                MyToast.show(context, "图片已保存至" + file.getAbsolutePath());
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // Download failed, so no file was written.
                MyToast.show(context, "图片保存失败");
            }

            @Override
            public void onLoadCleared(@Nullable Drawable placeholder) {
            }
        });
    }
}
