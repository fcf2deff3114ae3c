/*
 * Sends the device's push registration data to the push server and keeps trying until one upload
 * succeeds. The singleton listens for foreground changes and RxBus events. Each trigger calls
 * uploadDeviceToken: coming to the foreground, a login or logout, a push registration state
 * change, or the network becoming available. That method serializes a PushDataBean to JSON,
 * encrypts it with a native RSA public-key routine, Base64-encodes it and posts it as text/plain.
 * A successful response sets a preference flag, and that flag only decides whether a later start
 * registers the connectivity receiver.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import cn.com.elrotor.Base64;
import cn.com.elrotor.NativeUtils;
import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.composebase.rxbus.Subscribe;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.RootUtil;
import cn.com.elrotor.mobile.common.rxbusevent.LoginEvent;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.PushApi;
import cn.com.elrotor.mobile.wxhn.push.api.PushApiInterface;
import cn.com.elrotor.mobile.wxhn.push.api.PushDataBean;

import io.reactivex.Observable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/*
 * 推送device token 上传
 */

public final class PushDeviceTokenUtil implements ForegroundManager.Listener {

    public static final String TAG = "PushDeviceTokenUtil";   // Tag for LOG

    /**
     * Once this is true, later process starts skip registering the connectivity receiver; the
     * other triggers still upload.
     */
    private static final String KEY_TOKEN_SUBMITTED = "device_token_submit_success";

    /**
     * Created eagerly at class load, so the constructor's listener registrations happen the first
     * time the class is touched.
     */
    private static PushDeviceTokenUtil instance = new PushDeviceTokenUtil();

    public static final String PLATFORM_ID = "1";

    /**
     * Registers this instance with ForegroundManager and RxBus for the whole process; nothing in
     * this class unregisters it.
     */
    private PushDeviceTokenUtil() {
        ForegroundManager.getInstance().addListener(this);

        RxBus.getInstance().register(PushDeviceTokenUtil.this);
        boolean isTokenSubmitted = SharedPreferencesTools.getCommonDataBoolean(KEY_TOKEN_SUBMITTED, Boolean.FALSE);
        // The receiver is registered on the application object only while no upload has succeeded
        // yet, so it lives as long as the process.
        if (!isTokenSubmitted) {
            IntentFilter filter = new IntentFilter();
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            BaseApplication.INSTANCE.registerReceiver(new NetworkReceiver(), filter);
        }
    }

    /**
     * Normally returns the eagerly built instance; the locked block only runs when the field is
     * null.
     */
    public static PushDeviceTokenUtil getInstance() {
        if (instance == null) {
            synchronized (PushDeviceTokenUtil.class) {
                if (instance == null) {
                    instance = new PushDeviceTokenUtil();
                }
            }
        }
        return instance;
    }

    @Override
    public void onGoForeground() {
      // Uploads on every move to the foreground, whether or not an earlier upload succeeded.
      uploadDeviceToken();
    }

    @Override
    public void onGoBackground() {

    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        if(null != loginEvent) {
            Log.i(TAG, loginEvent.isLogin ? "User login event" : "User logout event");
        }
        // The upload runs even for a null event; the null check only guards the log line.
        uploadDeviceToken();
    }

    @Subscribe
    public void onUPushStateEvent(UPushStateEvent event) {
        if(null != event) {
            Log.i(TAG, "UMeng push state event");
        }
        // A successful push registration posts this event after storing the new token, so the
        // upload here carries the fresh token.
        uploadDeviceToken();
    }

    public void uploadDeviceToken() {
        // On an emulator nothing is sent and the flag is not set.
        if (RootUtil.isEmulator()) {
            //不提交模拟器的apptoken
        } else {
            String data = GsonUtils.toJson(new PushDataBean());
            // Pipeline: PushDataBean to JSON, then to bytes, then RSA-encrypted natively with the
            // application context, then Base64 text for the request body.
            String base64data = Base64.encode(NativeUtils.rsaEncryptionPublic(data.getBytes(), BaseApplication.INSTANCE));
            Log.i(TAG, "Update token to PUSH server. isDeviceRooted:" + RootUtil.isDeviceRooted());
            Observable<BaseBean> observable = null;
            // If building the body or getting the service throws, observable stays null and this
            // attempt is dropped without a retry.
            try {
                final String MULTYPART_FORM_FIELD = "text/plain";
                RequestBody tokenJson = RequestBody.create(MediaType.parse(MULTYPART_FORM_FIELD), base64data);
                observable = PushApi.getService(PushApiInterface.class).submitToken("v3", tokenJson);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (observable != null) {
                observable.subscribe(new NetworkObserver<BaseBean>(null) {

                    @Override
                    public void onFailure(BaseBean baseBean) {
                        // A failure only logs; the flag stays unset, so the next trigger tries
                        // again.
                        if (baseBean != null) {
                            Log.e(TAG, "Response:" + GsonUtils.toJson(baseBean));
                        }

                    }

                    @Override
                    public void onSuccess(BaseBean baseBean) {
                        if (baseBean != null) {
                            Log.i(TAG, "Response:" + GsonUtils.toJson(baseBean));
                        }
                        // Set on every success; only the constructor reads it.
                        SharedPreferencesTools.setCommonDataBoolean(KEY_TOKEN_SUBMITTED, true);
                    }
                });
            }
        }
    }

    /**
     * Listens for connectivity broadcasts and uploads only when an active network exists and
     * reports itself available.
     */
    public class NetworkReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if(action.equals(ConnectivityManager.CONNECTIVITY_ACTION)){
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                if (info != null && info.isAvailable()) {
                    Log.d(TAG, "Network resumed.");
                    PushDeviceTokenUtil.this.uploadDeviceToken();
                }
            }
        }
    }
}
