package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 找回密码: sets a new password for the mobile, given the code (type 2) sent to it.
 */
public class UserFindPwdModel extends UserAccountModel {
    public UserFindPwdModel(Activity activity) {
        super(activity);
    }

    public void findPwd(String phone, String password, String code, BaseCallbackInterface<UserInfoPackage> listener) {
        request(api().findPwd(ApixhncloudApi.getCommonParams(), phone, password, code), OnSuccess.KEEP, listener);
    }
}
