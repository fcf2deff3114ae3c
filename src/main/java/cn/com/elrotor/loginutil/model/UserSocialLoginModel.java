package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 第三方登录 and 绑定手机: binds the account (a mobile, with its code) to the signed-in user, or signs in with a third-party account.
 */
public class UserSocialLoginModel extends UserAccountModel {
    public UserSocialLoginModel(Activity activity) {
        super(activity);
    }

    public void socialLogin(String account, String openId, String accessToken, String nickname, String photo, String gender, String birthday, String phoneCode, BaseCallbackInterface<UserInfoPackage> listener) {
        request(api().socialLogin(ApixhncloudApi.getCommonParams(), account, openId, accessToken, nickname, photo, gender, birthday, phoneCode), OnSuccess.SIGN_IN, listener);
    }
}
