package cn.com.elrotor.mobile.xiangwen.detail

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import com.tencent.smtt.sdk.WebView

/**
 * The detail page's web client: the page's tips go when it has loaded, an error shows on failure.
 */
class DetailWebViewClient(private val activity: BaseSlideBackActivity, webView: WebView) : X5WebView.MyWebViewClient(webView) {
    private var receivedError = false

    override fun onPageFinished(webView: WebView, url: String) {
        super.onPageFinished(webView, url)
        if (!receivedError) {
            activity.showSuccess()
        }
        receivedError = false
    }

    override fun onReceivedError(webView: WebView, errorCode: Int, description: String, failingUrl: String) {
        super.onReceivedError(webView, errorCode, description, failingUrl)
        receivedError = true
        activity.showError(true, description)
    }
}
