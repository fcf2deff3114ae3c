package cn.com.elrotor.mobile.base.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;
import cn.com.elrotor.mobile.base.tips.TipsHelper;

/**
 * The base of the presenter fragments: the content comes from setContentView() (or, when
 * isUserDataBinding(), from getDataBindingView), the presenter from createPresenter(); init()
 * runs once the content is in place.
 */
public abstract class BaseMvpFragment<P extends BasePresenterInterface> extends BaseFragment {
    protected P presenter;
    protected View contentView;

    protected abstract int setContentView();

    protected abstract void init();

    /** The fragment's presenter, attached to it; null for a fragment without one. */
    protected P createPresenter() {
        return null;
    }

    protected boolean isUserDataBinding() {
        return false;
    }

    /** The content inflated through its binding, for a fragment that uses data binding. */
    protected View getDataBindingView(ViewGroup container) {
        return null;
    }

    @SuppressWarnings("unchecked")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        if (presenter != null) {
            presenter.onDestroy(this);
            presenter.detachView();
        }
        presenter = createPresenter();
        if (presenter != null) {
            presenter.attachView(this);
            presenter.onCreate(this);
        }
        contentView = isUserDataBinding() ? getDataBindingView(container)
                : inflater.inflate(setContentView(), container, false);
        return contentView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();
    }

    public View findViewById(int id) {
        return contentView.findViewById(id);
    }

    public TipsHelper getTips() {
        return tips;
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

    public void hideError() {
        if (tips != null) {
            tips.hideError();
        }
    }

    @Override
    public void onDestroy() {
        if (presenter != null) {
            presenter.onDestroy(this);
            presenter.detachView();
        }
        super.onDestroy();
    }
}
