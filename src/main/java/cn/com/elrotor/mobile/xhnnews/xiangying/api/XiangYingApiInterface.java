/*
 * Retrofit declarations for XiangYing's three requests. The class list comes back as an RxJava
 * Observable. The picture upload and the form submission return Call objects that the caller runs
 * itself. Shared parameters travel as query maps, the picture as the raw request body and the post
 * as form fields.
 */
package cn.com.elrotor.mobile.xhnnews.xiangying.api;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingTypeBean;
import cn.com.elrotor.mobile.xhnnews.xiangying.bean.XiangYingUploadImageBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

import java.util.Map;

/**
 * XiangYing's submit requests (cgi): the classes, a picture's upload, the post.
 */
public interface XiangYingApiInterface {
    @GET("xiangying/class")
    Observable<XiangYingTypeBean> getClasses(@QueryMap Map<String, String> params);

    @POST("xiangying/upload")
    Call<XiangYingUploadImageBean> uploadImage(@QueryMap Map<String, String> params, @Body RequestBody picture);

    /**
     * FormUrlEncoded is required for FieldMap to send the map as a form body.
     */
    @FormUrlEncoded
    @POST("xiangying/submit")
    Call<BaseBean> submitForm(@FieldMap Map<String, String> form);
}
