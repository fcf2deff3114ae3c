/*
 * Service, exposed both as an ARouter route and through AutoService, that shares and launches
 * WeChat mini programs from deep-link URIs and opens the share popup from a Bundle. Both URI paths
 * build their IWXAPI through createWxApi, which decrypts the WeChat app id from resources on every
 * call. shareFromUri parses and URL-decodes the query parameters, optionally loads a thumbnail
 * with Glide, and hands everything to sendMiniProgram. openMiniProgram records a monitoring event
 * before sending a launch request. openSharePopup fills a ShareNewPopupView from Bundle values and
 * shows it through XPopup.
 */
package com.elrotor.xhn.social_sdk_library;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.router.umeng.IUmengService;
import cn.com.elrotor.mobile.common.utils.MathUtil;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.auto.service.AutoService;
import com.lxj.xpopup.XPopup;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

@Route(path = "/social_sdk_library/custom_share_service")
@AutoService(IUmengService.class)
public class UmengService implements IUmengService {
    /**
     * There is nothing to prepare, because each method builds what it needs when it is called.
     */
    @Override
    public void init(Context context) {

    }

    /**
     * Appends the current time in milliseconds to the prefix, so "miniProgram" at millisecond 123
     * gives "miniProgram123". A null or empty prefix gives the millisecond count alone.
     */
    private String generateTransactionId(String str) {
        return TextUtils.isEmpty(str) ? String.valueOf(System.currentTimeMillis()) : str + System.currentTimeMillis();
    }

    /**
     * bytes may be null, and the message is then sent without a thumbnail. type goes into
     * miniprogramType unchanged.
     */
    private void sendMiniProgram(int type, String webPageUrl, String userName, String path, String title, String desc, byte[] bytes) {
        IWXAPI iwxapi = createWxApi();
        WXMiniProgramObject localWXMiniProgramObject = new WXMiniProgramObject();
        localWXMiniProgramObject.webpageUrl = webPageUrl;
        localWXMiniProgramObject.miniprogramType = type;
        localWXMiniProgramObject.userName = userName;
        localWXMiniProgramObject.path = path;

        WXMediaMessage msg = new WXMediaMessage(localWXMiniProgramObject);
        msg.title = title;
        msg.description = desc;
        msg.thumbData = bytes;

        SendMessageToWX.Req localReq = new SendMessageToWX.Req();
        localReq.transaction = generateTransactionId("miniProgram");
        localReq.message = msg;
        // Scene 0 is the WeChat SDK value WXSceneSession, which sends the message to a chat.
        localReq.scene = 0;
        iwxapi.sendReq(localReq);
    }

    private IWXAPI createWxApi(){
        // The app id is decrypted on each call; if decryption fails, the API is created with an
        // empty app id.
        String appid = UMengShareApplicationInitHandler.decrypt(BaseApplication.INSTANCE.getString(cn.com.elrotor.mobile.common.R.string.WX_APPID));
        return WXAPIFactory.createWXAPI(BaseApplication.INSTANCE, appid);
    }

    @Override
    public void shareFromUri(Uri uri) throws UnsupportedEncodingException {
        int type=0;
        // type stays 0 unless MathUtil.isNumber accepts the value. If it accepts a numeric string
        // beyond the int range, Integer.valueOf throws NumberFormatException.
        if (MathUtil.isNumber(uri.getQueryParameter("type"))) {
            type = Integer.valueOf(uri.getQueryParameter("type"));
        }
        String userName= uri.getQueryParameter("username");
        String title=uri.getQueryParameter("title");
        String description=uri.getQueryParameter("description");
        String path=uri.getQueryParameter("path");
        if(!TextUtils.isEmpty(path)){
            // getQueryParameter has already decoded percent escapes once, so this second decode
            // handles values that were encoded twice: "%252F" arrives as "%2F" and ends as "/".
            // URLDecoder also turns "+" into a space.
            path = String.valueOf(URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8"));
        }
        String webpageUrl=uri.getQueryParameter("webpageUrl");
        if(!TextUtils.isEmpty(webpageUrl)){
            webpageUrl = String.valueOf(URLDecoder.decode(uri.getQueryParameter("webpageUrl"), "UTF-8"));
        }
        String picUrl = uri.getQueryParameter("picUrl");
        if(!TextUtils.isEmpty(picUrl)){
            // These are copies of reassigned locals, because the anonymous Glide target can only
            // capture effectively final variables.
            String finalPath = path;
            String finalWebpageUrl = webpageUrl;
            int finalType = type;

            picUrl = String.valueOf(URLDecoder.decode(uri.getQueryParameter("picUrl"), "UTF-8"));

            // Loading is asynchronous, so shareFromUri returns before one of the callbacks below
            // sends the share request.
            Glide.with(BaseApplication.INSTANCE).asBitmap().load(picUrl).into(new SimpleTarget<Bitmap>() {

                @Override
                public void onResourceReady(@NonNull Bitmap bitmap, @Nullable Transition<? super Bitmap> transition) {
                    //分享的 bitmap 转 byte[]
                    ByteArrayOutputStream localByteArrayOutputStream = new ByteArrayOutputStream();
                    Bitmap thumb = bitmap;
                    thumb.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
                    // PNG ignores the quality value, so the only way to shrink the thumbnail is to
                    // halve both sides until it fits in 128 KB. For example, a 1000x800 image that
                    // stays too large becomes 500x400 and then 250x200. The loop also stops once a
                    // side reaches 1 pixel, so it ends even for an image that never fits.
                    while (localByteArrayOutputStream.size() > 128 * 1024 && thumb.getWidth() > 1 && thumb.getHeight() > 1) {
                        thumb = Bitmap.createScaledBitmap(thumb, thumb.getWidth() / 2, thumb.getHeight() / 2, true);
                        localByteArrayOutputStream.reset();
                        thumb.compress(Bitmap.CompressFormat.PNG, 100, localByteArrayOutputStream);
                    }
                    byte[] bytes = localByteArrayOutputStream.toByteArray();
                    sendMiniProgram(finalType, finalWebpageUrl,userName,finalPath,title,description,bytes);
                }

                @Override
                public void onLoadFailed(@Nullable Drawable errorDrawable) {
                    // A failed image load still shares the mini program, just without a thumbnail.
                    sendMiniProgram(finalType, finalWebpageUrl,userName,finalPath,title,description,null);
                }

            });
        }
        else{
            sendMiniProgram(type,webpageUrl,userName,path,title,description,null);
        }

    }
    /**
     * Shows the same kind of popup as openSharePopup, but takes its listener from the caller
     * instead of from the bundle, and does not check its arguments for null.
     */
    private void showSharePopup(Context handleContext,Bundle bundle,SharePopupViewInterface sharePopupViewInterface){
        Boolean isShowPoster = bundle.getBoolean("isShowPoster");
        Boolean isShowReport = bundle.getBoolean("isShowReport");
        Boolean isShowDislike = bundle.getBoolean("isShowDislike");
        Boolean isShowCopyLink = bundle.getBoolean("isShowPoster");
        Boolean isShowFontSize = bundle.getBoolean("isShowPoster");
        int contentType = bundle.getInt("isShowPoster");

        String title = bundle.getString("title", "");
        String content = bundle.getString("content", "");
        String imageUrl = bundle.getString("img_url", "");
        String posterUrl = bundle.getString("poster_url", "");
        String qrcodeUrl = bundle.getString("url", "");
        ShareNewPopupView shareNewPopupView = new ShareNewPopupView(handleContext, isShowPoster, isShowReport, isShowDislike, isShowCopyLink,isShowFontSize,contentType,sharePopupViewInterface);
        shareNewPopupView.setShareData(title, content, imageUrl, posterUrl, qrcodeUrl);
        new XPopup.Builder(handleContext)
                .isDestroyOnDismiss(true)
                .hasShadowBg(Boolean.TRUE)
                .asCustom(shareNewPopupView)
                .show();
    }

    @Override
    public void openSharePopup(Context handleContext, Bundle bundle) {
        // A null context or bundle shows nothing and reports nothing.
        if (handleContext != null && bundle != null) {
            // Missing flags default to false, contentType defaults to 0 and the text fields
            // default to an empty string.
            Boolean isShowPoster = bundle.getBoolean("isShowPoster");
            Boolean isShowReport = bundle.getBoolean("isShowReport");
            Boolean isShowDislike = bundle.getBoolean("isShowDislike");
            Boolean isShowCopyLink = bundle.getBoolean("isShowCopyLink");
            Boolean isShowFontSize = bundle.getBoolean("isShowFontSize");
            int contentType = bundle.getInt("contentType");

            String title = bundle.getString("title", "");
            String content = bundle.getString("content", "");
            String imageUrl = bundle.getString("img_url", "");
            String posterUrl = bundle.getString("poster_url", "");
            String qrcodeUrl = bundle.getString("url", "");

            // The listener travels inside the bundle as a Serializable. A missing entry gives
            // null, and an object of another type fails the cast with ClassCastException.
            SharePopupViewInterface sharePopupViewInterface = (SharePopupViewInterface) bundle.getSerializable("sharePopupViewInterface");
            ShareNewPopupView shareNewPopupView = new ShareNewPopupView(handleContext, isShowPoster, isShowReport, isShowDislike, isShowCopyLink,isShowFontSize,contentType,sharePopupViewInterface);
            shareNewPopupView.setShareData(title, content, imageUrl, posterUrl, qrcodeUrl);
            // The popup is destroyed when dismissed, so each call builds a fresh view.
            new XPopup.Builder(handleContext)
                    .isDestroyOnDismiss(true)
                    .hasShadowBg(Boolean.TRUE)
                    .asCustom(shareNewPopupView)
                    .show();
        }
    }

    @Override
    public void openMiniProgram(Uri uri) {
        IWXAPI wxapi = createWxApi();
        WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
        req.userName = uri.getQueryParameter("username");
        // If decoding fails, the error is printed and path is left unset.
        if(!TextUtils.isEmpty(uri.getQueryParameter("path"))){
            try {
                req.path = String.valueOf(URLDecoder.decode(uri.getQueryParameter("path"), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        if (MathUtil.isNumber(uri.getQueryParameter("type"))) {
            req.miniprogramType = Integer.valueOf(uri.getQueryParameter("type"));// 可选打开 开发版，体验版和正式版
        }
        // The event with the username is recorded before the request is sent, whether or not
        // WeChat then opens.
        Monitor.getInstance().onEvent("miniprogram_open", Monitor.buildParams(new Pair<>("miniprogram_username", req.userName)));
        wxapi.sendReq(req);
    }

    @Override
    public Fragment createH5Fragment() {
        // Each call returns a new fragment; nothing is cached.
        return new H5MainFragment();
    }

}
