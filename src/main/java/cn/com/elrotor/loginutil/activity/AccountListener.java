package cn.com.elrotor.loginutil.activity;

import android.text.TextUtils;

import cn.com.elrotor.loginutil.LoginUtil;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.widget.MyToast;

/**
 * The account screens' listener: the server's message as a toast, then the screen's next step on
 * success; the loading popup LoginUtil showed closes either way.
 */
class AccountListener implements BaseCallbackInterface<UserInfoPackage> {
    private final Runnable next;

    AccountListener(Runnable next) {
        this.next = next;
    }

    @Override
    public void onSuccess(UserInfoPackage model) {
        MyToast.show(model.message);
        next.run();
    }

    @Override
    public void onFailure(UserInfoPackage model) {
        MyToast.show(TextUtils.isEmpty(model.message) ? "网络异常，请稍后重试" : model.message);
    }

    @Override
    public void onFinish() {
        LoginUtil.dismissLoadingView();
    }
}
