/*
 * Shows one detail page named by the "id" intent extra. It fetches details through
 * WenZhengDetailModel, fills in the like and comment counts, and loads the returned preview URL
 * into an X5 web view. onCreate runs initFromIntent, initViews, initWebView and loadDetail in that
 * order. A successful detail response sets newsId, title, url and urlMd5, which liking,
 * commenting, sharing and favorites then use. Favorite state lives in shoucangStatus; add and
 * remove results come back through Messenger handlers that update it and post a FavoritesEvent on
 * RxBus.
 */
package cn.com.elrotor.mobile.zhengwu.zhengwu_main.activity

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.os.Messenger
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.lifecycle.MutableLiveData

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.composebase.rxbus.RxBus
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity
import cn.com.elrotor.mobile.base.application.BaseApplication
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils
import cn.com.elrotor.mobile.base.util.MD5Tools
import cn.com.elrotor.mobile.base.widget.MyToast
import cn.com.elrotor.mobile.common.beans.WZDetailBean
import cn.com.elrotor.mobile.common.db.ShoucangUtil
import cn.com.elrotor.mobile.common.db.tables.News_list
import cn.com.elrotor.mobile.common.db.tables.Shoucang
import cn.com.elrotor.mobile.common.rxbusevent.FavoritesEvent
import cn.com.elrotor.mobile.common.utils.CommonTools
import cn.com.elrotor.mobile.common.x5webview.X5WebView
import cn.com.elrotor.mobile.zhengwu.R
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.model.WenZhengDetailModel

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.tencent.smtt.sdk.CookieSyncManager
import com.tencent.smtt.sdk.WebView
import com.elrotor.xhn.social_sdk_library.CustomShare
import com.elrotor.xhn.social_sdk_library.JSObject
import com.elrotor.xhn.social_sdk_library.SharePopupViewInterface

import kotlinx.android.synthetic.main.activity_wenzheng_detail.*

import java.lang.ref.WeakReference

/**
 * Opened through ARouter at this path. Callers pass "id" and may pass "publishTime" and "classCn",
 * which are read only when a favorite is saved.
 */
@Route(path = "/zhengwu/detail")
class WenZhengDetailActivity : BaseSlideBackActivity(), View.OnClickListener, SharePopupViewInterface {

    private var commentEnabled = false

    var uri: Uri? = null

    /**
     * zanCount and liked are first set from the detail response. A successful like then changes
     * them locally, so the shown count is not fetched again.
     */
    var zanCount = 0
    var liked = false

    private var shareSummary = ""

    /**
     * Both start empty and are filled by the detail response. loadDetail loads url at once only if
     * an earlier response already set it.
     */
    private var title = ""
    private var url = ""

    /**
     * collectUrl md5
     */
    var urlMd5 = ""

    /**
     * Starts as the intent "id" and is replaced by the server's NewsID after a successful fetch.
     */
    var newsId = ""

    private var model = WenZhengDetailModel()

    /**
     * True when this page is saved as a favorite. loadShoucangStatus and the two Messenger
     * handlers set it, and getShoucangStatusLiveData exposes it.
     */
    private val shoucangStatus = MutableLiveData<Boolean>()


    /**
     * The liked guard means a repeat tap after a successful like sends no request. A failed like
     * leaves liked false, so the user can try again.
     */
    private fun likeArticle() {
        if (liked) {
            return
        }
        model.like(newsId, object : BaseCallbackInterface<BaseBean> {
            override fun onFinish() {
            }

            override fun onFailure(cacheAndError: BaseBean) {
                Toast.makeText(this@WenZhengDetailActivity, cacheAndError.message, Toast.LENGTH_SHORT)
                    .show()
            }

            // The count is bumped locally: a page showing 12 shows 13 after success, with no
            // refetch.
            override fun onSuccess(baseBean: BaseBean?) {
                //点赞成功显示已赞图标
                liked = true
                (findViewById<View>(R.id.img_zan) as ImageView).setImageResource(R.mipmap.btn_liked)
                //点赞数+1,更新点赞数
                zanCount++
                (findViewById<View>(R.id.tv_zan_sum) as TextView).text = zanCount.toString()
            }
        })
    }


    /**
     * 初始化
     */
    private fun initFromIntent() {

        (intent.getStringExtra("id") ?: "").let {
            // A missing extra becomes an empty string instead of null, so newsId is never null.
            newsId = it
        }

        // The lambda handed to initTips calls loadDetail again.
        initTips(wzWebView) {
            loadDetail()
        }
    }

    private fun initViews() {
        loadShoucangStatus()
        // Comment and share entries are always hidden here; the emoji icon is hidden only when
        // sIsXinhunan is false.
        findViewById<View>(R.id.ll_pinglun)!!.visibility = View.GONE
        findViewById<View>(R.id.iv_share)!!.visibility = View.GONE
        if (!BaseApplication.sIsXinhunan) {
            findViewById<View>(R.id.iv_biaoqing)!!.visibility = View.GONE
        }
        //点赞
        (findViewById<View>(R.id.ll_zan) as RelativeLayout).setOnClickListener(this)
        (findViewById<View>(R.id.rl_pinglun) as RelativeLayout).setOnClickListener(this)
    }

    /**
     * 初始化webview
     */
    private fun initWebView() {
        // Makes a JSObject callable from page JavaScript under the name "vmobile".
        wzWebView.addJavascriptInterface(JSObject(wzWebView), "vmobile")
        //下载链接交给系统打开
        wzWebView.setDownloadListener { url, userAgent, contentDisposition, mimetype, contentLength ->
            val it = Intent()
            // A download link is passed to whatever app handles ACTION_VIEW for its URL, instead
            // of being downloaded in the web view.
            it.action = Intent.ACTION_VIEW
            it.data = Uri.parse(url)
            startActivity(it)
        }
        // Media may autoplay without a user gesture, but only when x5WebViewExtension is null.
        if (wzWebView.x5WebViewExtension == null) {
            wzWebView.settings.mediaPlaybackRequiresUserGesture = false
        }
        wzWebView.webViewClient = object : X5WebView.MyWebViewClient(wzWebView) {
            override fun onPageFinished(webView: WebView, s: String) {
                super.onPageFinished(webView, s)
                // When a page finishes, the flipper switches to child 1 and the loading state from
                // onCreate or loadDetail is cleared.
                web_page_refresh_vf.displayedChild = 1
                hideLoading()
            }

            override fun onReceivedError(
                webView: WebView,
                errorCode: Int,
                description: String,
                failingUrl: String
            ) {
                super.onReceivedError(webView, errorCode, description, failingUrl)
                showError(true, description)
            }
        }
        initWebChromeClient()
        // The cookie sync manager is created before sync is called on its instance.
        CookieSyncManager.createInstance(mContext)
        CookieSyncManager.getInstance().sync()
    }


    private fun loadShoucangStatus() {
        // isFavorited returns an int; only 1 counts as favorited and any other value gives false.
        ShoucangUtil.isFavorited(this, urlMd5, "", "0", url).let {
            shoucangStatus.value = it == 1
        }
    }


    private fun loadDetail() {
        // On a reload where url is already known, the page is shown at once on child 0 while
        // details are fetched again. On the first call url is empty, so only the loading state is
        // shown.
        if (!url.isNullOrEmpty()) {
            wzWebView.loadUrl(url)
            web_page_refresh_vf.displayedChild = 0
        } else {
            showLoading(true)
            web_page_refresh_vf.displayedChild = 1
        }

        // Details are always fetched again, even when url is known, so counts, liked state and url
        // stay current.
        model.getDetail(newsId, object : BaseCallbackInterface<WZDetailBean> {
            override fun onFinish() {
                hideLoading()
            }

            override fun onFailure(cacheAndError: WZDetailBean) {
                showError(true, "加载失败")
            }

            override fun onSuccess(wzDetailBean: WZDetailBean) {
                // If data is null, the elvis branch shows the "data lost" error and no field is
                // changed.
                wzDetailBean.data?.let {
                    zanCount = wzDetailBean.data.zanCount
                    (findViewById<View>(R.id.tv_zan_sum) as TextView).text = wzDetailBean.data.zanCount.toString()
                    (findViewById<View>(R.id.tv_comment_sum) as TextView).text = wzDetailBean.data.commentCount.toString()
                    newsId = it.NewsID
                    title = it.Title
                    liked = it.isZan
                    if (liked) {
                        (findViewById<View>(R.id.img_zan) as ImageView).setImageResource(R.mipmap.btn_liked)
                    }
                    url = it.priview_url;

                    // urlMd5 is the favorite key and is recomputed only for a non-empty url; an
                    // empty url keeps the previous value.
                    if (url.isNotEmpty()) {
                        //生成唯一记录id
                        MD5Tools.getMD5Str(url).let {
                            urlMd5 = it
                        }
                    }
                    // Favorite status is checked again because url and urlMd5 have only now been
                    // set.
                    loadShoucangStatus()
                    wzWebView.loadUrl(url)
                    web_page_refresh_vf.displayedChild = 0
                } ?: showError(true, "数据丢失了！")
            }
        })
    }

    private fun initWebChromeClient() {

        wzWebView.webChromeClient = object : X5WebView.MyWebChromeClient(wzWebView) {}
    }

    /**
     * The WeakReference lets the activity be collected while a favorite reply is still queued, and
     * the reply is then dropped. arg1 of 1 means success, -99 and -1 show the message string in
     * obj, and other codes are ignored.
     */
    private class AddShoucangHandler(activity: WenZhengDetailActivity?) : Handler() {
        var activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            activityRef.get()?.let {
                when (msg.arg1) {
                    -99, -1 -> {
                        MyToast.show(it, msg.obj as String)
                    }
                    1 -> {
                        it.shoucangStatus.value = true
                        MyToast.show(it, msg.obj as String)
                        // 发送通知,通知我的收藏页刷新
                        it.postFavoritesEventNow()
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Mirrors AddShoucangHandler, but success clears the favorite state instead of setting it.
     */
    private class DelShoucangHandler(activity: WenZhengDetailActivity?) : Handler() {
        var activityRef = WeakReference(activity)
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            activityRef.get()?.let {
                when (msg.arg1) {
                    -99, -1 -> {
                        MyToast.show(it, msg.obj as String)
                    }
                    1 -> {
                        it.shoucangStatus.value = false
                        MyToast.show(it, msg.obj as String)
                        // 通知我的收藏页刷新
                        it.postFavoritesEventNow()
                    }
                    else -> {
                    }
                }
            }
        }
    }


    /**
     * Removal and saving are both keyed by urlMd5, not newsId, so they match the key used by
     * loadShoucangStatus.
     */
    private fun toggleFavorite() {
        if (shoucangStatus.value == true) {
            ShoucangUtil.removeFavoriteViaMessenger(
                this,
                SharedPreferencesTools.getUserInfo("oauth_token"),
                urlMd5,
                "",
                "0",
                Messenger(DelShoucangHandler(this))
            )
        } else {
            Shoucang().let {
                it.newsID = urlMd5
                it.ClassID = ""
                it.flag = 1
                it.IsAtlas = 6
                it.IsPic = 0
                // A missing publishTime extra is stored as 0.
                it.PublishTime = intent.getLongExtra("publishTime", 0)
                it.title = title
                it.Url = url
                it.pic = ""
                it.IsBigPic = 0
                it.BigPic = ""
                it.isWz = true
                it.ClassCn = intent.getStringExtra("classCn")
                // The item type is worked out from the fixed values just set: IsAtlas 6, IsPic 0,
                // IsBigPic 0.
                it.itemType = News_list.getFavItemType(it.IsAtlas, it.IsPic, it.IsBigPic)
                ShoucangUtil.addFavoriteViaMessenger(this, SharedPreferencesTools.getUserInfo("oauth_token"), it, Messenger(AddShoucangHandler(this)))
            }
        }
    }

    private fun postFavoritesEventNow() {
        // Tells other screens that favorites changed, so the favorites list can refresh.
        RxBus.getInstance().post(FavoritesEvent())
    }


    /**
     * Lets the share popup observe and show the current favorite state.
     */
    override fun getShoucangStatusLiveData(): MutableLiveData<Boolean> {
        return shoucangStatus
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.title_back -> {
                finish()
            }
            R.id.btn_pinglun, R.id.rl_pinglun -> {
                // Comment entry is blocked for logged-out users, who are sent to the login route
                // instead.
                if (!SharedPreferencesTools.isLogin()) {
                    MyToast.show("您还未登录,请先登录")
                    ARouter.getInstance().build("/user/login").navigation()
                    return
                } else {
                    ARouter.getInstance().build("/zhengwu/comment_publish").withString("wz_id", newsId)
                        .withString("url", url)
                        .withString("title", title)
                        .navigation()
                }
            }
            R.id.ll_zan, R.id.tv_zan_sum -> {
                likeArticle()
            }
            // Tapping the flipper retries the whole detail load.
            R.id.web_page_refresh_vf -> {
                loadDetail()
            }
            R.id.web_page_share_iv -> {
                // Shares the web view's current URL, which can differ from url after in-page
                // navigation. shareSummary is still empty at this point.
                CustomShare.showSharePopup(
                    this, title, shareSummary, wzWebView.getUrl(), null, false, false, this
                )
            }

        }

        // Blocks a second click on the same view for 2000 ms. The logged-out return above skips
        // this call.
        CommonTools.preventDoubleClick(view, 2000)
    }

    /**
     * The favorite button in the share popup comes here and toggles the favorite.
     */
    override fun onShoucangClick() {
        toggleFavorite()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wenzheng_detail)
        ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, true, false, findViewById<View>(R.id.detail_framelayout))//状态栏高度
        // The order matters: newsId must come from the intent before loadDetail, and the web view
        // clients must be set up before any loadUrl.
        initFromIntent()
        initViews()
        initWebView()
        showLoading(true)
        loadDetail()
    }

    override fun onResume() {
        super.onResume()
    }

}
