package cn.com.elrotor.loginutil.api

import cn.com.elrotor.loginutil.bean.PersonalFollowBeanForRmt
import cn.com.elrotor.loginutil.bean.PersonalPageBeanForRmt
import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * 描述：个人中心相关接口
 */
interface XhnPersonalPageApiInterface {
    /**
     * 获取用户数据
     */
    @GET("v4/user/get_user_data")
    suspend fun getUserData(@Query("uid") uid: String?, @Query("appid") appId: String?): NetworkResponse<PersonalPageBeanForRmt>

    /**
     * 获取个人关注信息
     * @param type 关注类型
     * @param page 页码
     * @param appId appId
     */
    @POST("v4/media/myfocus")
    suspend fun fetchPersonalFollow(@Query("type") type: String?, @Query("page") page: String?, @Query("uid") uid: String?, @Query("appid") appId: String?): NetworkResponse<PersonalFollowBeanForRmt>
}
