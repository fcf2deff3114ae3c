/*
 * Shows a leader's resume text in an X5 web view inside a fragment, using one of two data sources.
 * On the first view creation the fragment reads the leader JSON from its arguments, builds the web
 * view, shows the flipper's loading page and fetches the content. One source is a coroutine
 * request whose Base64 body is decoded to UTF-8 text; the other is a callback-based model whose
 * failure path falls back to a locally stored detail. Either result goes through showContent,
 * which wraps the text in fixed HTML head, style and tail strings and switches the flipper to its
 * content page. The reload button repeats the fetch, and onDestroy tears the web view down before
 * releasing the model.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng

import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ViewFlipper
import androidx.lifecycle.lifecycleScope
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.fragment.BaseFragment
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.util.GsonUtils
import cn.com.elrotor.mobile.base.util.Logcat
import cn.com.elrotor.mobile.base.util.Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.db.tables.News_detail
import cn.com.elrotor.mobile.common.db.tables.XZ_leader
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.xhnnews.R
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtKotlinApiInterface
import cn.com.elrotor.mobile.xhnnews.api.xhnrmt.XhnRmtLeaderResumeBean
import cn.com.elrotor.mobile.xhnnews.detail.NewsDetailModel
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailPackage
import cn.com.elrotor.network.VocRmtApi
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class LLJSFragment : BaseFragment(), View.OnClickListener {
    private var imageBack: ImageView? = null
    private var webView: X5WebView? = null
    private var webContainer: ViewGroup? = null
    private var loadFlipper: ViewFlipper? = null
    private var reloadButton: ImageView? = null
    private var leader: XZ_leader? = null
    var screenWidth: Int = 0
    var screenHeight: Int = 0
    /**
     * Filled lazily by findCachedView and emptied only by clearViewCache, keyed by view id.
     */
    private val viewCache: MutableMap<Int, View> =
        LinkedHashMap()
    /**
     * Used by the changeDingyue script in htmlBodyPrefix. It must stay declared above
     * htmlBodyPrefix, because property initializers run in declaration order and a later
     * declaration would still be null here, putting the text "null" into the script.
     */
    private val _divStartTag =
        "<div style='float:left;width:86px;height:60px;line-height:60px;font-size:16px;color:#666666;text-align:center;'>"
    private val _divEndTag = "</div>"
    /**
     * Ends inside the viewport attribute at "initial-scale_in=", so showContent must append a
     * scale value next and then htmlBodyPrefix, which starts by closing the quote and the meta
     * tag.
     */
    private val htmlHead =
        "<!DOCTYPE html PUBLIC \"-//W3C//DTD XHTML 1.0 Transitional//EN\" \"http://www.w3.org/TR/xhtml1/DTD/xhtml1-transitional.dtd\">" +
                "<html xmlns=\"http://www.w3.org/1999/xhtml\">" +
                "<head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />" +
                "<meta id=\"viewport\" name=\"viewport\" content=\"width=device-width, maximum-scale_in=2.0," +
                "minimum-scale_in=1.1,initial-scale_in="
    /**
     * Declares the FZYS font twice, regular from resources and bold from assets, and adds the page
     * styles. Its script functions forward clicks to a page global named onimage. It ends by
     * opening three nested divs, and the content text goes into the innermost, indented one.
     */
    private val htmlBodyPrefix = "" +
            "\" />" +
            "<title></title>" +
            "<style type=\"text/css\">\n" +
            "@font-face\n" +
            "{\n" +
            "    font-family: 'FZYS';\n" +
            "    src: url('file:///android_res/font/fzbiaoysk.ttf');\n" +
            "}" +
            "@font-face\n" +
            "{\n" +
            "    font-family: 'FZYS';\n" +
            "    src: url('file:///android_asset/font/fzcysk.ttf');\n" +
            "    font-weight: bold;" +
            "}" +
            "html {\n" +
            "    color: #000;\n" +
            "    -webkit-tap-highlight-color: transparent;\n" +
            "    tap-highlight-color: transparent;\n" +
            "    font-family: 'FZYS', 'PingFang SC', sans-serif;\n" +
            "    margin: 0;\n" +
            "    padding: 0;\n" +
            "}" +
            ".share_sub{ width:36px; height:auto; margin:20px auto 30px auto;}\n" +
            ".share_sub_img_no a{ float:left; width:36px; height:36px;}\n" +
            " .share_sub_img a { float:left; width:36px; height:36px;}\n" +
            ".share_sub_word{ float:left; width:36px; height:32px;}\n" +
            ".share_sub_word a{ float:left; width:36px; height:32px; line-height:32px; font-size:16px; color:#333; text-align:center;}\n" +
            "/*--阅读--*/\n" +
            "#read { width:100%; height:auto; overflow:hidden;}\n" +
            ".read_content { width:auto; height:auto; overflow:hidden;}\n" +
            ".read_top { float:left; width:100%; height:30px; line-height:30px; font-size:14px; color:#000; background:#f8f8f8; border-bottom:1px solid #e9e9e9;}\n" +
            ".read_top span { float:left; width:14px; height:14px; margin:8px 6px 8px 12px; background:url(file:///android_asset/read.png) no-repeat; background-size:14px 14px;}\n" +
            ".read_plate { width:auto; height:auto; padding:0 10px; border-bottom:1px solid #e9e9e9; overflow:hidden;}\n" +
            ".read_article { width:auto; height:57px; margin:10px 0;}\n" +
            ".read_photo { float:left; width:78px; height:58px; margin-right:10px;}\n" +
            ".read_word { width:auto; height:57px;}\n" +
            ".read_word_top { width:auto; height:40px; line-height:20px; font-size:16px; font-weight:bold; color:#333;}" +
            ".read_word_class { float:right; width:auto; height:18px; line-height:18px; font-size:12px;color:#999;}" +
            "</style>\n" +
            "<script language=\"javascript\" type=\"text/javascript\">\n" +
            "\tfunction onclickimage(index)\n" +
            "\t{\n" +
            " \t\tonimage.onclick(index);\n" +
            " \t}\n" +
            " \tfunction onclickxiangguan(id)\n" +
            "\t{ \n" +
            "\t\tonimage.onclickxiangguan(id);\n" +
            "\t}\n" +
            " \tfunction changeDingyue()\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"dingyue\");\n" +
            "\t\to.innerHTML=\"" + _divStartTag + "已订阅" + _divEndTag + "\";\n" +
            "\t}\n" +
            "\tfunction changeZan(num)\n" +
            "\t{\n" +
            "\t\tvar o=document.getElementById(\"addzan\");\n" +
            "\t\to.className = \"share_sub_img\";\n" +
            "\t\tvar x=document.getElementById(\"zannum\");\n" +
            "\t\tx.innerHTML = num;\n" +
            "\t}\n" +
            "</script>\n" +
            "</head><body style=\"width:100%; height:auto; margin:0 auto;\">" +
            "<div>" +
            "<div style=\"margin:0 8px 0 8px;padding:0px 2px\">" +
            "<div style=\"font-size:18px; color:#555; line-height:24px; padding-bottom:10px; text-indent:2em;\">"
    /**
     * Closes the inner two of the three divs that htmlBodyPrefix opens.
     */
    private val contentSuffix = "</div>" +
            "</div>"
    /**
     * Closes the outermost div, then the body and the html element.
     */
    private val htmlTail = "" +
            "</div>" +
            "</body></html>"
    /**
     * Copied from leader.id in init and used as the key for both the model's network load and its
     * local lookup. The Xinhunan request sends leader.leaderId instead.
     */
    private var leaderId: String = ""
    private val newsDetailModel: NewsDetailModel = NewsDetailModel()

    /**
     * contentView is kept across view recreation, so init, and with it the data load, runs only
     * once per fragment instance.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        if (contentView == null) {
            contentView =
                inflater.inflate(R.layout.fragment_lljs, container, false)
            init()
        }
        // A view can have only one parent, so the reused view is detached from its old container
        // before it is returned and added to the new one.
        var parent: ViewParent? = contentView.parent
        if (parent is ViewGroup) {
            parent.removeView(contentView)
        }
        return contentView
    }

    private fun init() {
        // Throws if the fragment has no arguments or if the parse yields null, because both
        // arguments and leader are force-unwrapped.
        leader = GsonUtils.fromLocalJson(arguments!!.getString("leader_info"), XZ_leader::class.java)
        leaderId = leader!!.id

        screenWidth = Tools.get_screenWidth(activity)
        screenHeight = Tools.get_screenHeight(activity)
        // Must come after leader is set, since setupViews starts loadData, which reads it.
        setupViews()
    }

    private val webViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageFinished(webView: WebView, url: String) {
            super.onPageFinished(webView, url)
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {

            if (url.startsWith("http://") || url.startsWith("https://")) {
                ARouter.getInstance().build("/social_sdk_library/web").withString("url", url).navigation()
                return true
            }
            return false
        }
    }

    private fun setupWebView() {
        webContainer = contentView.findViewById(R.id.webView)
        // Created in code and added match-parent to the container with id webView.
        webView = X5WebView(context, null)
        webContainer!!.addView(webView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT))
        webView!!.setWebViewClient(webViewClient)
        // createInstance has to run before getInstance can return the manager that is synced.
        CookieSyncManager.createInstance(context)
        CookieSyncManager.getInstance().sync()
    }

    private fun setupViews() {
        loadFlipper = contentView.findViewById(R.id.vf_load)
        reloadButton = contentView.findViewById(R.id.tv_reload)
        reloadButton!!.setOnClickListener(this)
        setupWebView()
        // The loading page is shown before loadData, so showContent's switch to page 1 comes
        // afterwards.
        loadFlipper!!.setDisplayedChild(0)
        loadData()
    }

    private fun loadData() {
        //新湖南走另一个接口
        if (BaseApplication.sIsXinhunan) {
            // The coroutine runs in the fragment's lifecycle scope. Only a Success response is
            // handled, so any other result leaves the loading page showing.
            lifecycleScope.launch {
                val result =
                    VocRmtApi.create(XhnRmtKotlinApiInterface::class.java).getLeaderDetail(
                        BaseApplication.sAppId, leader?.leaderId
                    )
                if (result is NetworkResponse.Success) {
                    lifecycleScope.launch(Dispatchers.Main) {
                        val resume = result.body as XhnRmtLeaderResumeBean
                        // Missing data becomes an empty string, which decodes to no bytes and
                        // renders an empty content div. Base64.decode throws
                        // IllegalArgumentException on malformed input. Each 4-character Base64
                        // group yields up to 3 bytes.
                        val content: String = resume.data?.content ?: ""
                        val contentBytes = Base64.decode(content, Base64.DEFAULT)
                        val contentString = String(contentBytes, Charsets.UTF_8)
                        showContent(contentString)
                    }
                }
            }
        } else {
            // Other builds use the model, which reports back through callback.
            newsDetailModel.loadNewsDetail(leaderId, callback)
        }
    }

    private fun showContent(_newsContent: String) {
        loadFlipper!!.setDisplayedChild(1)
        Logcat.I("newsContent=$_newsContent")
        // "1.2" completes the initial-scale attribute that htmlHead leaves open.
        val fullContent =
            htmlHead + "1.2" + htmlBodyPrefix + _newsContent + contentSuffix + htmlTail
        // The asset base URL lets relative references in the content resolve against the app's
        // assets.
        webView!!.loadDataWithBaseURL("file:///android_asset", fullContent, "text/html", "utf-8", null)
    }

    fun clearViewCache() {
        viewCache.clear()
    }

    /**
     * Checks the cache first, then the current view hierarchy. A null result is returned when the
     * view is not created or the id is absent. Null results are never cached, so later calls
     * retry. Cached views stay until clearViewCache runs, even if the hierarchy is replaced.
     */
    fun findCachedView(id: Int): View? {
        var view = viewCache[id]
        if (view == null) {
            view = getView()
            if (view != null) {
                view = view.findViewById(id)
                if (view != null) {
                    viewCache[id] = view
                }
            }
        }
        return view
    }

    /**
     * Both handlers cast their argument, so a value of another type throws ClassCastException. The
     * mContext checks skip rendering once the fragment has no context.
     */
    var callback: BaseCallbackInterface<Any?> = object : BaseCallbackInterface<Any?> {
        override fun onFailure(cacheAndError: Any?) {
            // On a server error the message is shown as a toast, then the stored detail for
            // leaderId, if any, is rendered instead.
            val bean = cacheAndError as NewsDetailPackage
            // 服务器错误
            MyToast.show(mContext, bean.message)
            var news_detail: News_detail? =
                newsDetailModel.findNewsDetail(leaderId)
            if (news_detail != null && mContext != null) {
                showContent(news_detail!!.Content)
            }
        }

        override fun onFinish() {}
        override fun onSuccess(value: Any?) {
            if (mContext != null) {
                showContent((value as News_detail).Content)
            }
        }
    }

    /**
     * Reload returns to the loading page and repeats the same fetch path. Other ids are ignored.
     */
    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_reload -> {
                loadFlipper!!.setDisplayedChild(0)
                loadData()
            }
        }
    }

    override fun onDestroy() {
        if (webView != null) {
            webView?.stopLoading()
            webView?.removeAllViewsInLayout()
            webView?.removeAllViews()
            // The client is detached before destroy, so navigation callbacks no longer reach this
            // fragment.
            webView?.setWebViewClient(null)
            // Any exception from stopping the cookie sync is printed and ignored, so that destroy
            // still runs.
            try {
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            webView?.destroy()
            // Cleared so that later null checks see the web view as gone.
            webView = null
        }
        super.onDestroy()
        // The model is released after the fragment's own teardown.
        newsDetailModel.destroy()
    }
}
