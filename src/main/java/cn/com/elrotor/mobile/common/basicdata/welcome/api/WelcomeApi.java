/*
 * Fetches launch-screen data from one of two backends and hands the result to the caller's
 * observer. fetchWelcome reads the application-wide BaseApplication.sIsXinhunan flag and delegates
 * to fetchXhnWelcome or fetchCloudWelcome. Both build the common parameter map, add a "phone"
 * value, and subscribe the observer to a Retrofit observable, so success and errors arrive only
 * through that observer.
 */
package cn.com.elrotor.mobile.common.basicdata.welcome.api;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.common.basicdata.welcome.WelcomeInstance;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhn.XhnRmtApi;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;

import java.util.Map;

public class WelcomeApi {

    // phone 系统(android / android2k)
    public static void fetchCloudWelcome(NetworkObserver networkObserver) {
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        // WelcomeInstance.isTallScreen is read at call time, so it must already be set. True sends
        // "android2k" and false sends "android".
        params.put("phone", WelcomeInstance.isTallScreen ? "android2k" : "android");
        ApixhncloudApi.createService(WelcomeApiInterface.class).getStart(params).subscribe(networkObserver);
    }

    /**
     * 根据是否是xhn 选择启动页面的请求
     */
    public static void fetchWelcome(NetworkObserver networkObserver) {
        if (BaseApplication.sIsXinhunan) {
            fetchXhnWelcome(networkObserver);
        } else {
            fetchCloudWelcome(networkObserver);
        }
    }

    /**
     * 获取新湖南的启动页面
     */
    public static void fetchXhnWelcome(NetworkObserver networkObserver) {
        // The Xhn path also starts from ApixhncloudApi's common parameters. Only the service
        // factory and the endpoint (getStartV4) differ from the cloud path.
        Map<String, String> params = ApixhncloudApi.getCommonParams();
        params.put("phone", WelcomeInstance.isTallScreen ? "android2k" : "android");
        XhnRmtApi.createService(WelcomeApiInterface.class).getStartV4(params).subscribe(networkObserver);
    }
}
