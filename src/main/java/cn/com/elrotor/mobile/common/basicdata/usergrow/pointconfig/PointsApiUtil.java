/*
 * Asks the user-growth service to award points for one action, named by callType, and acts on the
 * reply. Nothing is sent unless AppInfoManager has points enabled. A reply with code 1 and data
 * shows a PointGetToast, refreshes PointsInfo and, for type "1", also TodaySign. A reply with code
 * 20004 logs the user out: it clears the stored user info, posts UpdateInfoEvent and
 * LoginEvent(false) on RxBus and shows a login-expired toast. Network errors are only logged.
 */
package cn.com.elrotor.mobile.common.basicdata.usergrow.pointconfig;

import android.util.Log;
import android.widget.Toast;

import cn.com.elrotor.composebase.mvvm.model.MvvmNetworkObserver;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.common.R;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.common.api.beans.PointsResponseData;
import cn.com.elrotor.mobile.common.appinfo.AppInfoManager;
import cn.com.elrotor.mobile.common.basicdata.usergrow.pointsinfo.PointsInfo;
import cn.com.elrotor.mobile.common.basicdata.usergrow.todaysign.TodaySign;
import cn.com.elrotor.mobile.common.basicdata.usergrow.views.PointGetToast;
import cn.com.elrotor.mobile.common.router.loginutil.UpdateInfoEvent;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.network.observerv2.BaseObserver;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

public class PointsApiUtil {
    public static void requestPoints(String callType) {
        Log.i("point_api", "1、requestPointApi " + callType);
        // With points disabled the method returns without a request or any callback, so callers
        // get no signal either way.
        if (AppInfoManager.INSTANCE.isPointsEnabled()) {
            // The request sends the fixed "v2", the stored oauth token, the app id string resource
            // and the caller's action type.
            TuiGuangApi.createService(UserGrowApiInterface.class).addPoints("v2", SharedPreferencesTools.getUserInfo("oauth_token"),
                            BaseApplication.INSTANCE.getResources().getString(R.string.appid), callType)
                .subscribe(new BaseObserver<>(null, new MvvmNetworkObserver<PointsResponseData>() {
                    @Override
                    public void onSuccess(PointsResponseData pointsResponseData, boolean isFromCache) {
                        Log.i("point_api", "2、requestPointApi " + callType);
                        // Success needs a non-null body, non-null data and code 1; anything else
                        // goes to the else branch and is only logged as JSON.
                        if (pointsResponseData != null && pointsResponseData.data != null && pointsResponseData.code == 1) {
                            PointsResponseData.PointsRule pointRule = pointsResponseData.data;
                            PointGetToast.show(pointRule.message, pointRule.points);
                            // The total changed; rule 1 is the day's sign-in.
                            PointsInfo.getInstance().refresh();
                            if ("1".equals(callType)) {
                                TodaySign.getInstance().refresh();
                            }
                        } else {
                            Log.i("point_api", "3、requestPointApi " + (pointsResponseData != null ? GsonUtils.toJson(pointsResponseData) : "Data is null"));
                        }
                        // This check is separate from the success test, so a 20004 reply first
                        // goes through the log line above and then logs the user out.
                        if (pointsResponseData != null && pointsResponseData.code == 20004) {
                            SharedPreferencesTools.clearUserInfo(BaseApplication.INSTANCE);
                            RxBus.getInstance().post(new UpdateInfoEvent(true));
                            Toast.makeText(BaseApplication.INSTANCE, R.string.login_expired, Toast.LENGTH_LONG).show();
                            RxBus.getInstance().post(new LoginEvent(false));
                        }
                    }

                    @Override
                    public void onError(ResponseThrowable throwable) {
                        // Errors are logged and printed only, with no retry and no message to the
                        // user.
                        Log.i("point_api", "4、requestPointApi " + throwable.getCause() + ":" + throwable.getMessage());
                        throwable.printStackTrace();
                    }
                }));
        }
    }

}
