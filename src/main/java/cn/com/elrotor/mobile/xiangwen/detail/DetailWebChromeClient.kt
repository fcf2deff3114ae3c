package cn.com.elrotor.mobile.xiangwen.detail

import cn.com.elrotor.mobile.common.x5webview.X5WebView
import com.tencent.smtt.sdk.WebView

/**
 * The detail page's chrome client (the web view's own).
 */
class DetailWebChromeClient(webView: WebView) : X5WebView.MyWebChromeClient(webView)
