/*
 * Declares the XhnRmt Retrofit endpoints under v4 paths. The suspend GETs return
 * NetworkResponse-wrapped beans for article content, text, related items and the push list. The
 * favorite-store calls are form-encoded POSTs that return RxJava Observables, which NewsDetailApi
 * subscribes to.
 */
package cn.com.elrotor.mobile.xhnnews.detail.api

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.common.beans.XhnFavBaseBean
import cn.com.elrotor.mobile.xhnnews.detail.bean.DetailTextBeanForXhnRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsDetailBeanForRmt
import cn.com.elrotor.mobile.xhnnews.detail.bean.NewsRelatedForRmt
import cn.com.elrotor.network.apiresponse.NetworkResponse

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean

import io.reactivex.Observable

import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface XhnRmtApiInterface {
    /**
     * class_id is sent alongside tid and appid, so the same tid may be asked for under a given
     * channel.
     */
    @GET("v4/news/getcontent")
    suspend fun getNewsContent(@Query("tid") tid:String?,
                        @Query("appid") appId:String?,
                        @Query("class_id") class_id:String?): NetworkResponse<NewsDetailBeanForRmt>

    @GET("v4/news/get_news_text")
    suspend fun getNewsText(@Query("tid") tid:String?,
                            @Query("appid") appid:String?): NetworkResponse<DetailTextBeanForXhnRmt>

    @GET("v4/news/related")
    suspend fun getRelatedNews(@Query("tid") tid:String?,
                                 @Query("appid") appId:String?): NetworkResponse<NewsRelatedForRmt>

    /**
     * Each map entry is posted as a form field; NewsDetailApi sends tid, url, title and
     * oauth_token.
     */
    @FormUrlEncoded
    @POST("v4/user/check_store")
    fun checkStore(@FieldMap map: Map<String, String>?): Observable<XhnFavBaseBean>

    /**
     * The return type is nullable, so callers reach it with ?.subscribe, and a null result skips
     * the request and any callback.
     */
    @FormUrlEncoded
    @POST("v4/user/set_store")
    fun setStore(@FieldMap map: Map<String, String>?): Observable<BaseBean>?

    @FormUrlEncoded
    @POST("v4/user/unset_store")
    fun unsetStore(@FieldMap map: Map<String, String>?): Observable<BaseBean>?

    @GET("v4/xhnpushmanage/getPushList")
    suspend fun getPushList(
        @Query("id") id: String?,
        @Query("appid") appId: String?,
        @Query("timestamp") timestamp:String?
    ): NetworkResponse<XhnRmtNewsListBean>
}
