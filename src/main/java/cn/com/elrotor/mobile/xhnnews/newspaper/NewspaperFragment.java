/*
 * Hosts up to four newspaper web views inside a ViewFlipper, with a tab row that switches between
 * them and a top bar holding refresh, back and avatar controls. onCreateView inflates the layout
 * once, reads the arguments, and calls init, which picks a top-bar variant and creates the web
 * views. The second, third and fourth views exist only when their URL strings are non-empty, and
 * the third and fourth only when the second exists. Each web view has its own TipsHelper, and
 * callbacks pick the right one by container id. onResume reloads the main paper after a day change
 * and refreshes the avatar when login state or photo changes.
 */
package cn.com.elrotor.mobile.xhnnews.newspaper;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewFlipper;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;
import cn.com.elrotor.mobile.common.rxbusevent.NewsPaperBackEvent;
import cn.com.elrotor.mobile.common.utils.CircleTransform;
import cn.com.elrotor.mobile.common.x5webview.X5WebView;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.xhnnews.R;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.tencent.smtt.export.external.interfaces.JsResult;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.elrotor.xhn.social_sdk_library.JSObject;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 报纸
 */

public class NewspaperFragment extends BaseFragment implements View.OnClickListener {
    private boolean showBack; // 是否显示后退按钮
    private X5WebView webView;
    private X5WebView sxdsWebView;
    private X5WebView thirdWebView;
    private X5WebView fourthWebView;
    /**
     * Reassigned by every createWebView call, so after init it refers to the container of the last
     * web view created.
     */
    private ViewGroup webContainer;
    private ImageView headImage;
    private ViewFlipper webViewFlipper;
    /**
     * Overwritten on each createWebView call, so it ends up holding the object bound to the last
     * web view.
     */
    private JSObject jsObject;
    /**
     * Main paper URL, taken from a string resource in onCreateView; an empty value means the main
     * view is never loaded.
     */
    private String url = "";
    /**
     * Starts as the title argument and is then replaced by any non-empty page title received by
     * any of the web views.
     */
    private String title = "";
    private ImageView backBtn;
    private ImageView refreshBtn;
    private ImageView sxdsbBtn;
    private ImageView hnrbBtn;
    private ImageView readerBtn;
    private TextView messageNum;
    private TextView messageRedDot;
    private LinearLayout switchLayout;
    private RelativeLayout readerLayout;
    private TextView titleText;
    private ImageView fourthBtn;
    private ImageView thirdBtn;
    private LinearLayout paperHead;
    /**
     * Together with photoUrl, records what the avatar was last drawn from, so onResume can tell
     * whether it needs redrawing.
     */
    private boolean loggedIn = false;
    private String photoUrl = "";

    /**
     * Day as a yyyyMMdd integer; 0 means no day has been recorded yet.
     */
    private int lastDay;

    /**
     * True only when the second-paper URL string is non-empty; it gates the tab row and all extra
     * web views.
     */
    private boolean hasSecondTab = false;

    private TipsHelper webTips;
    private TipsHelper sxdsTips;
    private TipsHelper thirdTips;
    private TipsHelper fourthTips;

    /**
     * 如果当前正在看报纸，发现第二天了，则重新加载
     */
    private void loadIfNewDay() {
        // The first call only records today because lastDay is still 0. Later calls reload the
        // main URL when the date has advanced. A yyyyMMdd number keeps calendar order, so crossing
        // into a new month or year still gives a larger value.
        try {
            SimpleDateFormat sdf = new SimpleDateFormat("yyyyMMdd");
            int today = Integer.parseInt(sdf.format(new Date(System.currentTimeMillis())));
            if (lastDay != 0 && today > lastDay) {
                if (!TextUtils.isEmpty(url)) {
                    webTips.showLoading(true);
                    webView.loadUrl(url);
                }
            }
            lastDay = today;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Needs contentView inflated and showBack already read, since both choose which views are
     * looked up and shown.
     */
    private void init() {
        hnrbBtn = this.contentView.findViewById(R.id.hnrb_btn);
        hnrbBtn.setOnClickListener(this);
        sxdsbBtn = this.contentView.findViewById(R.id.sxdsb_btn);
        sxdsbBtn.setOnClickListener(this);
        readerBtn = this.contentView.findViewById(R.id.reader_btn);
        readerBtn.setOnClickListener(this);

        thirdBtn = this.contentView.findViewById(R.id.third_btn);
        thirdBtn.setOnClickListener(this);

        fourthBtn = this.contentView.findViewById(R.id.fourth_btn);
        fourthBtn.setOnClickListener(this);
        messageNum = (TextView) this.contentView.findViewById(R.id.message_num);
        messageRedDot = (TextView) this.contentView.findViewById(R.id.message_red_dot);
        // The flipper holds two top-bar layouts with different view ids; the chosen child decides
        // which refresh, back, title and avatar views get wired up.
        ViewFlipper viewFlipper = contentView.findViewById(R.id.top_bar_vf);
        if (viewFlipper != null) {
            // 头像在左侧或显示后退按钮
            if (getResources().getBoolean(R.bool.AvatarOnTheLeft) || showBack) {
                viewFlipper.setDisplayedChild(0);
                refreshBtn = contentView.findViewById(R.id.iv_refresh);
                backBtn = contentView.findViewById(R.id.common_back_iv);
                titleText = contentView.findViewById(R.id.fragment_newspaper_title);
                headImage = contentView.findViewById(R.id.common_user_head_iv);

            } else {
                viewFlipper.setDisplayedChild(1);
                refreshBtn = contentView.findViewById(R.id.iv_refresh_r);
                backBtn = contentView.findViewById(R.id.common_back_iv_r);
                titleText = contentView.findViewById(R.id.fragment_newspaper_title_r);
                headImage = contentView.findViewById(R.id.common_user_head_iv_r);

            }
        }
        paperHead = contentView.findViewById(R.id.fragment_paper_head);
        headImage.setOnClickListener(this);
        backBtn.setOnClickListener(this);
        refreshBtn.setOnClickListener(this);

        switchLayout = (LinearLayout) this.contentView.findViewById(R.id.switch_layout);


        webViewFlipper = this.contentView.findViewById(R.id.webview_vf);
        // 读者
        readerLayout = this.contentView.findViewById(R.id.reader_layout);
        // The reader entry is made visible only for app_type "0"; otherwise it keeps the layout's
        // own visibility.
        if (mContext.getString(R.string.app_type).equals("0")) {
            readerLayout.setVisibility(View.VISIBLE);
        }

        // With a back button the paper header is left alone and status-bar padding is applied only
        // to the top bar in onCreateView. Without one, the header is shown and the main layout
        // also gets status-bar handling.
        if (showBack) {
            backBtn.setVisibility(View.VISIBLE);
            titleText.setTextColor(getResources().getColor(R.color.black));
        } else {
            paperHead.setVisibility(View.VISIBLE);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), this.contentView.findViewById(R.id.fragment_paper_main));
        }

        // The main web view's TipsHelper is created right after it, because page callbacks and the
        // retry action both refer to webTips.
        webView = createWebView(R.id.webView);
        webTips = new DefaultTipsHelper(getContext(), this.webView, new DefaultTipsHelper.RefreshListener() {
            @Override
            public void callRefresh() {
                webView.reload();
            }
        });
        webView.setOnKeyListener(keyListener);
        // 刷新数据
        if (!TextUtils.isEmpty(url)) {
            webTips.showLoading(true);
            webView.loadUrl(url);
        }

        // 支持第二版
        if (hasSecondTab) {
            switchLayout.setVisibility(View.VISIBLE);
            sxdsWebView = createWebView(R.id.sxds_webView);
            sxdsTips = new DefaultTipsHelper(getContext(), this.sxdsWebView, new DefaultTipsHelper.RefreshListener() {
                @Override
                public void callRefresh() {
                    sxdsWebView.reload();
                }
            });
            sxdsWebView.setOnKeyListener(keyListener);
            sxdsTips.showLoading(true);

            //第三版
            if (!TextUtils.isEmpty(mContext.getString(R.string.third_newspaper_url))) {
                thirdWebView = createWebView(R.id.third_webView);
                thirdTips = new DefaultTipsHelper(getContext(), this.thirdWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        thirdWebView.reload();
                    }
                });
                thirdWebView.setOnKeyListener(keyListener);
                thirdTips.showLoading(true);
                if (!mContext.getString(R.string.third_newspaper_url).isEmpty()) {
                    thirdWebView.loadUrl(mContext.getString(R.string.third_newspaper_url));
                }
                contentView.findViewById(R.id.third_layout).setVisibility(View.VISIBLE);
            }

            //第四版
            if (!TextUtils.isEmpty(mContext.getString(R.string.fourth_newspaper_url))) {
                fourthWebView = createWebView(R.id.fourth_webView);
                fourthTips = new DefaultTipsHelper(getContext(), this.fourthWebView, new DefaultTipsHelper.RefreshListener() {
                    @Override
                    public void callRefresh() {
                        fourthWebView.reload();
                    }
                });
                fourthWebView.setOnKeyListener(keyListener);

                fourthTips.showLoading(true);
                if (!mContext.getString(R.string.fourth_newspaper_url).isEmpty()) {
                    fourthWebView.loadUrl(mContext.getString(R.string.fourth_newspaper_url));
                }
                contentView.findViewById(R.id.fourth_layout).setVisibility(View.VISIBLE);
            }

            // Starts with the main paper's tab checked and the main view displayed.
            updateTabs(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        }
    }

    /**
     * One listener is shared by every web view; it checks and steps back the history of the
     * displayed web view. Unhandled keys return false so the host can process them.
     */
    private View.OnKeyListener keyListener = new View.OnKeyListener() {
        @Override
        public boolean onKey(View v, int keyCode, KeyEvent event) {
            // 处理web回退
            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                if (keyCode == KeyEvent.KEYCODE_BACK) {
                    // 返回键退回
                    X5WebView current = displayedWebView();
                    if (current != null && current.canGoBack()) {
                        current.goBack();
                        return true;
                    }
                }
            }
            return false;
        }
    };

    /**
     * Falls back to the main web view for any flipper child whose id is not one of the three extra
     * views.
     */
    private X5WebView displayedWebView() {
        int currentId = webViewFlipper.getCurrentView().getId();
        if (currentId == R.id.sxds_webView) return sxdsWebView;
        if (currentId == R.id.third_webView) return thirdWebView;
        if (currentId == R.id.fourth_webView) return fourthWebView;
        return webView;
    }

    /**
     * Assumes arguments were supplied; getArguments() returning null would fail here.
     */
    private void readArguments() {
        Bundle b = getArguments();
        showBack = b.getBoolean("isShowBack", false);
    }

    /**
     * When the head flag is off, the avatar is made invisible but still takes up its space.
     */
    private void setupHeadPortrait() {
        if (getResources().getBoolean(R.bool.has_pager_head)) {
            if (!showBack) headImage.setVisibility(View.VISIBLE);
            loadHeadPhoto();
        } else {
            headImage.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Places a new full-size web view in the container with the given id and binds JSObject under
     * the name vmobile. Page callbacks capture viewId to pick the matching TipsHelper, so each
     * helper must be assigned before its page can finish loading.
     */
    private X5WebView createWebView(final int viewId) {
        webContainer = (ViewGroup) contentView.findViewById(viewId);
        X5WebView webView = new X5WebView(getContext(), null);
        webContainer.addView(webView, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        jsObject = new JSObject(webView);
        webView.addJavascriptInterface(jsObject, "vmobile");
        webView.requestFocus();
        webView.requestFocusFromTouch();
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The loading tip is hidden for whichever view finished, and the response-time
                // timer started in onCreateView is closed.
                if (viewId == R.id.webView) {
                    webTips.hideLoading();
                } else if (viewId == R.id.sxds_webView) {
                    sxdsTips.hideLoading();
                } else if (viewId == R.id.third_webView) {
                    thirdTips.hideLoading();
                } else if (viewId == R.id.fourth_webView) {
                    fourthTips.hideLoading();
                }
                if (mContext != null) {
                    Monitor.getInstance().onTimedEvent("newspager_responsetime");
                }

            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                super.onReceivedError(view, errorCode, description, failingUrl);
                if (viewId == R.id.webView) {
                    webTips.showError(true, description);
                } else if (viewId == R.id.third_webView) {
                    thirdTips.showError(true, description);
                } else if (viewId == R.id.fourth_webView) {
                    fourthTips.showError(true, description);
                } else {
                    sxdsTips.showError(true, description);
                }
            }
        });
        webView.setWebChromeClient(new WebChromeClient() {

            @Override
            public boolean onJsAlert(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsAlert(null, url, message, jsResult);
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult jsResult) {
                return super.onJsConfirm(webView, url, message, jsResult);
            }


            @Override
            public void onReceivedTitle(WebView webView, String receivedTitle) {
                super.onReceivedTitle(webView, receivedTitle);
                if (!TextUtils.isEmpty(receivedTitle)) {
                    title = receivedTitle;
                }
            }
        });

        return webView;
    }

    /**
     * Every tab gets either its checked or its unchecked image, so exactly the tab whose id
     * matches is highlighted. An id that matches no tab shows all of them unchecked.
     */
    private void updateTabs(int checkedTab) {
        if (hnrbBtn.getId() == checkedTab) {
            hnrbBtn.setBackgroundResource(R.mipmap.hnrb_checked);
        } else {
            hnrbBtn.setBackgroundResource(R.mipmap.hnrb_unchecked);
        }

        if (sxdsbBtn.getId() == checkedTab) {
            sxdsbBtn.setBackgroundResource(R.mipmap.sec_newspaper_checked);
        } else {
            sxdsbBtn.setBackgroundResource(R.mipmap.sec_newspaper_unchecked);
        }

        if (readerBtn.getId() == checkedTab) {
            readerBtn.setBackgroundResource(R.mipmap.reader_checked);
        } else {
            readerBtn.setBackgroundResource(R.mipmap.reader_unchecked);
        }

        if (thirdBtn.getId() == checkedTab) {
            thirdBtn.setBackgroundResource(R.mipmap.third_newspaper_checked);
        } else {
            thirdBtn.setBackgroundResource(R.mipmap.third_newspaper_unchecked);
        }

        if (fourthBtn.getId() == checkedTab) {
            fourthBtn.setBackgroundResource(R.mipmap.fourth_newspaper_checked);
        } else {
            fourthBtn.setBackgroundResource(R.mipmap.fourth_newspaper_unchecked);
        }
    }

    /**
     * Logged-in users see their stored photo cropped to a circle; otherwise the image is cleared
     * with resource 0.
     */
    private void loadHeadPhoto() {
        if (loggedIn) {
            photoUrl = SharedPreferencesTools.getUserInfo("photo");
            Glide.with(this)
                    .load(photoUrl)
                    .apply((new RequestOptions().transform(new CircleTransform(getActivity()))))
                    .into(headImage);
        } else
            headImage.setImageResource(0);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Either avatar view opens a user screen chosen by app_type, with a slide animation and an
        // event only for type "0".
        if (id == R.id.common_user_head_iv || id == R.id.common_user_head_iv_r) {
            //点击头像时
            if (getResources().getString(R.string.app_type).equals("0")) {
                ARouter.getInstance().build("/user/activityxhn").navigation();
                getActivity().overridePendingTransition(R.anim.slide_in_left, R.anim.slide_old_out_right);
                Monitor.getInstance().onEvent("newspaper_headportrait");
            } else
                ARouter.getInstance().build("/user/activityxhncloud").navigation();
        } else if (id == R.id.iv_refresh || id == R.id.iv_refresh_r) {
            // The main URL is reloaded only while the main view is showing. The third and fourth
            // views reload their own URLs; any other displayed child reloads the second paper URL
            // into sxdsWebView.
            if (webViewFlipper.getCurrentView().getId() == R.id.webView) {
                if (!TextUtils.isEmpty(url)) {
                    webTips.showLoading(true);
                    webView.loadUrl(url);
                    Monitor.getInstance().onEvent("newspaper_refresh");
                }
            } else if (webViewFlipper.getCurrentView().getId() == R.id.third_webView) {
                thirdTips.showLoading(true);
                thirdWebView.loadUrl(mContext.getString(R.string.third_newspaper_url));
                Monitor.getInstance().onEvent("newspaper_refresh");
            } else if (webViewFlipper.getCurrentView().getId() == R.id.fourth_webView) {
                fourthTips.showLoading(true);
                fourthWebView.loadUrl(mContext.getString(R.string.fourth_newspaper_url));
                Monitor.getInstance().onEvent("newspaper_refresh");
            } else {
                sxdsTips.showLoading(true);
                sxdsWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
                Monitor.getInstance().onEvent("newspaper_refresh");
            }
        } else if (id == R.id.hnrb_btn) {
            // Flipper children are indexed 0 main, 1 second, 2 third, 3 fourth; each tab shows its
            // index after updating the tab images.
            updateTabs(R.id.hnrb_btn);
            webViewFlipper.setDisplayedChild(0);
        } else if (id == R.id.sxdsb_btn) {
            updateTabs(R.id.sxdsb_btn);
            // 初始化数据
            if (TextUtils.isEmpty(sxdsWebView.getUrl()) && !mContext.getString(R.string.sec_newspaper_url).isEmpty()) {
                sxdsWebView.loadUrl(mContext.getString(R.string.sec_newspaper_url));
            }

            webViewFlipper.setDisplayedChild(1);
        } else if (id == R.id.third_btn) {
            updateTabs(R.id.third_btn);
            webViewFlipper.setDisplayedChild(2);
        } else if (id == R.id.fourth_btn) {
            updateTabs(R.id.fourth_btn);
            webViewFlipper.setDisplayedChild(3);
        } else if (id == R.id.common_back_iv) {
            // The back button only posts an event; the subscriber decides what going back does.
            RxBus.getInstance().post(new NewsPaperBackEvent());
        } else if (id == R.id.reader_btn) {
            // Opens a column screen with fixed parent and lbo identifiers for the reader section.
            ARouter.getInstance()
                    .build("/xhnnews/cloumn/first")
                    .withString("ParentID", "5647")
                    .withString("ParentName", "读者")
                    .withString("lbo", "5664")
                    .navigation();

        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Starts the timer that onPageFinished closes, giving the time to the first finished page.
        Monitor.getInstance().onEventStart("newspager_responsetime", null);
        loggedIn = SharedPreferencesTools.isLogin();
        photoUrl = SharedPreferencesTools.getUserInfo("photo");

        // contentView is kept across view recreation, so the layout and web views are built only
        // once per fragment instance, while the login fields above refresh on every call.
        if (contentView == null) {
            Bundle b = getArguments();
            hasSecondTab = !mContext.getString(R.string.sec_newspaper_url).isEmpty();
            url = getString(R.string.newspaper_url);
            title = b.getString("title");

            contentView = inflater.inflate(R.layout.fragment_newspaper, container, false);
            ImmersedStatusbarUtils.initAfterSetContentViewForFragment(getActivity(), contentView.findViewById(R.id.top_bar));
            // Must run before init, which reads showBack to choose the top-bar layout and the
            // header handling.
            readArguments();
            init();
            setupHeadPortrait();
        }

        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The main web view is removed and destroyed here; the other paper views are destroyed too.
        if (sxdsWebView != null) {
            sxdsWebView.destroy();
            sxdsWebView = null;
        }
        if (thirdWebView != null) {
            thirdWebView.destroy();
            thirdWebView = null;
        }
        if (fourthWebView != null) {
            fourthWebView.destroy();
            fourthWebView = null;
        }
        // Only the main web view is detached from a container, and it is removed from whatever
        // container webContainer refers to.
        if (webView != null) {
            webContainer.removeView(webView);
            webView.destroy();
            webView = null;
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // Checked on every resume, so returning to the fragment on a later day reloads the main
        // paper.
        loadIfNewDay();
        // 登录状态或头像变化时重新加载头像
        if (getResources().getBoolean(R.bool.has_pager_head) && (loggedIn != SharedPreferencesTools.isLogin() || !photoUrl.equals(SharedPreferencesTools.getUserInfo("photo")))) {
            loggedIn = SharedPreferencesTools.isLogin();
            loadHeadPhoto();
        }
    }
}
