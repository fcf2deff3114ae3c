/*
 * Checks the stored session with the server. The oauth_token saved at sign-in and the appid
 * resource are sent. The result goes to the callback by the same rule as the account models:
 * errorID 0 means success; anything else, or a network error turned into errorID -1, means
 * failure. The stored preferences are never changed here, whatever the answer.
 */
package cn.com.elrotor.loginutil.model;

import android.content.Context;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.loginutil.api.UserInfoApiInterface;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

/**
 * Asks the server about the signed-in user's session: onSuccess when errorID is 0, otherwise
 * onFailure with the server's errorID and message (errorID -1 when the request failed).
 */
public class UserInfoModel {
    private final Context context;

    public UserInfoModel(Context context) {
        this.context = context;
    }

    public void requestUserInfo(BaseCallbackInterface<UserInfoPackage> callback) {
        // The token is read when this runs, so a sign-in or sign-out just before the call is
        // reflected in it.
        ApixhncloudApi.createService(UserInfoApiInterface.class)
                .getUserInfo(SharedPreferencesTools.getUserInfo("oauth_token"), context.getString(R.string.appid))
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<UserInfoPackage>() {
                    @Override
                    public void onSuccess(UserInfoPackage info, boolean isFromCache) {
                        if (info.errorID == 0) {
                            callback.onSuccess(info);
                        } else {
                            callback.onFailure(info);
                        }
                        // onFinish follows either branch, so a loading state can be closed here
                        // alone.
                        callback.onFinish();
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        // The package built here has only errorID and message set, so callers
                        // should read no other fields on failure.
                        UserInfoPackage info = new UserInfoPackage();
                        info.errorID = -1;
                        info.message = throwable.getMessage();
                        callback.onFailure(info);
                        callback.onFinish();
                    }
                }));
    }
}
