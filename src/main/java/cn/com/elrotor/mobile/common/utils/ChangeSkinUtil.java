/*
 * Glide helpers that load an image from a resource id or URL, either into an ImageView or as a
 * View's background. Each one returns early when the view is null. The background loaders use a
 * SimpleTarget that calls setBackground, because into(ImageView) would set the image content
 * instead. A default id of -1 means no placeholder or error image.
 */
package cn.com.elrotor.mobile.common.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;

public class ChangeSkinUtil {
    /**
     * Glide.with(context) ties the request to that context's lifecycle.
     */
    public static void loadResImage(Context context, ImageView imageView, int ic_id) {
        if(imageView == null){
            return;
        }
        // -1 means no image, and the view keeps whatever it already shows.
        if (ic_id != -1) {
            RequestManager requestManager = Glide.with(context);
            RequestBuilder requestBuilder = requestManager.load(ic_id);
            requestBuilder.into(imageView);
        }
    }

    public static void loadUrlImage(Context context, ImageView imageView, String ic_url, int defult_ic_id) {
        if(imageView == null){
            return;
        }
        // A null or empty URL leaves the view untouched; the default image is not applied in that
        // case.
        if (!TextUtils.isEmpty(ic_url)) {
            CommonTools.loadImage(context, ic_url, imageView,-1,defult_ic_id);
        }
    }

    public static void loadResBackground(Context context, View view, int ic_id,int defult_ic_id) {
        if(view == null){
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        // The same default id serves as both placeholder and error image, and neither is set when
        // it is -1.
        if(defult_ic_id!=-1){
            requestOptions.placeholder(defult_ic_id);
        }
        if(defult_ic_id!=-1){
            requestOptions.error(defult_ic_id);
        }
        RequestManager requestManager = Glide.with(context);
        // Only onResourceReady is overridden, so the placeholder and error images are never drawn
        // as the background even when set. For example, a failed load with defult_ic_id 5 leaves
        // the old background in place.
        requestManager.asDrawable().load(ic_id).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }
        });

    }

    public static void loadUrlBackground(Context context, View view, String ic_url,int defult_ic_id) {
        if(view == null){
            return;
        }
        RequestOptions requestOptions = new RequestOptions();
        if(defult_ic_id!=-1){
            requestOptions.placeholder(defult_ic_id);
        }
        if(defult_ic_id!=-1){
            requestOptions.error(defult_ic_id);
        }
        RequestManager requestManager = Glide.with(context);
        // Unlike the resource version, this target also paints the placeholder while loading and
        // the error image on failure.
        requestManager.asDrawable().load(ic_url).apply(requestOptions).into(new SimpleTarget<Drawable>() {
            @Override
            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                view.setBackground(resource);
            }

            // Glide passes null here when no placeholder was set, and the current background is
            // then kept.
            @Override
            public void onLoadStarted(@Nullable Drawable placeholder) {
                if (placeholder != null) {
                    view.setBackground(placeholder);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                if (errorDrawable != null) {
                    view.setBackground(errorDrawable);
                }
            }
        });
    }

}
