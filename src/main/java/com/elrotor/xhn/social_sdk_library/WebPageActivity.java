/*
 * onCreate reads the extras, sets up the title bar, the share and favourite buttons and the web
 * view, and then loads the url when one is present. Share sends the current url to WeChat only,
 * using the visible title as both title and description, and shareListener toasts the result. The
 * favourite state is read once from the local store and afterwards changes only when an add or
 * remove reports statecode 1, so the button's selected state serves as the record of whether the
 * page is saved. The web view follows the activity's lifecycle.
 */
package com.elrotor.xhn.social_sdk_library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.MyToast;
import cn.com.elrotor.mobile.common.db.ShoucangUtil;
import cn.com.elrotor.mobile.common.db.tables.News_list;
import cn.com.elrotor.mobile.common.db.tables.Shoucang;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tencent.smtt.sdk.WebView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

/**
 * 通用网页 (extras "url", "title", "isShowTitle", "isShowShare", "isShowShoucang", "bAnim"). Pages
 * reach the app as "vmobile". Back goes back in the page's history first, then closes.
 */
@Route(path = "/social_sdk_library/web")
public class WebPageActivity extends SwipeBackActivity {
    private X5WebView webView;
    private TextView titleView;
    private TextView shoucangView;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_page);
        // The url is read once. When the extra is missing it is null: nothing loads and the
        // favourite button is hidden.
        url = getIntent().getStringExtra("url");
        webView = findViewById(R.id.webView);
        titleView = findViewById(R.id.title);
        shoucangView = findViewById(R.id.web_page_shoucang);

        // Each of the show flags defaults to true when its extra is absent.
        findViewById(R.id.titleBar).setVisibility(getIntent().getBooleanExtra("isShowTitle", true) ? View.VISIBLE : View.GONE);
        titleView.setText(getIntent().getStringExtra("title"));
        findViewById(R.id.back).setOnClickListener(v -> onBackPressed());

        View shareView = findViewById(R.id.web_page_share);
        shareView.setVisibility(getIntent().getBooleanExtra("isShowShare", true) ? View.VISIBLE : View.GONE);
        shareView.setOnClickListener(v -> {
            UMWeb web = new UMWeb(url);
            web.setTitle(titleView.getText().toString());
            // The title doubles as the description, and both are read at click time, so a title
            // set by the page is used.
            web.setDescription(titleView.getText().toString());
            new ShareAction(this).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(web)
                    .setCallback(shareListener).share();
        });

        shoucangView.setVisibility(getIntent().getBooleanExtra("isShowShoucang", true)
                && !TextUtils.isEmpty(url) ? View.VISIBLE : View.GONE);
        shoucangView.setOnClickListener(v -> toggleShoucang());
        // isFavorited returning 1 means saved; any other value shows the page as not saved.
        showShoucang(ShoucangUtil.isFavorited(this, "", "", "", url) == 1);

        // The bridge is added before the load, so the first page can reach it.
        webView.addJavascriptInterface(new JSObject(webView), "vmobile");
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView));
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView) {
            @Override
            public void onReceivedTitle(WebView view, String title) {
                // Pages opened without a title show their own.
                if (TextUtils.isEmpty(getIntent().getStringExtra("title"))) {
                    titleView.setText(title);
                }
            }
        });
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    /**
     * This field is set during construction, before onCreate runs, so the share click always finds
     * it.
     */
    private final UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA platform) {
        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            MyToast.show("分享成功");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            MyToast.show("分享失败");
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            MyToast.show("取消分享");
        }
    };

    private void showShoucang(boolean favorited) {
        shoucangView.setSelected(favorited);
        shoucangView.setText(favorited ? R.string.web_page_shoucang_done : R.string.web_page_shoucang);
    }

    /** The page is kept in the local favourites under its url. */
    private void toggleShoucang() {
        // Only onSuccess acts. A failed toggle leaves the button as it was and shows nothing.
        BaseCallbackInterface<BaseBean> callback = new BaseCallbackInterface<BaseBean>() {
            @Override
            public void onSuccess(BaseBean result) {
                MyToast.show(WebPageActivity.this, result.message);
                // The message is shown whatever the statecode, but the button flips only on 1.
                if (result.statecode == 1) {
                    showShoucang(!shoucangView.isSelected());
                }
            }

            @Override
            public void onFailure(BaseBean result) {
            }

            @Override
            public void onFinish() {
            }
        };
        // The button's selected state, not a fresh lookup in the store, decides whether to remove
        // or add.
        if (shoucangView.isSelected()) {
            ShoucangUtil.removeFavorite(url, "", "", callback);
        } else {
            Shoucang shoucang = new Shoucang();
            // The url serves as the record's id as well as its link, the same value that
            // removeFavorite is given.
            shoucang.newsID = url;
            shoucang.Url = url;
            shoucang.title = titleView.getText().toString();
            shoucang.flag = 1;
            shoucang.IsAtlas = 6;
            shoucang.pic = "";
            shoucang.BigPic = "";
            // The publish time is the current time in milliseconds.
            shoucang.PublishTime = System.currentTimeMillis();
            // itemType is derived from IsAtlas, IsBigPic and IsPic, so they must be set before
            // this line; IsBigPic and IsPic keep their defaults.
            shoucang.itemType = News_list.getFavItemType(shoucang.IsAtlas, shoucang.IsBigPic, shoucang.IsPic);
            ShoucangUtil.addFavorite(shoucang, callback);
        }
    }

    @Override
    public void onBackPressed() {
        // Back goes back one page at a time while the page has history.
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Opened with the scale animation, it leaves with a fade.
        if (getIntent().getBooleanExtra("bAnim", false)) {
            // overridePendingTransition takes effect only after finish, so it comes after
            // super.finish().
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    @Override
    protected void onPause() {
        // The web view is paused before super and resumed after it.
        webView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    protected void onDestroy() {
        // The web view is destroyed before the activity finishes its own teardown.
        webView.destroy();
        super.onDestroy();
    }
}
