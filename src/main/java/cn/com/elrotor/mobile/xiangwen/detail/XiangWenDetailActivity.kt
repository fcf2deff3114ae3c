/*
 * Shows one news item as a web page in a WebView with a bottom bar for comments, sharing,
 * complaints and, for items of type "0", a follow button. onCreate reads the id, url, type and
 * title extras, sets up the bottom bar and WebView, then loads the page and asks
 * XiangWenDetailModel for the comment count. onResume asks the model for the follow status each
 * time the screen returns. The model's callbacks update the follow icon and comment badge.
 * onDestroy tears down the WebView and stops cookie sync.
 */
package cn.com.elrotor.mobile.xiangwen.detail

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.xiangwen.R
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenCommentNumBean
import cn.com.elrotor.mobile.xiangwen.api.beans.XiangWenFollowBean
import cn.com.elrotor.mobile.xiangwen.complaint.XiangWenComplaintTypeActivity

import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.smtt.sdk.CookieSyncManager
import com.elrotor.xhn.social_sdk_library.CustomShare
import com.elrotor.xhn.social_sdk_library.JSObject

import kotlinx.android.synthetic.main.activity_xiang_wen_detail.*
import org.jetbrains.anko.startActivity

class XiangWenDetailActivity : BaseSlideBackActivity(), View.OnClickListener {

    /**
     * Set from the type extra in readIntentExtras. It only controls whether btnFollow is shown.
     */
    private var showFollowButton: Boolean = false
    /**
     * Missing extras leave these fields empty. The model sends no request for an empty id or type,
     * so its callbacks then never fire.
     */
    private var newsId: String = ""
    private var newsType: String = ""
    private var title: String = ""
    private var url: String = ""
    private var model = XiangWenDetailModel()

    /**
     * When logged out, this shows a toast and routes to "/user/login" instead of calling the
     * model. The follow state is then refreshed by onResume when the user comes back.
     */
    private fun followNews() {
        if (SharedPreferencesTools.isLogin()) {
            showCustomDialog("加载中...", true)
            model.followNews(newsId, newsType, object : BaseCallbackInterface<XiangWenFollowBean> {
                override fun onSuccess(value: XiangWenFollowBean?) {
                    // The response's data field is the new follow status: 1 means followed, and
                    // any other value means not followed.
                    updateFollowIcon(value!!.data)
                }

                override fun onFailure(cacheAndError: XiangWenFollowBean) {
                    Toast.makeText(this@XiangWenDetailActivity,
                            cacheAndError.message,
                            Toast.LENGTH_SHORT
                    ).show()
                }

                override fun onFinish() {
                    // onFinish closes the loading dialog opened above, whether the request
                    // succeeded or failed.
                    dismissCustomDialog()
                }

            })
        } else {
            MyToast.show(BaseApplication.INSTANCE, "您还未登录,请先登录")
            ARouter.getInstance().build("/user/login").navigation()

        }
    }


    /**
     * This is a silent version of followNews. It shows no dialog, ignores failures and does
     * nothing for a logged-out user.
     */
    private fun refreshFollowStatus() {
        if (SharedPreferencesTools.isLogin()) {
            model.fetchFollowStatus(newsId, newsType, object : BaseCallbackInterface<XiangWenFollowBean> {
                override fun onSuccess(value: XiangWenFollowBean?) {
                    updateFollowIcon(value!!.data)
                }

                override fun onFailure(cacheAndError: XiangWenFollowBean?) {

                }

                override fun onFinish() {
                }

            })
        }
    }

    /**
     * Hides ll_zan and routes clicks on share, the comment entry, the comment row and the emoji
     * icon through onClick.
     */
    private fun initViews() {
        findViewById<View>(R.id.ll_zan)!!.visibility = View.GONE

        findViewById<View>(R.id.iv_share)!!.setOnClickListener(this)
        findViewById<View>(R.id.ll_pinglun)!!.setOnClickListener(this)
        findViewById<View>(R.id.rl_pinglun)!!.setOnClickListener(this)
        findViewById<View>(R.id.iv_biaoqing)!!.setOnClickListener(this)
    }

    private fun readIntentExtras() {
        newsId = intent.getStringExtra("id") ?: ""
        url = intent.getStringExtra("url") ?: ""
        newsType = intent.getStringExtra("type") ?: ""
        title = intent.getStringExtra("title") ?: ""
        // For example, type "0" shows the follow button, while "1" or an empty type hides it.
        showFollowButton = "0" == newsType
        // Passes loadContent as the lambda given to initTips together with the WebView.
        initTips(mWebView) { loadContent() }
    }

    /**
     * This depends on showFollowButton, so it must run after readIntentExtras.
     */
    private fun setupBottomActions() {
        if (showFollowButton) {
            btnFollow.visibility = View.VISIBLE
        } else {
            btnFollow.visibility = View.GONE
        }
        initViews()
        // The complaint button gets its own lambda listener that opens the complaint-type screen.
        btnComplaint.setOnClickListener {
            startActivity<XiangWenComplaintTypeActivity>()
        }
    }
    /**
     * Registers JSObject for page scripts under the name "vmobile". Downloads are handed to an
     * ACTION_VIEW intent, and cookies are synced before the first load.
     */
    private fun initWebView() {
        mWebView.addJavascriptInterface(JSObject(mWebView), "vmobile")
        // The url parameter here is the download link and shadows the page url field.
        mWebView.setDownloadListener { url, userAgent, contentDisposition, mimeType, contentLength ->
            val intent = Intent()
            intent.action = Intent.ACTION_VIEW
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
        // Without an X5 extension, media playback is allowed to start without a user gesture.
        if (mWebView.getX5WebViewExtension() == null) {
            mWebView.getSettings().setMediaPlaybackRequiresUserGesture(false)
        }

        mWebView.webViewClient = DetailWebViewClient(this, mWebView)
        initWebChromeClient()
        // createInstance must come before getInstance, and onDestroy later calls stopSync.
        CookieSyncManager.createInstance(mContext)
        CookieSyncManager.getInstance().sync()
    }
    /**
     * An empty url shows the error view instead of loading. The comment count is fetched either
     * way.
     */
    private fun loadContent() {
        if (!TextUtils.isEmpty(url)) {
            mWebView.loadUrl(url)
        } else {
            showError(true)
        }
        model.fetchCommentCount(newsId, newsType, object: BaseCallbackInterface<XiangWenCommentNumBean> {
            override fun onSuccess(value: XiangWenCommentNumBean) {
                // For example, "12" switches to the gap icon and shows "12". Empty or "0" keeps
                // the default icon and text.
                if (!TextUtils.isEmpty(value.data) && "0" != value.data) {
                    (findViewById<View>(R.id.icon_comment) as ImageView).setImageResource(R.mipmap.btn_pinglun_gap)
                    (findViewById<View>(R.id.tv_comment_sum) as TextView).text = value.data
                }
            }

            override fun onFailure(cacheAndError: XiangWenCommentNumBean) {

            }

            override fun onFinish() {
            }
        })
    }
    private fun initWebChromeClient() {
        mWebView.webChromeClient = DetailWebChromeClient(mWebView)
    }
    /**
     * A status of 1 shows the followed icon, and any other value shows the unfollowed icon.
     */
    private fun updateFollowIcon(status: Int) {
        if (status == 1) {
            btnFollow.setImageResource(R.mipmap.ic_xw_detal_follow)
        } else {
            btnFollow.setImageResource(R.mipmap.ic_xw_detal_unfollow)
        }
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.btnBack -> finish()
            R.id.ll_pinglun -> ARouter.getInstance().build("/comment/act")
                    .withString("title", title)
                    .withString("news_id", newsId)
                    .withString("type", newsType)
                    .withBoolean("isXW", true)
                    .navigation()
            // Same route as ll_pinglun, but beginComment asks the comment screen to start a new
            // comment.
            R.id.rl_pinglun -> ARouter.getInstance().build("/comment/act")
                    .withString("title", title)
                    .withString("news_id", newsId)
                    .withString("type", newsType)
                    .withBoolean("isXW", true)
                    .withBoolean("beginComment", true)
                    .navigation()
            R.id.btnFollow -> followNews()
            R.id.btnComplaint -> {
                startActivity<XiangWenComplaintTypeActivity>()
            }
            R.id.iv_share -> {
                // 分享
                CustomShare.share(mContext, title, "", url, "", null)
            }
        }
        // Runs after every click, matched or not, blocking repeat clicks on the same view for 2000
        // ms.
        CommonTools.preventDoubleClick(v, 2000)
    }
    /**
     * Order matters here: the extras feed the bottom bar and the load, and the WebView clients and
     * JS interface are set before loadUrl runs.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_xiang_wen_detail)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, rootView)
        readIntentExtras()
        setupBottomActions()
        initWebView()
        showLoading(true)
        loadContent()
    }

    /**
     * The WebView client is detached and loading stopped before destroy. A failure in stopSync is
     * only printed, so destroy still runs.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (null != mWebView) {
            mWebView.stopLoading()
            mWebView.removeAllViewsInLayout()
            mWebView.removeAllViews()
            mWebView.setWebViewClient(null)
            try {
                CookieSyncManager.getInstance().stopSync()
            } catch (e: Exception) {
                e.printStackTrace()
            }

            mWebView.destroy()
        }
    }

    /**
     * Refreshes on every return, so the icon reflects a login or follow change made on another
     * screen.
     */
    override fun onResume() {
        super.onResume()
        refreshFollowStatus()
    }
}
