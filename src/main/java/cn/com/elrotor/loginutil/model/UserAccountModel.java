/*
 * Shared request path for the account models. A subclass builds an Observable from api() and hands
 * it to request with an OnSuccess choice. request subscribes, branches on errorID, applies
 * storeUser or signOut only on success, and then calls the listener. storeUser and signOut write
 * the preferences first and then post LoginEvent and UpdateInfoEvent on RxBus, so the RxBus
 * events, the saved user and the listener always agree about who is signed in.
 */
package cn.com.elrotor.loginutil.model;

import android.app.Activity;
import android.content.Context;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.loginutil.api.UserApiInterface;
import cn.com.elrotor.loginutil.bean.UserInfoPackage;
import cn.com.elrotor.mobile.base.model.BaseCallbackInterface;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import io.reactivex.Observable;

/**
 * The account models' request: the answer goes to the listener, onSuccess for errorID 0 (the user
 * is then stored, or cleared, as the request implies), onFailure with the server's message (or the
 * network's) otherwise, then onFinish.
 */
abstract class UserAccountModel {
    /** What a successful answer does to the stored user. */
    enum OnSuccess { KEEP, SIGN_IN, SIGN_OUT }

    protected final Activity activity;

    UserAccountModel(Activity activity) {
        this.activity = activity;
    }

    /**
     * Creates a new service proxy on every call; nothing is cached between requests.
     */
    UserApiInterface api() {
        return ApixhncloudApi.createService(UserApiInterface.class);
    }

    /**
     * The listener always gets exactly one of onSuccess or onFailure, and then onFinish.
     */
    void request(Observable<UserInfoPackage> call, OnSuccess onSuccess, BaseCallbackInterface<UserInfoPackage> listener) {
        call.subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<UserInfoPackage>() {
            @Override
            public void onSuccess(UserInfoPackage info, boolean isFromCache) {
                if (info.errorID == 0) {
                    // Storing or clearing happens before listener.onSuccess, so the listener
                    // already sees the new preferences and the events have been posted. With KEEP,
                    // neither branch runs.
                    if (onSuccess == OnSuccess.SIGN_IN) {
                        storeUser(activity, info);
                    } else if (onSuccess == OnSuccess.SIGN_OUT) {
                        signOut(activity);
                    }
                    listener.onSuccess(info);
                } else {
                    // A nonzero errorID still arrives through onSuccess; the server's package,
                    // with its own errorID and message, goes to onFailure unchanged.
                    listener.onFailure(info);
                }
                listener.onFinish();
            }

            @Override
            public void onError(ResponseThrowable throwable) {
                // Network failures become errorID -1, so the listener handles both failure kinds
                // with the same type.
                UserInfoPackage info = new UserInfoPackage();
                info.errorID = -1;
                info.message = throwable.getMessage();
                listener.onFailure(info);
                listener.onFinish();
            }
        }));
    }

    /** Stores the signed-in user under USERINFO and tells the screens. */
    static void storeUser(Context context, UserInfoPackage user) {
        // commit writes synchronously, so anything reading USERINFO after this line sees the new
        // user.
        context.getSharedPreferences("USERINFO", Context.MODE_PRIVATE).edit()
                .putString("uid", user.uid)
                .putString("nickname", user.nickname)
                .putString("photo", user.photo)
                .putString("mobile", user.mobile)
                .putString("oauth_token", user.oauth_token)
                .commit();
        // Posted after the commit, so a subscriber that reads the preferences gets the new values.
        RxBus.getInstance().post(new LoginEvent(true));
        RxBus.getInstance().post(new UpdateInfoEvent(true));
    }

    static void signOut(Context context) {
        SharedPreferencesTools.clearUserInfo(context);
        RxBus.getInstance().post(new LoginEvent(false));
        // UpdateInfoEvent carries true on sign-out too, so screens refresh in both cases.
        RxBus.getInstance().post(new UpdateInfoEvent(true));
    }
}
