/*
 * The panel is constructed with its flags and given its content through setShareData before it is
 * shown; onCreate then wires each row. The platform rows build a UMWeb from the stored title,
 * content, image and url and hand it to ShareAction. The poster row only posts a SharePosterEvent.
 * Copy-link puts the url on the clipboard. The favourite row appears only when the host supplies
 * its LiveData. Every row closes the panel after acting.
 */
package com.elrotor.xhn.social_sdk_library;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.rxbusevent.SharePosterEvent;

import com.lxj.xpopup.core.BottomPopupView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * 分享面板: the share targets (WeChat, Moments, QQ, QQ zone, Weibo) and, when asked, the poster
 * (the host screen makes it on a SharePosterEvent) and copying the link. The report, dislike and
 * font-size flags and the content type are the host screen's own actions; this panel does not
 * offer them.
 */
@SuppressLint("ViewConstructor")
public class ShareNewPopupView extends BottomPopupView {
    private final boolean isShowPoster;
    private final boolean isShowCopyLink;
    private String title;
    private String content;
    private String imageUrl;
    private String url;
    private final SharePopupViewInterface host;

    public ShareNewPopupView(@NonNull Context context, Boolean isShowPoster, Boolean isShowReport, Boolean isShowDislike,
                             Boolean isShowCopyLink, Boolean isShowFontSize, int contentType,
                             SharePopupViewInterface sharePopupViewInterface) {
        super(context);
        // Boolean.TRUE.equals turns a null flag into false.
        this.isShowPoster = Boolean.TRUE.equals(isShowPoster);
        this.isShowCopyLink = Boolean.TRUE.equals(isShowCopyLink);
        this.host = sharePopupViewInterface;
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.share_new_popup_layout;
    }

    /** The poster picture is not shared from this panel. */
    public void setShareData(String title, String content, String imageUrl, String posterUrl, String url) {
        // This must run before onCreate, because onCreate reads url to decide whether copy-link is
        // shown.
        this.title = title;
        this.content = content;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    @Override
    protected void onCreate() {
        findViewById(R.id.wechat_ll).setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN));
        findViewById(R.id.wechat_moments_ll).setOnClickListener(v -> shareTo(SHARE_MEDIA.WEIXIN_CIRCLE));
        findViewById(R.id.qq_ll).setOnClickListener(v -> shareTo(SHARE_MEDIA.QQ));
        findViewById(R.id.qq_zone_ll).setOnClickListener(v -> shareTo(SHARE_MEDIA.QZONE));
        findViewById(R.id.weibo_ll).setOnClickListener(v -> shareTo(SHARE_MEDIA.SINA));
        View copyLink = findViewById(R.id.copy_link_ll);
        // Copy-link is shown only when it was asked for and a url is set; a null or empty url
        // hides it even when the flag is on.
        copyLink.setVisibility(isShowCopyLink && !TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        copyLink.setOnClickListener(v -> copyLink());
        View poster = findViewById(R.id.poster_ll);
        poster.setVisibility(isShowPoster ? View.VISIBLE : View.GONE);
        poster.setOnClickListener(v -> {
            // The panel makes no poster itself: it posts the event for the host screen and closes.
            RxBus.getInstance().post(new SharePosterEvent());
            dismiss();
        });
        findViewById(R.id.btnCancel).setOnClickListener(v -> dismiss());
        TextView favourite = findViewById(R.id.shoucang_ll);
        // A null host, or a host keeping the default getter, returns null and hides the favourite
        // row.
        MutableLiveData<Boolean> favourited = host == null ? null : host.getShoucangStatusLiveData();
        favourite.setVisibility(favourited == null ? View.GONE : View.VISIBLE);
        if (favourited != null) {
            // The label reflects the value when the panel is created and does not change while the
            // panel is open; a null value reads as not favourited.
            favourite.setText(Boolean.TRUE.equals(favourited.getValue()) ? R.string.share_favourited : R.string.share_favourite);
            favourite.setOnClickListener(v -> {
                // The host does the toggling, and the panel closes without waiting for its result.
                host.onShoucangClick();
                dismiss();
            });
        }
    }

    /** Shares the page to one platform; the popup must have been made with an Activity context. */
    public void shareTo(SHARE_MEDIA platform) {
        UMWeb web = new UMWeb(url);
        web.setTitle(title);
        web.setDescription(content);
        // The thumbnail is added only when an image url is set; otherwise the link is shared
        // without a picture.
        if (!TextUtils.isEmpty(imageUrl)) {
            web.setThumb(new UMImage(getContext(), imageUrl));
        }
        new ShareAction((Activity) getContext()).setPlatform(platform)
                .withMedia(web)
                .setCallback(new ShareCallback(url)).share();
        dismiss();
    }

    private void copyLink() {
        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip's label is the title and its text is the url.
        clipboard.setPrimaryClip(ClipData.newPlainText(title, url));
        MyToast.show(getContext(), getContext().getString(R.string.share_link_copied));
        dismiss();
    }
}
