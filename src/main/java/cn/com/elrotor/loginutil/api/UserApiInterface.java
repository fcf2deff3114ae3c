/*
 * Declares the Retrofit calls for sign-in, sign-up, social sign-in, password reset and change,
 * sign-out and account deletion. Each one is a form-encoded POST that returns an RxJava Observable
 * of UserInfoPackage. Every method takes the common parameter map first through @FieldMap, so
 * callers must build that map; its entries are sent as form fields alongside the named @Field
 * values. With Retrofit's RxJava adapter, nothing is sent until the Observable is subscribed.
 */
package cn.com.elrotor.loginutil.api;

import java.util.Map;

import cn.com.elrotor.loginutil.bean.UserInfoPackage;

import io.reactivex.Observable;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * The account requests; each carries the common parameters (appid, the signed-in user's token).
 */
public interface UserApiInterface {
    /**
     * Username and password travel as plain form fields in the request body; the session, if any,
     * comes back in the UserInfoPackage.
     */
    @FormUrlEncoded
    @POST("user/login")
    Observable<UserInfoPackage> login(@FieldMap Map<String, String> common, @Field("username") String userName,
                                      @Field("password") String password);

    /** type: 1 register, 2 reset password, 3 bind phone, 4 delete account */
    @FormUrlEncoded
    @POST("user/sms_code")
    Observable<UserInfoPackage> sendSmsCode(@FieldMap Map<String, String> common, @Field("mobile") String mobile,
                                            @Field("type") String type);

    /**
     * The code checked here is the one sent by sendSmsCode with the register type.
     */
    @FormUrlEncoded
    @POST("user/register")
    Observable<UserInfoPackage> register(@FieldMap Map<String, String> common, @Field("username") String userName,
                                         @Field("password") String password, @Field("code") String code,
                                         @Field("mobile") String mobile);

    /**
     * Passes the third-party account's openid, token and profile fields as given. The code field
     * is sent even when the caller leaves it empty.
     */
    @FormUrlEncoded
    @POST("user/social_login")
    Observable<UserInfoPackage> socialLogin(@FieldMap Map<String, String> common, @Field("account") String account,
                                            @Field("openid") String openId, @Field("access_token") String accessToken,
                                            @Field("nickname") String nickname, @Field("photo") String photo,
                                            @Field("gender") String gender, @Field("birthday") String birthday,
                                            @Field("code") String code);

    /**
     * Sets a new password for the account tied to mobile; the code comes from sendSmsCode with the
     * reset type.
     */
    @FormUrlEncoded
    @POST("user/find_pwd")
    Observable<UserInfoPackage> findPwd(@FieldMap Map<String, String> common, @Field("mobile") String mobile,
                                        @Field("password") String password, @Field("code") String code);

    /**
     * Sends no fields of its own, so the session to end is known only from the token in the common
     * map.
     */
    @FormUrlEncoded
    @POST("user/logout")
    Observable<UserInfoPackage> loginOut(@FieldMap Map<String, String> common);

    /**
     * Needs the bound mobile and an SMS code from the account-deletion type.
     */
    @FormUrlEncoded
    @POST("user/logoff")
    Observable<UserInfoPackage> logOff(@FieldMap Map<String, String> common, @Field("mobile") String mobile,
                                       @Field("code") String code);

    /**
     * Like loginOut, it relies on the common map to say whose password changes.
     */
    @FormUrlEncoded
    @POST("user/modify_pwd")
    Observable<UserInfoPackage> modifyPwd(@FieldMap Map<String, String> common, @Field("old_password") String oldPassword,
                                          @Field("new_password") String newPassword);
}
