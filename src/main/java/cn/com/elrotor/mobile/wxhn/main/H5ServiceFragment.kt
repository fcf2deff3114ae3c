/*
 * Shows one web page in an X5WebView inside a pull-to-refresh layout. init() first wires the web
 * view, its JavaScript bridge and its clients, then the refresh layout, then copies the "url"
 * argument into url, shows loading and loads the page. loadPageUrl is the one loading path, shared
 * by init, the refresh callback and the lambda given to initTips. The page-finished and error
 * callbacks drive the loading and error views. Visibility changes are forwarded to the web view's
 * pause and resume, and the web view is torn down in onDestroy.
 */
package cn.com.elrotor.mobile.wxhn.main

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import cn.com.elrotor.loginutil.R
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseMvpFragment
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderView
import cn.com.elrotor.mobile.common.actionbar.FragmentHeaderViewModel
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import com.evnedor.wxhn.activity.databinding.FragmentH5ServiceBinding
import com.scwang.smartrefresh.header.MaterialHeader
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.header.ClassicsHeader
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.JSObject

class H5ServiceFragment : BaseMvpFragment() {
    override fun setContentView(): Int {
        return com.evnedor.wxhn.activity.R.layout.fragment_h5_service
    }
    /**
     * Null until initWebView runs and again after onDestroy.
     */
    private var webView: X5WebView? = null
    var headerView: FragmentHeaderView? = null
    var binding: FragmentH5ServiceBinding? = null
    /**
     * Stays empty until the urlBundle getter copies the url argument; loadPageUrl treats empty as
     * an error.
     */
    private var url = ""
    /**
     * Does nothing if the web view is not set yet; the chrome client only passes progress on to
     * super, and the isDebug argument decides whether each progress value is logged.
     */
    private fun applyWebChromeClient(isDebug: Boolean) {
        webView?.let { view ->
            view.setWebChromeClient(object : WebChromeClient() {
                override fun onProgressChanged(progressView: WebView, progress: Int) {
                    super.onProgressChanged(progressView, progress)
                    if (isDebug) {
                        Logcat.D("H5ServiceFragment", "progress-------$view---------$progress")
                    }
                }
            })
        }
    }

    /**
     * A getter read only for its side effect: it copies the "url" argument (default "") into url
     * and hands initTips a lambda that calls loadPageUrl. With no arguments at all, url stays
     * empty and initTips is not called.
     */
    private val urlBundle: Unit
        private get() {
            val extras = arguments
            if (extras != null) {
                url = extras
                    .getString("url", "")
                initTips(findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout) { loadPageUrl() }
            }
        }

    //初始化下拉刷新功能
    private fun initSmartRefresh() {
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout).setRefreshHeader(ClassicsHeader(mContext))
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout).R(false)
        //下拉刷新回调
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout).F0 { loadPageUrl() }
        (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout).setRefreshHeader(MaterialHeader(activity))
    }

    private fun initHeaderView() {
        val headerViewModel = FragmentHeaderViewModel()
        headerViewModel.isShowTabBottomLineView = false
        headerViewModel.tabLayoutType = FragmentHeaderViewModel.TabLayoutType.None
        if (BaseApplication.sIsXinhunan) {
            headerViewModel.actionBarParams.itemsArrayRes =
                R.array.action_bar_config_for_other_tabs_xhn
        } else {
            headerViewModel.actionBarParams.itemsArrayRes = R.array.action_bar_config_for_other_tabs
        }
        headerViewModel.actionBarParams.title = requireArguments().getString("title")
        headerViewModel.actionBarParams.isVisible = !BaseApplication.INSTANCE!!.resources.getBoolean(R.bool.is_only_homepage_show_topbar_bg)
        if (resources.getBoolean(R.bool.is_show_other_topbar_bg)) {
            headerViewModel.actionBarParams.backgroundRes = R.drawable.other_topbar_bg;
        }
        headerView = FragmentHeaderView(context, headerViewModel)
        (findViewById(R.id.rootView) as LinearLayout).addView(headerView, 0)
        ImmersedStatusbarUtils.initAfterSetContentViewForFragment(activity, (findViewById(R.id.rootView) as LinearLayout).findViewById(com.xiangxue.network.R.id.top_bar))
    }

    /**
     * 初始化
     */
    private fun initWebView() {
        // Must run before any page load, since loadPageUrl uses a safe call and would silently
        // skip a null web view.
        webView = findViewById(com.umeng.R.id.webView) as X5WebView;
        //注册供H5调用本地android接口的类
        val jsObject = JSObject(webView!!)
        // H5 pages reach JSObject under the JavaScript name vmobile; JSObject is built around the
        // same web view it is registered on.
        webView?.addJavascriptInterface(jsObject, "vmobile")
        // Downloads are not handled inside the page; the download URL is passed to an ACTION_VIEW
        // intent.
        webView?.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        var mWebSettings: WebSettings? = null
        // Settings are changed only when getX5WebViewExtension() returns null; in that case media
        // playback no longer requires a user gesture.
        if (webView?.getX5WebViewExtension() == null) {
            mWebSettings = webView?.getSettings()
            mWebSettings?.setMediaPlaybackRequiresUserGesture(false)
        }

        //监听加载
        webView?.let {
            it.setWebViewClient(object : X5WebView.MyWebViewClient(it) {

                override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                    return super.shouldOverrideUrlLoading(view, url)
                }

                override fun onPageFinished(view: WebView, url: String) {
                    super.onPageFinished(view, url)
                    // Every finished load, including reloads started by pull-to-refresh, hides the
                    // loading view before the refresh layout call.
                    hideLoading()
                    (findViewById(R.id.web_page_smartLayout) as SmartRefreshLayout).z()
                }

                override fun onReceivedError(webView: WebView, i: Int, s: String, s1: String) {
                    super.onReceivedError(webView, i, s, s1)
                    // The description string s reported by the web view is passed to showError as
                    // the message.
                    showError(true, s)
                }
            })
        }
        applyWebChromeClient(isDebug = false)
        // The cookie sync manager is created here and synced at once; onDestroy stops it inside a
        // try block.
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().sync() //保证同步
    }

    private fun loadPageUrl() {
        // Example: a missing "url" argument leaves url as "", so showError(true) runs and the web
        // view is not touched.
        if (!TextUtils.isEmpty(url)) {
            webView?.loadUrl(url)
        } else {
            showError(true)
        }
    }

    override fun getDataBindingView(viewGroup: ViewGroup?): View? {
        // The layout is inflated with attachToRoot false, so the caller decides where the returned
        // root view goes.
        binding = DataBindingUtil.inflate(requireContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater,
                com.evnedor.wxhn.activity.R.layout.fragment_h5_service, viewGroup, false);
        return binding!!.getRoot()
    }

    /**
     * The web view and refresh layout are set up before urlBundle fills url, and showLoading(true)
     * comes before the load so that onPageFinished can hide it.
     */
    override fun init() {
        initWebView()
        initSmartRefresh()
        urlBundle
        showLoading(true)
        loadPageUrl()
    }

    /**
     * The view client is detached before destroy(), so the onPageFinished and onReceivedError
     * overrides stop running; webView is nulled so later onPause and onResume calls skip it.
     */
    override fun onDestroy() {
        if (webView != null) {
            webView?.stopLoading()
            webView?.removeAllViewsInLayout()
            webView?.removeAllViews()
            webView?.setWebViewClient(null)
            try {
                // A failure here is only printed, so destroy() below still runs.
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            webView?.destroy()
            webView = null
        }
        super.onDestroy()
        unBindRxBus()
    }
    // 显示与隐藏时
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Hiding pauses the web view and showing resumes it, through the same overrides the
        // lifecycle uses.
        if (hidden) {
            onPause()
        } else {
            onResume()
        }
    }

    override fun onPause() {
        super.onPause()
        if (webView != null) {
            webView!!.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (webView != null) {
            webView!!.onResume()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        Logcat.D(
                "H5ServiceFragment",
                "onHiddenChanged-------$this---------$isVisibleToUser"
        )
        super.setUserVisibleHint(isVisibleToUser)
        // Visibility hints map the same way as onHiddenChanged: visible resumes the web view and
        // invisible pauses it.
        if (isVisibleToUser) {
            onResume()
        } else {
            onPause()
        }
    }
}
