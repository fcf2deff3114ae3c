package cn.com.elrotor.mobile.base.activity;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.R;
import cn.com.elrotor.mobile.base.activity.swipeback.app.SwipeBackActivity;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;

/**
 * The base of the app's View screens: swipe back from the left edge closes it; it offers the
 * common title bar (layout common_title_bar), the page tips, a wait dialog and RxBus registration.
 */
@SuppressLint("Registered")
public class BaseSlideBackActivity extends SwipeBackActivity {
    protected Context mContext;
    protected TipsHelper tips;
    private ProgressDialog customDialog;
    /** The title bar's back button, for screens that look it up themselves. */
    protected View common_left;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
    }

    public void initCommonTitleBar(String title, View.OnClickListener listener) {
        initCommonTitleBar(title, View.VISIBLE, View.VISIBLE, View.GONE, View.GONE, listener);
    }

    /**
     * Fills the title bar: the visibilities of its back button, title, right button and right text,
     * which all report taps to listener.
     */
    public void initCommonTitleBar(String title, int leftVisibility, int titleVisibility, int rightVisibility,
                                   int rightTextVisibility, View.OnClickListener listener) {
        int[] ids = {R.id.common_left, R.id.common_title, R.id.common_right, R.id.common_right_text};
        int[] visibilities = {leftVisibility, titleVisibility, rightVisibility, rightTextVisibility};
        for (int i = 0; i < ids.length; i++) {
            View view = findViewById(ids[i]);
            if (view != null) {
                view.setVisibility(visibilities[i]);
                view.setOnClickListener(listener);
            }
        }
        TextView titleView = findViewById(R.id.common_title);
        if (titleView != null) {
            titleView.setText(title);
        }
    }

    /** Puts the page tips over content; a tap on the error view shows loading and runs retry. */
    public void initTips(View content, DefaultTipsHelper.RefreshListener retry) {
        tips = new DefaultTipsHelper(this, content, retry);
    }

    public void showLoading(boolean firstPage) {
        if (tips != null) {
            tips.showLoading(firstPage);
        }
    }

    public void hideLoading() {
        if (tips != null) {
            tips.hideLoading();
        }
    }

    public void showError(boolean firstPage) {
        if (tips != null) {
            tips.showError(firstPage);
        }
    }

    public void showError(boolean firstPage, String message) {
        if (tips != null) {
            tips.showError(firstPage, message);
        }
    }

    public void showEmpty() {
        if (tips != null) {
            tips.showEmpty();
        }
    }

    /** The page's content shows: no loading, error or empty tip over it. */
    public void showSuccess() {
        if (tips != null) {
            tips.hideLoading();
            tips.hideError();
            tips.hideEmpty();
        }
    }

    public void showCustomDialog(int messageRes) {
        showCustomDialog(getString(messageRes), false);
    }

    public void showCustomDialog(String message) {
        showCustomDialog(message, false);
    }

    public void showCustomDialog(String message, boolean cancelable) {
        dismissCustomDialog();
        customDialog = new ProgressDialog(this);
        customDialog.setMessage(message);
        customDialog.setCancelable(cancelable);
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        customDialog = null;
    }

    /** Lets this screen's @Subscribe methods receive RxBus events until unBindRxBus. */
    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }

    @Override
    protected void onDestroy() {
        dismissCustomDialog();
        if (tips != null) {
            tips.onDestroy();
        }
        super.onDestroy();
    }
}
