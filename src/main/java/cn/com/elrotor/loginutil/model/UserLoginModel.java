/*
 * Password sign-in: on errorID 0, the shared request stores the user under USERINFO and posts the
 * login events before the listener hears of it.
 */
package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 密码登录: signs the user in with the mobile (or account) and password.
 */
public class UserLoginModel extends UserAccountModel {
    public UserLoginModel(Activity activity) {
        super(activity);
    }

    public void login(String userName, String password, BaseCallbackInterface<UserInfoPackage> listener) {
        // SIGN_IN makes the stored user replace any earlier one on success.
        request(api().login(ApixhncloudApi.getCommonParams(), userName, password), OnSuccess.SIGN_IN, listener);
    }
}
