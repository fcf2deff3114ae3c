package com.elrotor.xhn.social_sdk_library;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;

import com.lxj.xpopup.XPopup;

/**
 * The share panel of a page: the item's title, description, link and picture, with the panel's
 * optional rows (poster, report, not interested, copy link) shown by the flags.
 */
public final class CustomShare {
    private CustomShare() {
    }

    /** Opens the share sheet over the page, as UmengService.openSharePopup does. */
    public static void share(Context context, String title, String desc, String url, String img,
                             boolean isShowPoster, boolean isShowReport, boolean isShowDislike, boolean isShowCopyLink,
                             SharePopupViewInterface sharePopupViewInterface) {
        ShareNewPopupView shareNewPopupView = new ShareNewPopupView(context, isShowPoster, isShowReport, isShowDislike,
                isShowCopyLink, false, 0, sharePopupViewInterface);
        shareNewPopupView.setShareData(title, desc, img, "", url);
        new XPopup.Builder(context)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .asCustom(shareNewPopupView)
                .show();
    }

    public static void share(Context context, String title, String desc, String url, String img,
                             SharePopupViewInterface sharePopupViewInterface) {
        share(context, title, desc, url, img, false, false, false, false, sharePopupViewInterface);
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
