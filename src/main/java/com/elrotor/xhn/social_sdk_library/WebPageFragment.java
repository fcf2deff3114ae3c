/*
 * Generic page container that shows the URL from its "url" argument in an X5WebView inside a
 * pull-to-refresh layout. init creates the web view and the refresh layout before reading
 * arguments, because the retry helper attaches to the refresh layout, and only then starts
 * loading. Pull-to-refresh and the tips retry both call loadUrl again. A finished page hides the
 * loading view and ends the refresh, while load errors show the error view. Hiding and showing the
 * fragment pause and resume the web view, and onDestroy tears it down.
 */
package com.elrotor.xhn.social_sdk_library;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.CookieSyncManager;
import com.tencent.smtt.sdk.WebView;

/**
 * 通用网页容器
 */

public class WebPageFragment extends BaseMvpFragment {

    /**
     * Stays null when there are no arguments, and loadUrl then shows the error view instead of
     * loading.
     */
    private String url;
    private SmartRefreshLayout refreshLayout;
    private X5WebView webView;
    /**
     * Exposed to page scripts under the name "vmobile".
     */
    private JSObject jsObject;

    @Override
    protected int setContentView() {
        return R.layout.fragment_web_page;
    }

    /**
     * Must run after initRefreshLayout, because initTips receives refreshLayout. Without
     * arguments, no retry listener is attached.
     */
    private void loadArguments() {
        Bundle args = getArguments();
        if (args != null) {
            url = args.getString("url", "");
            initTips(refreshLayout, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    loadUrl();
                }
            });
        }
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) contentView.findViewById(R.id.web_page_smartLayout);
        // Only pull-down refresh is used, and it reloads the same url.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this::onRefresh);
    }

    private void initWebView() {
        webView = (X5WebView) findViewById(R.id.webView);
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");//添加js交互接口类
        // Downloads are not handled inside the page; they go to onDownloadStart.
        webView.setDownloadListener((url1, userAgent, contentDisposition, mimetype, contentLength) -> onDownloadStart(url1, userAgent, contentDisposition, mimetype, contentLength));
        if (webView.getX5WebViewExtension() == null) {
            webView.getSettings().setMediaPlaybackRequiresUserGesture(false);
        }
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Ends both the first-load indicator and any pull-to-refresh in progress. Without
                // finishRefresh, the refresh header would keep spinning after a reload.
                hideLoading();
                refreshLayout.finishRefresh();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return super.shouldOverrideUrlLoading(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                showError(true, description);
            }
        });
        initWebChromeClient(false);
        // createInstance comes first so that getInstance has an instance to return for sync.
        CookieSyncManager.createInstance(getContext());
        CookieSyncManager.getInstance().sync();

    }

    private void onRefresh(RefreshLayout refreshLayout) {
        loadUrl();
    }

    /**
     * Hands the download URL to any app that can view it. If no such app exists, the exception is
     * printed and nothing else happens.
     */
    private void onDownloadStart(String url1, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        Intent intentdowm = new Intent();
        intentdowm.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(url1);
        intentdowm.setData(content_url);
        try {
            startActivity(intentdowm);
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }

    /**
     * An empty or null url shows the error view instead of loading a blank page.
     */
    private void loadUrl() {
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        } else {
            showError(true);
        }
    }

    private void initWebChromeClient(boolean isImageUpload) {
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView, isImageUpload) {
            @Override
            public void onGeolocationPermissionsShowPrompt(String origin, GeolocationPermissionsCallback callback) {
                // The page's origin gets the location only when the user allows it.
                new AlertDialog.Builder(getActivity())
                        .setMessage(origin + " 想获取您的位置")
                        .setPositiveButton("允许", (dialog, which) -> callback.invoke(origin, true, false))
                        .setNegativeButton("拒绝", (dialog, which) -> callback.invoke(origin, false, false))
                        .show();
                super.onGeolocationPermissionsShowPrompt(origin, callback);
            }

            @Override
            public boolean onJsConfirm(WebView arg0, String arg1, String arg2,
                                       JsResult arg3) {
                // Confirm dialogs whose message contains 安装最新 are cancelled without being shown.
                // Returning true tells the web view the dialog was handled.
                if (arg2.contains("安装最新")) {
                    arg3.cancel();
                    return true;
                }
                return super.onJsConfirm(arg0, arg1, arg2, arg3);
            }
        });
    }

    @Override
    public void init() {
        // Order matters: the web view and refresh layout must exist before loadArguments attaches
        // the tips helper, and url must be set before loadUrl.
        initWebView();
        initRefreshLayout();
        loadArguments();
        showLoading(true);
        loadUrl();
    }


    @Override
    public void onDestroy() {
        // Loading stops and the client is cleared before destroy, so no page callback reaches this
        // fragment during teardown. A stopSync failure is printed and does not stop the teardown.
        if (webView != null) {
            webView.stopLoading();
            webView.removeAllViewsInLayout();
            webView.removeAllViews();
            webView.setWebViewClient(null);
            try {
                CookieSyncManager.getInstance().stopSync();
            } catch (Exception e) {
                e.printStackTrace();
            }
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        // The web view pauses while the fragment is hidden in a fragment transaction and resumes
        // when it is shown again.
        if (hidden) {
            onPause();
        } else {
            onResume();
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        webView.onResume();
        super.onResume();

    }
}
