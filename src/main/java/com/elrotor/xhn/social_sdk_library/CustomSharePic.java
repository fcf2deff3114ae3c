package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.lxj.xpopup.XPopup;

/**
 * Opens the poster share sheet (SharePicPopupView) over a page: the filled poster view with its
 * picture, shared to a platform or saved.
 */
public class CustomSharePic {

    public static void sharePic(Context context, View posterView, Bitmap posterBitmap, String url, String title) {
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .asCustom(new SharePicPopupView(context, posterView, posterBitmap, url, title))
                .show();
    }
}
