/*
 * Declares the Retrofit endpoints that return upload tokens and settings for images, videos, short
 * videos and audio, each as an RxJava Observable. The paths have no leading slash, so each one
 * resolves against the base URL of whichever Retrofit instance creates this interface.
 */
package unnamed

import cn.com.elrotor.mobile.qiniu.bean.BenUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.PLAudioUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.PLUploadConfigPackage
import cn.com.elrotor.mobile.qiniu.bean.S3UploadConfigPackage

import io.reactivex.Observable

import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface QiNiuVideoApiInterface {
    @FormUrlEncoded
    @POST("tougao/getImagesToken")
    fun getImagesToken(
        @Field("appid") appid: String,
        @Field("active_id") active_id: String,
        @Field("extension") extension: String
    ): Observable<BenUploadConfigPackage>

    @FormUrlEncoded
    @POST("v4/shortvideo/getToken")
    fun getV4ShortVideoToken(@Field("appid") appid: String): Observable<PLUploadConfigPackage>

    @FormUrlEncoded
    @POST("shortvideo/getToken")
    fun getShortVideoToken(@Field("appid") appid: String): Observable<PLUploadConfigPackage>

    @FormUrlEncoded
    @POST("v4/qiniu/getAudioToken")
    fun getV4AudioToken(@Field("appid") appid: String): Observable<PLAudioUploadConfigPackage>

    /**
     * The only GET here, so the appid is added to the query string instead of a form body.
     */
    @GET("api/qiniusdk/setting")
    fun getQiniuSetting(@Query("appid") appid: String): Observable<S3UploadConfigPackage>

    @FormUrlEncoded
    @POST("tougao/getVideoToken") //tougao/getVideoToken，用于获取七牛视频云的token
    fun getVideoUploadToken(
        @Field("appid") appid: String,
        @Field("active_id") active_id: String
    ): Observable<BenUploadConfigPackage>
}
