package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.os.Bundle;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;

/**
 * The share panel of a page, opened through the share service.
 */
public final class CustomShare {
    private CustomShare() {
    }

    public static void showSharePopup(Activity activity, String title, String content, String url, String imageUrl,
                                      boolean isShowPoster, boolean isShowReport, SharePopupViewInterface host) {
        Bundle bundle = new Bundle();
        bundle.putString("title", title);
        bundle.putString("content", content);
        bundle.putString("url", url);
        bundle.putString("img_url", imageUrl);
        bundle.putBoolean("isShowPoster", isShowPoster);
        bundle.putBoolean("isShowReport", isShowReport);
        bundle.putBoolean("isShowCopyLink", true);
        bundle.putSerializable("sharePopupViewInterface", host);
        VocServiceLoader.loadService(IUmengService.class).openSharePopup(activity, bundle);
    }
}
