package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 短信验证码: sends a code of the type (1 register, 2 reset password, 3 bind phone, 4 delete account) to the mobile.
 */
public class SMSCodeModel extends UserAccountModel {
    public SMSCodeModel(Activity activity) {
        super(activity);
    }

    public void sendSmsCode(String phone, String type, BaseCallbackInterface<UserInfoPackage> listener) {
        request(api().sendSmsCode(ApixhncloudApi.getCommonParams(), phone, type), OnSuccess.KEEP, listener);
    }
}
