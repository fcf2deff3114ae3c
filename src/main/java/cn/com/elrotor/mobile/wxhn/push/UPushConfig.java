/*
 * Configures the push agent and registers the app with the push service. It starts the token
 * uploader singleton, limits how many notifications are shown, and installs a message handler that
 * consumes some custom messages instead of showing them. It also installs the notification click
 * handler and, in the main process only, registers the vendor channels. A successful registration
 * stores the device token and posts UPushStateEvent, and PushDeviceTokenUtil reacts to that event
 * by uploading. handleCustomMessage decides which type-13 messages are handled inside the app.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import cn.com.elrotor.composebase.foreground.ForegroundManager;
import cn.com.elrotor.composebase.rxbus.RxBus;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Logcat;
import cn.com.elrotor.mobile.common.rxbusevent.UPushStateEvent;
import cn.com.elrotor.mobile.common.rxbusevent.message.PushMessageEvent;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;
import cn.com.elrotor.mobile.xhnmessage.dialog.MessageNotifyDialog;

import com.umeng.commonsdk.utils.UMUtils;
import com.umeng.message.PushAgent;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.entity.UMessage;

import java.util.Map;

import org.android.agoo.huawei.HuaWeiRegister;
import org.android.agoo.oppo.OppoRegister;
import org.android.agoo.vivo.VivoRegister;
import org.android.agoo.xiaomi.MiPushRegistar;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * @desc: umeng push config
 */
public class UPushConfig {

   public static UPushConfig instance;

    /**
     * Creates the instance lazily, without locking.
     */
    public static UPushConfig getInstance() {
        if (instance == null) {
            instance = new UPushConfig();
        }
        return instance;
    }


    //各厂商推送渠道初始化
    private void registerVendorChannels(Context context) {
        // The vendor app IDs, keys and secrets come from string resources; the application context
        // is cast to Application for the first registration.
        HuaWeiRegister.register((Application) context.getApplicationContext());
        //小米
        MiPushRegistar.register(context, context.getResources().getString(R.string.umeng_push_app_id_xiaomi), context.getResources().getString(R.string.umeng_push_app_key_xiaomi));
        //OPPO
        OppoRegister.register(context, context.getResources().getString(R.string.umeng_push_app_key_oppo), context.getResources().getString(R.string.umeng_push_app_secret_oppo));
        //VIVO
        VivoRegister.register(context);
    }

    //友盟推送初始化
    private void initUPush(Context context) {
        // Touching the singleton here makes its RxBus subscription exist before the registration
        // callback below can post UPushStateEvent.
        PushDeviceTokenUtil.getInstance();
        PushAgent mPushAgent = PushAgent.getInstance(context);

        mPushAgent.setResourcePackageName("com.evnedor.wxhn.activity");//设置package name
        mPushAgent.setDisplayNotificationNumber(5);//显示几条通知

        //自定义消息接收
        UmengMessageHandler messageHandler = new UmengMessageHandler() {

            /**
             * 通知的回调方法（通知送达时会回调）
             */
            @Override
            public void dealWithNotificationMessage(Context context, UMessage msg) {
                //调用super，会展示通知，不调用super，不展示通知
                Logcat.D("push\u63a5\u6536", "\u6536\u5230\u901a\u77e5");
                // A message consumed in the app skips super, so no system notification appears for
                // it; every other message is shown normally.
                if (!handleCustomMessage(msg)) { //自定义消息需要自己处理
                    super.dealWithNotificationMessage(context, msg);
                }
            }

        };
        mPushAgent.setMessageHandler(messageHandler);

        //处理通知栏消息的点击事件
        mPushAgent.setNotificationClickHandler(new XhnUmengNotificationClickHandler());

        //注册推送服务
        Logcat.D("push\u6ce8\u518c", "\u5f00\u59cb\u6ce8\u518c");
        mPushAgent.register(new UPushRegisterCallback() {

            @Override
            public void onSuccess(String device_token) {
                //注册成功会返回device token
                Logcat.D("push\u6ce8\u518c", "push\u6ce8\u518c\u6210\u529f device_token\uff1a" + device_token);
                // Stores the token and then notifies subscribers;
                // PushDeviceTokenUtil.onUPushStateEvent uploads in response.
                SharedPreferencesTools.setPushDeviceToken(device_token);
                RxBus.getInstance().post(new UPushStateEvent(device_token));
            }

            @Override
            public void onFailure(String s, String s1) {
                // A registration failure is only logged; nothing here retries.
                Logcat.D("push\u6ce8\u518c", "push\u6ce8\u518c\u5931\u8d25\uff1a-------->  " + "s:" + s + ",s1:" + s1);
            }
        });
        // 主进程中初始化厂商通道
        if (UMUtils.isMainProgress(context)) {
            registerVendorChannels(context);
        }
    }

    /**
     * Returns true only for type "13" with a non-empty JSON param where message_type_id is 2
     * (posted as PushMessageEvent) or message_type_id is 3 with tag_type_id 1 (dialog over the
     * current foreground activity). For example, a param of {"message_type_id":3,"tag_type_id":2}
     * returns false and the notification is shown.
     */
    private boolean handleCustomMessage(UMessage msg) {
        Map<String, String> map = msg.extra;
        String type = map.get("type");
        String param = map.get("param");
        boolean isDeal = false;
        if (!TextUtils.isEmpty(type) && !TextUtils.isEmpty(param)) {
            if ("13".equals(type)) {
                //自定义消息
                try {
                    JSONObject jsonObj = new JSONObject(param);
                    // A missing message_type_id or tag_type_id raises JSONException, which is
                    // caught and leaves isDeal false.
                    int msgTypeId = jsonObj.getInt("message_type_id");
                    if (msgTypeId == Integer.parseInt("2")) {
                        RxBus.getInstance().post(new PushMessageEvent(param));
                        isDeal = true;
                    } else if (msgTypeId == Integer.parseInt("3")) {
                        int typeId = jsonObj.getInt("tag_type_id");
                        if (typeId == Integer.parseInt("1")) {
                            Activity currentActivity = ForegroundManager.getInstance().getCurrentActivity();
                            if (!TextUtils.isEmpty(param)) {
                                MessageNotifyDialog.Companion.showFromParams(currentActivity, param);
                            }
                            // The message counts as handled once the dialog call has been made.
                            isDeal = true;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }
        }

        return isDeal;
    }

    /**
     * Public entry point; each call repeats the full agent setup and registration.
     */
    public void init(Context context) {
        initUPush(context);
    }

}
