/*
 * Lets the photo picker display local pictures through Glide: the path is loaded as a file, sized
 * to the picker's width and height, with its default drawable shown while it loads.
 */
package cn.com.elrotor.mobile.common.views.photo;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

import java.io.File;

import cn.finalteam.galleryfinal.ImageLoader;

/**
 * The photo picker's pictures, loaded with Glide.
 */
public class GlideImageLoader implements ImageLoader {
    @Override
    public void displayImage(Activity activity, String path, ImageView imageView, Drawable defaultDrawable, int width, int height) {
        Glide.with(activity).load(new File(path)).placeholder(defaultDrawable).override(width, height).into(imageView);
    }

    @Override
    public void clearMemoryCache() {
    }
}
