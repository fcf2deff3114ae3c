/*
 * Retrofit declarations for the endpoints ZhengWuApi calls. Comment posting, new posts and upload
 * return Call for synchronous execute(). The reads and thumbUp return RxJava Observables that
 * callers subscribe to. Most reads take a query map, so common params and per-call keys travel
 * together.
 */
package cn.com.elrotor.mobile.zhengwu.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.common.beans.WZDetailBean;
import cn.com.elrotor.mobile.common.beans.subcolumn.SubColumnPackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.WZTypePackage;
import cn.com.elrotor.mobile.zhengwu.bean.wenzheng.ZhengWuUploadImageBean;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.AppentrancePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZPackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WZServicePackage;
import cn.com.elrotor.mobile.zhengwu.zhengwu_main.bean.WenZhengTypePackage;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import model.services.ServicePackage;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Part;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Retrofit resolves each relative path against the base URL of the instance that builds this
 * service.
 */
public interface ZhengWuApiInterface {

    /**
     * 评论/回复
     */
    @FormUrlEncoded
    @POST("wzcomment/comment_add")
    Call<BaseBean> addComment(@FieldMap Map<String, String> data);

    /**
     * 发布新的问政
     */
    @FormUrlEncoded
    @POST("wz/postnew")
    Call<BaseBean> postNewWz(@FieldMap Map<String, String> data);

    /**
     * 上传文件
     */
    @Multipart
    @POST("app/safeupload")
    Call<ZhengWuUploadImageBean> uploadSafe(@Part List<MultipartBody.Part> files);

    @FormUrlEncoded
    @PUT("wzcomment/wz_thumb")
    Observable<BaseBean> thumbUp(@Field("id") String id, @Field("appid") String appid);

    /**
     * Takes the common params plus the sign key that loadAppEntrance adds.
     */
    @GET("app/getappentrance")
    Observable<AppentrancePackage> getAppEntrance(@QueryMap Map<String, String> maps);

    /**
     * 获得服务列表
     */
    @GET("service/getlist")
    Observable<WZServicePackage> getServiceList(@QueryMap Map<String, String> maps);

    /**
     * 获取政务服务
     */
    @GET("zhengwu/getservice")
    Observable<ServicePackage> getZhengWuServices(@QueryMap Map<String, String> maps);

    /**
     * 获取民生服务
     */
    @GET("minsheng/getservice")
    Observable<ServicePackage> getMinshengServices(@QueryMap Map<String, String> maps);

    /**
     * 获取问政详情
     */
    @GET("wzcomment/get_wz_info")
    Observable<WZDetailBean> getWzInfo(@Query("id") String itemId, @Query("appid") String appId);

    /**
     * 获取问政详情 QueryMap版本
     */
    @GET("wzcomment/get_wz_info")
    Observable<WZDetailBean> getWzInfoByPath(@Query("id") String postId,
                                             @QueryMap Map<String, String> mapsName);

    /**
     * 获取子栏目
     */
    @GET("news/getcate")
    Observable<SubColumnPackage> getSubColumns(@QueryMap Map<String, String> mapsName);

    /**
     * 获取问政分类
     */
    @GET("wz/gettypelists")
    Observable<WZTypePackage> getWzTypes(@QueryMap Map<String, String> mapsName);

    /**
     * 获取问政列表
     */
    @GET("wz/getwzlists")
    Observable<WZPackage> getWzList(@QueryMap Map<String, String> mapsName);

    /**
     * 首页问政列表
     */
    @GET("wz/getindexlists")
    Observable<WZPackage> getIndexList(@QueryMap Map<String, String> mapsName);

    /**
     * 获取问政分类
     */
    @GET("wz/gettypelists")
    Observable<WenZhengTypePackage> getWenZhengTypes(@QueryMap Map<String, String> mapsName);
}
