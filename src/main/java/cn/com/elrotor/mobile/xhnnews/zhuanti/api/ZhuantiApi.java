/*
 * Builds the query for one Zhuanti fetch and subscribes the caller's observer to the service call;
 * results reach the caller only through that observer.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.network.observer.NetworkObserver;
import cn.com.elrotor.mobile.network.xhncloud.ApixhncloudApi;
import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;

import io.reactivex.Observable;

import java.util.Map;

public class ZhuantiApi {

    /**
     * 获取专题数据
     */
    public static void fetchZhuanti(String classId,
                                    NetworkObserver<BaseBean> observer,
                                    String from) {
        // Starts from the shared base parameters of ApixhncloudApi, then adds classid and from on
        // top of them.
        Map<String, String> params = ApixhncloudApi.getParams();
        params.put("classid", classId);
        params.put("from", from);
        Observable<XhnCloudZhuantiPackage> zhuantiPackageObservable = ApixhncloudApi.getService(ApixhncloudZhuantiApiInterface.class).getZhuanti(params);
        // When the service yields no observable, nothing is subscribed and the observer gets no
        // callback, not even onFinish.
        if (zhuantiPackageObservable != null) {
            zhuantiPackageObservable.subscribe(observer);
        }
    }
}
