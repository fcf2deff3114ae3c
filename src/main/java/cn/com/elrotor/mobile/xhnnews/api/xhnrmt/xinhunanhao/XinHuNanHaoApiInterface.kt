package cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoFocusListBean
import cn.com.elrotor.mobile.xhnnews.xinhunanhao.beans.XinHuNanHaoPersonalPageBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The rmt platform's media accounts (新湖南号): following them, whether the user follows one, the
 * account lists and an account's page. Each call carries the signed-in user's oauth_token, so the
 * server knows whose follows it reads or changes.
 */
interface XinHuNanHaoApiInterface {
    /** type 1 follows, 0 unfollows; account_id may hold several ids, comma-separated. */
    @FormUrlEncoded
    @POST("v4/media/focus")
    suspend fun focus(
        @Field("appid") appId: String?,
        @Field("account_id") accountId: String?,
        @Field("type") type: Int?,
        @Query("oauth_token") token: String? = SharedPreferencesTools.getUserInfo("oauth_token")
    ): NetworkResponse<BaseBean>

    @GET("v4/media/isfocus")
    suspend fun isFocus(
        @Query("appid") appId: String?,
        @Query("account_id") accountId: String?,
        @Query("uid") uid: String?,
        @Query("oauth_token") token: String? = SharedPreferencesTools.getUserInfo("oauth_token")
    ): NetworkResponse<FocusStatusBean>

    /** All accounts, a page at a time (an empty page: the recommended ones), text "1" where followed. */
    @GET("v4/media/list")
    suspend fun getFocusList(
        @Query("appid") appId: String?,
        @Query("page") page: String,
        @Query("oauth_token") token: String? = SharedPreferencesTools.getUserInfo("oauth_token")
    ): NetworkResponse<XinHuNanHaoFocusListBean>

    /** The accounts the user follows, a page at a time. */
    @GET("v4/media/focuslist")
    suspend fun getFocusAccountList(
        @Query("appid") appId: String?,
        @Query("page") page: String,
        @Query("oauth_token") token: String? = SharedPreferencesTools.getUserInfo("oauth_token")
    ): NetworkResponse<XinHuNanHaoFocusListBean>

    /** An account's page: name, label, pictures, share texts and whether the user follows it. */
    @GET("v4/media/index")
    suspend fun getPersonalPage(
        @Query("appid") appId: String?,
        @Query("account_id") accountId: String?,
        @Query("oauth_token") token: String? = SharedPreferencesTools.getUserInfo("oauth_token")
    ): NetworkResponse<XinHuNanHaoPersonalPageBean>
}

/**
 * The answer of isFocus: data.status is 1 when the user follows the account.
 */
class FocusStatusBean : BaseBean() {
    var data: Data? = null

    class Data {
        var status: Int? = null
    }
}
