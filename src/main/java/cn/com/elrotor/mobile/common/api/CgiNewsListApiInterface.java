/*
 * Retrofit endpoint that fetches the channel list for an app id as an RxJava Observable of
 * ChannelTagListBean.
 */
package cn.com.elrotor.mobile.common.api;

import cn.com.elrotor.mobile.common.basicdata.channeltag.ChannelTagListBean;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface CgiNewsListApiInterface {

    /**
     * 获取频道列表 v4
     *
     * @param appid 应用id
     */
    @GET("v4/app/get_sub_class")
    Observable<ChannelTagListBean> getSubClasses(@Query("appid") String appid);
}
