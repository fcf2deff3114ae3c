package cn.com.elrotor.mobile.wxhn.push.api;

import cn.com.elrotor.composebase.beans.BaseBean;

import io.reactivex.Observable;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Path;

public interface PushApiInterface {
    /**
     * Uploads the device's push token; the body is the encrypted PushDataBean as Base64 text.
     */
    @POST("{version}/device/token")
    Observable<BaseBean> submitToken(@Path("version") String version, @Body RequestBody body);
}
