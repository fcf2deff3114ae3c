/*
 * Declares the Retrofit endpoints this news-list module calls on one backend: column and index
 * lists, video, topic and collection lists, recommendations, aggregate lists, user-centre lists
 * and two write calls. Most methods are suspend functions that return NetworkResponse wrappers, so
 * callers must run them inside a coroutine and branch on the response. updateComment and
 * postNewsFeedback instead return RxJava Observables of BaseBean, which only make the request once
 * they are subscribed. Retrofit leaves out any query or field argument passed as null, so optional
 * filters can simply be passed as null.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import com.evnedor.wxhn.newslist.home.airefresh.AiRefreshBean
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtCollectionVideoData
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsListBean
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtPageNewsListBean
import io.reactivex.Observable
import retrofit2.http.Field
import retrofit2.http.FieldMap
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface NewsListModuleXhnRmtApiInterface {
    /**
     * Index page feed. Both list_version and page are nullable, and a null value leaves that
     * parameter out of the URL instead of sending it empty.
     */
    @GET("v4/xhn/newsindex")
    suspend fun getNewsIndex(
        @Query("list_version") listVersion: String?,
        @Query("page") page: String?,
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * Column list. classids defaults to null, so a caller that passes only classid sends no
     * classids parameter at all, while a non-null value is sent alongside classid.
     */
    @GET("v4/news/getlist")
    suspend fun getNewsList(
        @Query("list_version") listVersion: String?,
        @Query("classid") classId: String?,
        @Query("appid") appId: String?,
        @Query("page") page: String?,
        @Query("classids") classIds: String? = null,
    ): NetworkResponse<XhnRmtNewsListBean>

    //获取视频列表
    @GET("v4/news/getvideolistnew")
    suspend fun getVideoNewsList(
        @Query("appid") appid: String?,
        @Query("tid") tid: String?,
        @Query("class_id") classid: String?,
        @Query("page") page: String?,
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * Topic list for a column. It decodes into the same XhnRmtNewsListBean as the other list
     * calls, so the same bean handling applies to its result.
     */
    @GET("v4/topic/getList")
    suspend fun getTopicList(
        @Query("appid") appid: String?,
        @Query("classid") classid: String?,
        @Query("page") page: String?,
    ): NetworkResponse<XhnRmtNewsListBean>


    /**
     * 获取合集视频列表
     */
    @GET("v4/news/getCollection")
    suspend fun getCollection(
        @Query("appid") appid: String?,
        @Query("tid") tid: String?,
        @Query("collection_id") collection_id: String?,
        @Query("page") page: String?
    ): NetworkResponse<XhnRmtCollectionVideoData>


    /**
     * 获取推荐
     *
     * @param udid 必选参数
     * @param page 必选参数
     * @param adviceid 获取列表必选参数
     * @param classid 列表classid
     * @param readid es 版文章id
     */
    @FormUrlEncoded
    @POST("v4/es/robot")
    suspend fun getRobotRecommend(
        @Header("udid") udid: String,
        @Field("page") page: String,
        @Field("adviceid") adviceid: String,
        @Field("classid") classId: String,
        @Field("readid") readid: String?
    ): NetworkResponse<AiRefreshBean>


    //适用于自定义接口，有别于传统接口，建议直接按照PC布局的接口来调用，如果是混合布局建议查看xhn/newsindex获取布局信息，再调用控件对应的接口
    @GET("v4/xhn/geth5data")
    suspend fun getH5Data(
        @Query("page_id") pageId: String?,
        @Query("appid") appId: String?,
        @Query("page") page: String?,
        @Query("is_h5") isH5: String?,
        @Query("adviceid") adviceId: String?,
        @Query("list_version") listVersion: String?
    ): NetworkResponse<XhnRmtPageNewsListBean>


    /**
     * 一条新闻的评论修改接口
     */
    @FormUrlEncoded
    @PUT("v4/comment/newsupdate")
    fun updateComment(@FieldMap map: MutableMap<String, String>): Observable<BaseBean>

    /**
     * 获取用户中心的消息接口
     *
     * @param donotplus 0=给 data数组中新闻content 字段加 protocol 字段(以解决iOS安全协议问题)
     */
    @GET("v4/xhnpushmanage/getPushList")
    suspend fun getPushList(
        @Query("page") page: String?,
        @Query("timestamp") timestamp: String?,
        @Query("donotneedplus") donotplus: String?
    ): NetworkResponse<XhnRmtNewsListBean>


    /**
     * 快讯话题列表
     */
    @GET("v4/fastTopic/getList")
    suspend fun getFastTopicList(
        @Query("appid") appId: String?,
        @Query("topic_id") topicId: String?,
        @Query("page") page: String?
    ): NetworkResponse<XhnRmtNewsListBean>


    /**
     * 订阅新闻到个人中心
     *
     * @param feedtype 从0开始请按注释传值 0：不喜欢此类文章 1：标题党 2：广告 3：内容重复 4：其他
     */
    @FormUrlEncoded
    @POST("v4/user/newsfeedback")
    fun postNewsFeedback(
        @Field("appid") appid: String?,
        @Field("tid") newsid: String?,
        @Field("feedtype") feedtype: String?,
        @Field("oauth_token") oauthToken: String?
    ): Observable<BaseBean>

    /**
     * The argument named uid is what fills the page query, and type fills the capitalised Arttype
     * query. Callers must therefore pass the page number in the third position.
     */
    @GET("v4/media/newslist")
    suspend fun getMediaNewsList(
        @Query("appid") appId: String?,
        @Query("account_id") account_id: String?,
        @Query("page") uid: String?,
        @Query("Arttype") type: String?
    ): NetworkResponse<XhnRmtNewsListBean>


    /**
     * Unlike the GET lists, this call sends appid and page as a form-encoded POST body. It decodes
     * into the same page-layout bean that getH5Data returns.
     */
    @FormUrlEncoded
    @POST("v4/news/getH5Media")
    suspend fun getH5MediaList(
        @Field("appid") appId: String?,
        @Field("page") page: String?
    ): NetworkResponse<XhnRmtPageNewsListBean>

    //拥有多个城市的列表
    @GET("v4/xhnjuhe/getCity")
    suspend fun getCity(
        @Query("page") page: String?,
        @Query("timestamp") timestamp: String?,
        @Query("adviceid") locationClassID: String?,
        @Query("donotneedplus") donotplus: String?
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * getHour24 takes only page and timestamp. Unlike getCity, getJuhe and getEditor, it sends no
     * donotneedplus flag.
     */
    @GET("v4/xhnjuhe/getHour24")
    suspend fun getHour24(
        @Query("page") page: String?,
        @Query("timestamp") timestamp: String?,
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * juhe_id selects which aggregate is fetched. page, timestamp and donotneedplus are passed the
     * same way as in getCity and getEditor.
     */
    @GET("v4/xhnjuhe/getJuhe")
    suspend fun getJuhe(
        @Query("juhe_id") juheId: String?,
        @Query("page") page: String?,
        @Query("timestamp") timestamp: String?,
        @Query("donotneedplus") donotplus: String?
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * Sends the same page, timestamp and donotneedplus trio as getJuhe, but with no id to pick a
     * list.
     */
    @GET("v4/xhnjuhe/getEditor")
    suspend fun getEditor(
        @Query("page") page: String?,
        @Query("timestamp") timestamp: String?,
        @Query("donotneedplus") donotplus: String?
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * 用户中心的收藏的接口
     */
    @GET("v4/user/get_store")
    suspend fun getStore(
        @Query("appid") appId: String?,
        @Query("oauth_token") oauthToken: String?,
        @Query("page") page: String?
    ): NetworkResponse<XhnRmtNewsListBean>

    /**
     * 用户中心的阅读历史接口
     */
    @GET("v4/user/get_read_history")
    suspend fun getReadHistory(
        @Query("oauth_token") appId: String?,
        @Query("appid") topicId: String?,
        @Query("page") page: String?
    ): NetworkResponse<XhnRmtNewsListBean>
}
