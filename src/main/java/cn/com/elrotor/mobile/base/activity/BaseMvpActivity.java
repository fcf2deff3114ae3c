package cn.com.elrotor.mobile.base.activity;

import cn.com.elrotor.mobile.base.presenter.BasePresenterInterface;

/**
 * The base of the presenter screens: the subclass makes its presenter; it is let go with the
 * screen.
 */
public class BaseMvpActivity<P extends BasePresenterInterface> extends BaseSlideBackActivity {
    protected P presenter;

    @Override
    protected void onDestroy() {
        if (presenter != null) {
            presenter.detachView();
        }
        super.onDestroy();
    }
}
