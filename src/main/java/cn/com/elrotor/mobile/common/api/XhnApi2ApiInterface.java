/*
 * Retrofit endpoint returning the hot-search list as an Observable, with the timestamp passed as a
 * query parameter.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.hotsearch.HotSearchListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface XhnApi2ApiInterface {
    /**
     * 获取热搜列表
     */
    @GET("v4/xhnhotword/lists")
    Observable<HotSearchListBean> getHotSearchList(@Query("timestamp") String timestamp);

}
