/*
 * Password change for the signed-in user, sent through the shared request with KEEP.
 */
package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 修改密码: the signed-in user's new password, given the old one.
 */
public class UserModifyPwdModel extends UserAccountModel {
    public UserModifyPwdModel(Activity activity) {
        super(activity);
    }

    public void modifyPwd(String oldPassword, String newPassword, BaseCallbackInterface<UserInfoPackage> listener) {
        // KEEP leaves the stored user and token untouched, even when the change succeeds.
        request(api().modifyPwd(ApixhncloudApi.getCommonParams(), oldPassword, newPassword), OnSuccess.KEEP, listener);
    }
}
