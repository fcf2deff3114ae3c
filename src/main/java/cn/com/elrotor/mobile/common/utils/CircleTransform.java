package cn.com.elrotor.mobile.common.utils;

import android.content.Context;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;

/**
 * Crops a picture to a circle (avatars).
 */
public class CircleTransform extends CircleCrop {
    public CircleTransform(Context context) {
        super();
    }
}
