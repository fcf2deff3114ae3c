/*
 * Handles taps on push notifications. Each callback logs the raw message. launchApp converts the
 * message's extra map to JSON and passes it, with the title, to the splash service, which does the
 * routing. Dismissal, openActivity and openUrl keep the library's default behavior after logging.
 */
package cn.com.elrotor.mobile.wxhn.push;

import android.content.Context;

import cn.com.elrotor.composebase.autoservice.VocServiceLoader;
import cn.com.elrotor.composebase.splashactivity.ISplashService;
import cn.com.elrotor.mobile.base.util.GsonUtils;
import cn.com.elrotor.mobile.base.util.Logcat;

import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

/*
 * 处理通知栏消息的点击事件
 */

public class XhnUmengNotificationClickHandler extends UmengNotificationClickHandler {

    private static final String TAG = "XhnUmengNotificationClickHandler";

    @Override
    public void dismissNotification(Context context, UMessage msg) {
        Logcat.D(TAG, "dismissNotification : " + msg.getRaw().toString());
        super.dismissNotification(context, msg);
    }

    @Override
    public void launchApp(Context context, UMessage msg) {
        Logcat.D(TAG, "launchApp : " + msg.getRaw().toString());
        // super.launchApp is not called, so the library's own app launch is replaced by this
        // splash service call.
        VocServiceLoader.loadService(ISplashService.class).openFromPush(context, GsonUtils.toJson(msg.extra), msg.title);
    }

    @Override
    public void openActivity(Context context, UMessage msg) {
        Logcat.D(TAG, "openActivity : " + msg.getRaw().toString());
        super.openActivity(context, msg);
    }

    @Override
    public void openUrl(Context context, UMessage msg) {
        Logcat.D(TAG, "openUrl : " + msg.getRaw().toString());
        super.openUrl(context, msg);
    }
}
