/*
 * Sets up Umeng analytics and push in two stages tied to privacy consent. The first hook runs
 * whether or not the user agreed and only pre-initialises. Full init and push setup run only from
 * the agreed hook, and the denied hook does nothing. @AutoService registers the class as an
 * IApplicationInitHandler service, so it is found through the service loader.
 */
package cn.com.elrotor.mobile.wxhn;

import cn.com.elrotor.composebase.ComposeBaseApplication;
import cn.com.elrotor.composebase.IApplicationInitHandler;
import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.wxhn.push.UPushConfig;
import cn.com.elrotor.mobile.wxhn.statistical.Monitor;
import cn.com.elrotor.mobile.wxhn.xhn_umeng.R;

import com.google.auto.service.AutoService;
import com.umeng.commonsdk.UMConfigure;

@AutoService (IApplicationInitHandler.class)
public class UMengApplicationInitHandler implements IApplicationInitHandler {
    @Override
    public void onApplicationInitWhetherPrivacyAgreedOrNot(ComposeBaseApplication application) {
        // Starts the "homepage_responsetime" timed event as early as application start.
        Monitor.getInstance().onEventStart("homepage_responsetime", null);
        // Umeng logging is on only in debug builds.
        UMConfigure.setLogEnabled(BaseApplication.INSTANCE.isDebug());
        UMConfigure.preInit(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getString(R.string.umeng_push_app_key), BaseApplication.INSTANCE.getResources().getString(R.string.umeng_channel));
    }

    @Override
    public void onApplicationInitWithPrivacyAgreed(ComposeBaseApplication application, boolean isAgreedDom
    ) {
        // Uses the same app key and channel as preInit, adds the push secret, and declares a phone
        // device type.
        UMConfigure.init(BaseApplication.INSTANCE, BaseApplication.INSTANCE.getResources().getString(R.string.umeng_push_app_key), BaseApplication.INSTANCE.getResources().getString(R.string.umeng_channel), UMConfigure.DEVICE_TYPE_PHONE, BaseApplication.INSTANCE.getResources().getString(R.string.umeng_push_secret));
        // Push setup runs only after UMConfigure.init has been called.
        UPushConfig.getInstance().init(BaseApplication.INSTANCE);
    }

    @Override
    public void onApplicationInitWithPrivacyDenied(ComposeBaseApplication application) {

    }
}
