package cn.com.elrotor.mobile.xhnnews.api.xhnrmt.xinhunanhao

import cn.com.elrotor.composebase.beans.BaseBean
import cn.com.elrotor.network.apiresponse.NetworkResponse
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * The rmt platform's media accounts (新湖南号): following one, and whether the user follows it.
 */
interface XinHuNanHaoApiInterface {
    /** type 1 follows, 0 unfollows. */
    @GET("v4/xhnh/focus")
    suspend fun focus(
        @Query("appid") appId: String?,
        @Query("account_id") accountId: String?,
        @Query("type") type: Int?
    ): NetworkResponse<BaseBean>

    @GET("v4/xhnh/is_focus")
    suspend fun isFocus(
        @Query("appid") appId: String?,
        @Query("account_id") accountId: String?,
        @Query("uid") uid: String?
    ): NetworkResponse<FocusStatusBean>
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
