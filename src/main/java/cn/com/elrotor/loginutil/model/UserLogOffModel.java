package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 注销账号: deletes the signed-in user's account, given the mobile and its code (type 4), and forgets the user here.
 */
public class UserLogOffModel extends UserAccountModel {
    public UserLogOffModel(Activity activity) {
        super(activity);
    }

    public void logOff(String mobile, String code, BaseCallbackInterface<UserInfoPackage> listener) {
        request(api().logOff(ApixhncloudApi.getCommonParams(), mobile, code), OnSuccess.SIGN_OUT, listener);
    }
}
