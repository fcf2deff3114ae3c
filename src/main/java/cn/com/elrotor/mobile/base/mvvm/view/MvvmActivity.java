package cn.com.elrotor.mobile.base.mvvm.view;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.mobile.base.activity.BaseSlideBackActivity;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;
import cn.com.elrotor.mobile.base.util.ImmersedStatusbarUtils;

/**
 * A list screen on a data-binding layout and a MvvmBaseViewModel: the ViewModel's list reaches
 * onNetworkResponded, its status drives the page tips (loading, empty, error).
 *
 * @param <V>  the layout's binding
 * @param <VM> the ViewModel
 * @param <D>  the list's item type
 */
public abstract class MvvmActivity<V extends ViewDataBinding, VM extends MvvmBaseViewModel<D>, D>
        extends BaseSlideBackActivity {
    protected V viewDataBinding;
    protected VM viewModel;

    public abstract int getLayoutId();

    /** Called once in onCreate, before the layout is set. */
    protected abstract VM createViewModel();

    public abstract String getFragmentTag();

    /** Runs after the layout is bound and the ViewModel observed. */
    protected abstract void onViewCreated();

    /** The list as it is now; isDataUpdated is false when only the status changed. */
    protected abstract void onNetworkResponded(List<D> dataList, boolean isDataUpdated);

    /** The picture of the empty page; 0 for the tips' own. */
    public int getNoDataResID() {
        return 0;
    }

    /** The view that the status bar is laid over, or null to leave the window as it is. */
    public View getImmersedTopView() {
        return null;
    }

    public boolean needStatusBar() {
        return true;
    }

    /** Whether the status bar's icons are dark (on a light top view). */
    public boolean isLightStatusBar() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        viewModel = createViewModel();
        viewDataBinding = DataBindingUtil.setContentView(this, getLayoutId());
        viewDataBinding.setLifecycleOwner(this);
        View topView = getImmersedTopView();
        if (topView != null) {
            ImmersedStatusbarUtils.initAfterSetContentViewForActivity(this, isLightStatusBar(), !needStatusBar(), topView);
        }
        if (viewModel != null) {
            getLifecycle().addObserver(viewModel);
            viewModel.dataList.observe(this, list -> onNetworkResponded(list, true));
            viewModel.viewStatusLiveData.observe(this, this::onViewStatusChanged);
        }
        onViewCreated();
    }

    /** Puts the tips over content; with showLoading they show loading until the first answer. */
    public void initTips(View content, DefaultTipsHelper.RefreshListener retry, boolean showLoading) {
        initTips(content, retry);
        if (showLoading) {
            tips.showLoading(true);
        }
    }

    /** As initTips, and a tap on the empty page runs onEmptyClick. */
    public void initTips(View content, DefaultTipsHelper.RefreshListener retry, Runnable onEmptyClick) {
        tips = new DefaultTipsHelper(this, content, retry, onEmptyClick);
    }

    private View tipsContent;
    private Runnable onLoginClick;
    private TextView noLoginView;

    /** As initTips with an empty action, and onLoginClick for the sign-in prompt of showNoLogin. */
    public void initTips(View content, DefaultTipsHelper.RefreshListener retry, Runnable onEmptyClick, Runnable onLoginClick) {
        initTips(content, retry, onEmptyClick);
        tipsContent = content;
        this.onLoginClick = onLoginClick;
    }

    /** Covers the content with a sign-in prompt; a tap on it runs the login action of initTips. */
    public void showNoLogin() {
        if (noLoginView == null && tipsContent != null && tipsContent.getParent() instanceof ViewGroup) {
            noLoginView = new TextView(this);
            noLoginView.setGravity(Gravity.CENTER);
            noLoginView.setText("登录后查看");
            noLoginView.setBackgroundColor(Color.WHITE);
            noLoginView.setOnClickListener(v -> {
                if (onLoginClick != null) {
                    onLoginClick.run();
                }
            });
            ((ViewGroup) tipsContent.getParent()).addView(noLoginView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        if (noLoginView != null) {
            noLoginView.setVisibility(View.VISIBLE);
        }
    }

    public void hideNoLogin() {
        if (noLoginView != null) {
            noLoginView.setVisibility(View.GONE);
        }
    }

    private void onViewStatusChanged(ViewStatus status) {
        if (status != ViewStatus.LOADING && viewModel.dataList.getValue() != null) {
            onNetworkResponded(viewModel.dataList.getValue(), false);
        }
        if (tips != null && status != null) {
            tips.showStatus(status, getNoDataResID(), viewModel.errorMessage);
        }
    }
}
