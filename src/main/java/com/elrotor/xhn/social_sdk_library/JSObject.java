package com.elrotor.xhn.social_sdk_library;

import cn.com.elrotor.mobile.common.x5webview.X5WebView;

/**
 * The object pages reach from script as "vmobile" in the web view it is made for. No page the app
 * opens names a call on it yet, so it offers none.
 */
public class JSObject {

    public JSObject(X5WebView webView) {
    }
}
