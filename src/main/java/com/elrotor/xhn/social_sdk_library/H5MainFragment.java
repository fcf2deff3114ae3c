/*
 * The view is inflated first. The web view then gets the bridge and a client that ends loading
 * when a page finishes and shows the error view when a load fails. After that loadUrl is handed to
 * initTips, the loading view is shown, and the first load starts. loadUrl reads the argument on
 * every call, so each retry loads the same address. The web view is paused and resumed with both
 * the fragment lifecycle and tab hiding, and destroyed together with the view.
 */
package com.elrotor.xhn.social_sdk_library;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;

import com.tencent.smtt.sdk.WebView;

/**
 * A bottom tab's web page: the "url" argument in a web view that pages reach the app from as
 * "vmobile". A failed load shows the error tip; tapping it loads again.
 */
public class H5MainFragment extends BaseFragment {
    private X5WebView webView;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_h5_main, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        webView = view.findViewById(R.id.webView);
        // The bridge is added before any load, so the first page can already reach it.
        webView.addJavascriptInterface(new JSObject(webView), "vmobile");
        webView.setWebViewClient(new X5WebView.MyWebViewClient(webView) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                hideLoading();
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                // The web view's error description is passed on to the error view.
                showError(true, description);
            }
        });
        webView.setWebChromeClient(new X5WebView.MyWebChromeClient(webView));
        initTips(webView, this::loadUrl);
        showLoading(true);
        loadUrl();
    }

    private void loadUrl() {
        // Missing arguments or a missing or empty url show the error view without loading
        // anything.
        String url = getArguments() == null ? null : getArguments().getString("url");
        if (TextUtils.isEmpty(url)) {
            showError(true);
        } else {
            webView.loadUrl(url);
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // A tab switched away by hiding gets no onPause, so the web view is paused and resumed
        // here as well.
        if (hidden) {
            webView.onPause();
        } else {
            webView.onResume();
        }
    }

    @Override
    public void onPause() {
        // The web view is paused before super and resumed after it, mirroring the lifecycle order.
        webView.onPause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        webView.onResume();
    }

    @Override
    public void onDestroyView() {
        // The web view belongs to this view and is destroyed with it; the next view creates a new
        // one.
        webView.destroy();
        super.onDestroyView();
    }
}
