package cn.com.elrotor.mobile.wxhn.push.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.wxhn.push.PushDeviceTokenUtil;

/**
 * What the push server is told about this device: its push token, the platform, the app and the
 * signed-in user (empty when signed out). Filled when created.
 */
public class PushDataBean {
    public String device_token = SharedPreferencesTools.getPushDeviceToken();
    public String platform_id = PushDeviceTokenUtil.PLATFORM_ID;
    public String appid = BaseApplication.sAppId;
    public String device_id = Tools.getDeviceId();
    public String uid = SharedPreferencesTools.getUserInfo("uid");
}
