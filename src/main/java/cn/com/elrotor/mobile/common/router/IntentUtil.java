/*
 * Turns a BaseRouter into an ARouter navigation. startActivityByRouter tests its cases in a fixed
 * order and opens the page of the first one that matches, passing the extras that page reads.
 * launch simply forwards to it.
 */
package cn.com.elrotor.mobile.common.router;

import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.customview.BaseRouter;
import cn.com.elrotor.mobile.base.customview.NewsType;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * Opens the page of a news item from its router: a topic (zt 1), a picture gallery (isAtlas 1), a
 * list video (the recommended videos), a bare link (no news id), or else the news detail; with the
 * extras each page reads, as push messages open them.
 */
public class IntentUtil {

    public static void startActivityByRouter(Context context, BaseRouter router) {
        // A null router opens nothing and raises no error.
        if (router == null) {
            return;
        }
        // zt is tested first, so an item that is both a topic and a gallery opens as a topic.
        if (router.zt == 1) {
            ARouter.getInstance().build("/xhnnews/zhuanti")
                    .withString("title", router.title)
                    .withString("id", router.newsId)
                    .withString("from", String.valueOf(router.from))
                    .withString("pic", router.smallPicUrl)
                    .navigation(context);
        } else if (router.isAtlas == 1) {
            // The gallery takes "ID" and "serverFrom", while the detail page takes "newsID" and
            // "from"; each target reads these exact key names.
            ARouter.getInstance().build("/xhnnews/gallery")
                    .withString("title", router.title)
                    .withString("classid", router.classId)
                    .withString("ID", router.newsId)
                    .withString("serverFrom", String.valueOf(router.from))
                    .withString("url", router.url)
                    .navigation(context);
        } else if (router.newsType == NewsType.LIST_VIDEO) {
            // This page's key is "newsId" in camel case, unlike the detail page's "newsID".
            ARouter.getInstance().build("/xhnnews/recommended_videos_V2")
                    .withString("newsId", router.newsId)
                    .withString("classId", router.classId)
                    .withString("from", String.valueOf(router.from))
                    .navigation(context);
        } else if (TextUtils.isEmpty(router.newsId) && !TextUtils.isEmpty(router.url)) {
            // Reached only when no earlier case matched, newsId is empty and url is set; when both
            // are empty, control falls through to the detail page with an empty newsID.
            ARouter.getInstance().build("/social_sdk_library/web")
                    .withString("title", router.title)
                    .withString("url", router.url)
                    .navigation(context);
        } else {
            // Here neither zt nor isAtlas is 1, yet both are still passed as ints; from is sent as
            // its String.valueOf text, so 3 goes as "3".
            ARouter.getInstance().build("/xhnnews/detail")
                    .withString("newsID", router.newsId)
                    .withString("title", router.title)
                    .withInt("zt", router.zt)
                    .withString("classid", router.classId)
                    .withString("from", String.valueOf(router.from))
                    .withInt("isAtlas", router.isAtlas)
                    .navigation(context);
        }
    }

    /** The same as startActivityByRouter. */
    public static void launch(Context context, BaseRouter router) {
        startActivityByRouter(context, router);
    }
}
