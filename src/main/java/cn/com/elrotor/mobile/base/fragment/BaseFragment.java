package cn.com.elrotor.mobile.base.fragment;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.tips.TipsHelper;

/**
 * The base of the app's View fragments: the host context, the page tips and RxBus registration.
 */
public class BaseFragment extends Fragment {
    protected Context mContext;
    protected TipsHelper tips;
    /** The fragment's view, where subclasses keep it. */
    protected View contentView;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mContext = context;
    }

    /**
     * Puts the page tips over content; a tap on the error view shows loading and runs retry. With
     * showLoading[0] they show loading until the first answer.
     */
    public void initTips(View content, DefaultTipsHelper.RefreshListener retry, boolean... showLoading) {
        tips = new DefaultTipsHelper(mContext, content, retry);
        if (showLoading.length > 0 && showLoading[0]) {
            tips.showLoading(true);
        }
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

    /** The page's content shows: no loading, error or empty tip over it. */
    public void showSuccess() {
        if (tips != null) {
            tips.hideLoading();
            tips.hideError();
            tips.hideEmpty();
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

    public <T extends View> T findViewById(int id) {
        return contentView == null ? null : contentView.findViewById(id);
    }

    /** The back key's work: the host screen goes back. */
    public void onBackPressed() {
        if (getActivity() != null) {
            getActivity().getOnBackPressedDispatcher().onBackPressed();
        }
    }

    /** Closes the host screen's wait dialog, if it shows one. */
    public void dismissCustomDialog() {
        if (getActivity() instanceof BaseSlideBackActivity) {
            ((BaseSlideBackActivity) getActivity()).dismissCustomDialog();
        }
    }

    public void showEmpty() {
        if (tips != null) {
            tips.showEmpty();
        }
    }

    public void showEmpty(int imageRes) {
        if (tips != null) {
            tips.showEmpty(imageRes);
        }
    }

    public void hideEmpty() {
        if (tips != null) {
            tips.hideEmpty();
        }
    }

    /** Shows the host screen's wait dialog with the message, if it has one. */
    public void showCustomDialog(int messageRes) {
        if (getActivity() instanceof BaseSlideBackActivity) {
            ((BaseSlideBackActivity) getActivity()).showCustomDialog(messageRes);
        }
    }

    public void showToast(String message) {
        cn.com.elrotor.mobile.base.widget.MyToast.show(mContext, message);
    }

    /** Lets this fragment's @Subscribe methods receive RxBus events until unBindRxBus. */
    public void bindRxBus() {
        RxBus.getInstance().register(this);
    }

    public void unBindRxBus() {
        RxBus.getInstance().unregister(this);
    }

    @Override
    public void onDestroyView() {
        if (tips != null) {
            tips.onDestroy();
        }
        super.onDestroyView();
    }
}
