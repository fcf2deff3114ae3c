/*
 * Requests promotion info for a user. It takes the shared parameter map, adds the user code and
 * device id, calls the "v2" endpoint, and subscribes the caller's observer.
 */
package cn.com.elrotor.mobile.common.tuiguang;

import cn.com.elrotor.mobile.base.util.Tools;
import cn.com.elrotor.mobile.common.api.UserGrowApiInterface;
import cn.com.elrotor.mobile.network.xhn.TuiGuangApi;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.Map;

public class TGApi {

    public static void fetchTuiGuangInfo(String user_code,Observer<TuiGuangBean> observable){
        Map<String, String> params = TuiGuangApi.getParams();
        params.put("user_code", user_code);
        params.put("device_id", Tools.getDeviceId());
        Observable<TuiGuangBean> news_share = TuiGuangApi.createService(UserGrowApiInterface.class).getTuiGuangInfo("v2", params);
        // No schedulers are set here, so callbacks run on whatever thread the service's Observable
        // uses, and errors reach the caller's onError.
        news_share.subscribe(observable);
    }
}
