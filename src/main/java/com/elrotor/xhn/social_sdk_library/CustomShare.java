package com.elrotor.xhn.social_sdk_library;

import android.content.Context;

import com.lxj.xpopup.XPopup;

/**
 * Opens the share sheet over a page, as UmengService.openSharePopup does: the item's title,
 * description, link and picture, with the sheet's optional rows (poster, report, not interested,
 * copy link) shown by the four flags.
 */
public class CustomShare {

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

    /** The sheet with the copy-link row (the government pages' form). */
    public static void showSharePopup(Context context, String title, String content, String url, String imageUrl,
                                      boolean isShowPoster, boolean isShowReport, SharePopupViewInterface host) {
        share(context, title, content, url, imageUrl, isShowPoster, isShowReport, false, true, host);
    }
}
