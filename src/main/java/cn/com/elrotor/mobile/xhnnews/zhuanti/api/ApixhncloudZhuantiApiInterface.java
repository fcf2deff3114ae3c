package cn.com.elrotor.mobile.xhnnews.zhuanti.api;

import cn.com.elrotor.mobile.xhnnews.zhuanti.bean.XhnCloudZhuantiPackage;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * A 专题: its head, tags and each tag's articles (classid, from).
 */
public interface ApixhncloudZhuantiApiInterface {
    @GET("topic/index")
    Observable<XhnCloudZhuantiPackage> getZhuanti(@QueryMap Map<String, String> params);
}
