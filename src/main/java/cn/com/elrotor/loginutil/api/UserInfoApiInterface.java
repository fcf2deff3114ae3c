package cn.com.elrotor.loginutil.api;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 用户信息: checks the session of the signed-in user.
 */
public interface UserInfoApiInterface {
    @GET("user/info")
    Observable<UserInfoPackage> getUserInfo(@Query("oauth_token") String accessToken, @Query("appid") String appId);
}
