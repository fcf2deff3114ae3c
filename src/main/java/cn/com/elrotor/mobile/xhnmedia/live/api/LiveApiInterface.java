/*
 * Declares the HTTP endpoints that the live and video screens call through Retrofit. Each method
 * returns an RxJava Observable that performs the request when it is subscribed. Paths are relative
 * to the Retrofit base URL. The GET methods send their map as query parameters, and getMyBspList
 * posts its map as a form-encoded body.
 */
package cn.com.elrotor.mobile.xhnmedia.live.api;

import cn.com.elrotor.mobile.xhnmedia.benshipin.baoliao.bean.BenBaoLiaoListBean;
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKeHomeBean;
import cn.com.elrotor.mobile.xhnmedia.benshipin.benke.bean.BenKePersonalBean;
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLiveHomeBean;
import cn.com.elrotor.mobile.xhnmedia.live.bean.VideoLivingBean;
import cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin.BenVideoLivingBean;

import io.reactivex.Observable;

import java.util.Map;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * getLives and getPreLives share the flat VideoLivingBean response type, getLiveLists returns the
 * grouped VideoLiveHomeBean, and getBspList returns the paged BenVideoLivingBean.
 */
public interface LiveApiInterface {

    /**
     * 获取直播推荐列表
     */
    @GET("v4/xhnlive/liveLists")
    Observable<VideoLiveHomeBean> getLiveLists(@QueryMap Map<String, String> map);


    /**
     * 获取直播列表
     */
    @GET("v4/xhnlive/lists")
    Observable<VideoLivingBean> getLives(@QueryMap Map<String, String> map);

    /**
     * 获取直播更多
     */
    @GET("v4/xhnlive/preLists")
    Observable<VideoLivingBean> getPreLives(@QueryMap Map<String, String> map);

    // 媒体相关
    /**
     * 获取本客推荐达人排行及滚动图
     */
    @GET("media/reccommend")
    Observable<BenKeHomeBean> getRecommend(@QueryMap Map<String, String> map);

    /**
     * 获取本客列表
     */
    @GET("media/newslist")
    Observable<BenKePersonalBean> getNewsList(@QueryMap Map<String, String> map);

    // 本视频

    /**
     * 视频列表(课+爆料)
     */
    @GET("bsp/getbsplist")
    Observable<BenVideoLivingBean> getBspList(@QueryMap Map<String, String> map);


    // 消息
    /**
     * 消息爆料列表
     */
    @FormUrlEncoded
    @POST("tougao/myBspList")
    Observable<BenBaoLiaoListBean> getMyBspList(@FieldMap Map<String, String> map);
}
