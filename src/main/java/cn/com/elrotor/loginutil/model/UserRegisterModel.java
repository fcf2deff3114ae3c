package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 注册: a new account for the mobile with the code sent to it; signs the user in.
 */
public class UserRegisterModel extends UserAccountModel {
    public UserRegisterModel(Activity activity) {
        super(activity);
    }

    public void register(String userName, String password, String code, String phone, BaseCallbackInterface<UserInfoPackage> listener) {
        request(api().register(ApixhncloudApi.getCommonParams(), userName, password, code, phone), OnSuccess.SIGN_IN, listener);
    }
}
