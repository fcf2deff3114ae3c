package cn.com.elrotor.mobile.common.x5webview;

import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;

import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

/**
 * The app's web view: script and DOM storage on, web links load in place, links in the app's own
 * scheme and other schemes go to SchemeUtil.
 */
public class X5WebView extends WebView {

    public X5WebView(Context context) {
        this(context, null);
    }

    public X5WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }

    /**
     * Web links load in the view itself, so back walks the page history; any other link is
     * handed to SchemeUtil and kept out of the view.
     */
    public static class MyWebViewClient extends WebViewClient {

        public MyWebViewClient() {
        }

        public MyWebViewClient(WebView webView) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (url.startsWith("http://") || url.startsWith("https://")) {
                return false;
            }
            SchemeUtil.handleUri(view.getContext(), Uri.parse(url));
            return true;
        }
    }

    /**
     * The chrome client of one web view. The web core here has no file chooser, so pages get no
     * picture upload whatever isImageUpload says.
     */
    public static class MyWebChromeClient extends WebChromeClient {

        public MyWebChromeClient(WebView webView) {
        }

        public MyWebChromeClient(WebView webView, boolean isImageUpload) {
        }
    }
}
