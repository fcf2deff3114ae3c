package cn.com.elrotor.loginutil.model;

import android.app.Activity;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * 退出登录: ends the session on the server and forgets the user here.
 */
public class UserLoginOutModel extends UserAccountModel {
    public UserLoginOutModel(Activity activity) {
        super(activity);
    }

    public void loginOut(BaseCallbackInterface<UserInfoPackage> listener) {
        request(api().loginOut(ApixhncloudApi.getCommonParams()), OnSuccess.SIGN_OUT, listener);
    }
}
