/* Stand-in for the Tencent X5 web core's WebViewClient: page callbacks from the system web view
 * inside the stand-in WebView; the defaults let the web view load everything itself. */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public WebViewClient() {
    }

    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return false;
    }

    public void onPageFinished(WebView view, String url) {
    }

    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    }
}
