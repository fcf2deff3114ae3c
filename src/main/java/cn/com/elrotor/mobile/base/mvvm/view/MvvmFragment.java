package cn.com.elrotor.mobile.base.mvvm.view;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import java.util.List;

import cn.com.elrotor.composebase.mvvm.composablemodel.ViewStatus;
import cn.com.elrotor.mobile.base.fragment.BaseFragment;
import cn.com.elrotor.mobile.base.mvvm.viewmodel.MvvmBaseViewModel;
import cn.com.elrotor.mobile.base.tips.DefaultTipsHelper;

/**
 * The fragment form of MvvmActivity: a data-binding layout, a MvvmBaseViewModel whose list reaches
 * onNetworkResponded and whose status drives the page tips.
 *
 * @param <V>  the layout's binding
 * @param <VM> the ViewModel
 * @param <D>  the list's item type
 */
public abstract class MvvmFragment<V extends ViewDataBinding, VM extends MvvmBaseViewModel<D>, D>
        extends BaseFragment {
    protected V viewDataBinding;
    protected VM viewModel;
    private ProgressDialog customDialog;

    public abstract int getLayoutId();

    /** Called once the view is inflated, before onViewCreated(). */
    protected abstract VM createViewModel();

    public abstract String getFragmentTag();

    /** Runs after the layout is bound and the ViewModel observed. */
    protected abstract void onViewCreated();

    /** The list as it is now; isDataUpdated is false when only the status changed. */
    protected abstract void onNetworkResponded(List<D> dataList, boolean isDataUpdated);

    /** The picture of the empty page; 0 for the tips' own. */
    public int getTipsEmptyResource() {
        return 0;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        viewDataBinding = DataBindingUtil.inflate(inflater, getLayoutId(), container, false);
        return viewDataBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewDataBinding.setLifecycleOwner(getViewLifecycleOwner());
        viewModel = createViewModel();
        if (viewModel != null) {
            getViewLifecycleOwner().getLifecycle().addObserver(viewModel);
            viewModel.dataList.observe(getViewLifecycleOwner(), list -> onNetworkResponded(list, true));
            viewModel.viewStatusLiveData.observe(getViewLifecycleOwner(), this::onViewStatusChanged);
        }
        onViewCreated();
    }

    /** As initTips, and a tap on the empty page runs onEmptyClick. */
    public void initTips(View content, DefaultTipsHelper.RefreshListener retry, Runnable onEmptyClick) {
        tips = new DefaultTipsHelper(mContext, content, retry, onEmptyClick);
    }

    public void showCustomDialog(int messageRes) {
        dismissCustomDialog();
        customDialog = new ProgressDialog(mContext);
        customDialog.setMessage(getString(messageRes));
        customDialog.setCancelable(false);
        customDialog.show();
    }

    public void dismissCustomDialog() {
        if (customDialog != null && customDialog.isShowing()) {
            customDialog.dismiss();
        }
        customDialog = null;
    }

    @Override
    public void onDestroyView() {
        dismissCustomDialog();
        super.onDestroyView();
    }

    private void onViewStatusChanged(ViewStatus status) {
        if (status != ViewStatus.LOADING && viewModel.dataList.getValue() != null) {
            onNetworkResponded(viewModel.dataList.getValue(), false);
        }
        if (tips != null && status != null) {
            tips.showStatus(status, getTipsEmptyResource(), viewModel.errorMessage);
        }
    }
}
