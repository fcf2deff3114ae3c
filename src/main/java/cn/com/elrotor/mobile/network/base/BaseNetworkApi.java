package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.mobile.base.application.BaseApplication;
import cn.com.elrotor.mobile.base.preferencefile.SharedPreferencesTools;
import cn.com.elrotor.mobile.network.interceptor.CommonRequestInterceptor;
import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor;
import cn.com.elrotor.network.apiresponse.NetworkResponseAdapterFactory;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.schedulers.Schedulers;
import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * The base of every API factory: one OkHttp client (common headers, response callback), one
 * Retrofit per base URL, and the base URLs themselves.
 * <p>
 * A factory's base URL is the server named by the system property {@value #SERVER_PROPERTY}
 * followed by the factory's path prefix, e.g. http://127.0.0.1:8080/apixhncloud/; without the
 * property it is the placeholder host https://&lt;prefix&gt;.example/.
 */
public final class BaseNetworkApi {
    public static final String SERVER_PROPERTY = "xhn.server";

    public static String uaKey = "";
    public static String appId = "";
    public static String versionName = "";

    private static OkHttpClient okHttpClient;
    private static final Map<String, Retrofit> retrofits = new ConcurrentHashMap<>();
    private static final Map<String, Object> services = new ConcurrentHashMap<>();

    private BaseNetworkApi() {
    }

    public static void init(String uaKey, String appId, String versionName) {
        BaseNetworkApi.uaKey = uaKey;
        BaseNetworkApi.appId = appId;
        BaseNetworkApi.versionName = versionName;
    }

    /**
     * The app id given to init, else the application's own.
     */
    public static String getAppId() {
        return TextUtils.isEmpty(appId) ? BaseApplication.sAppId : appId;
    }

    public static String baseUrl(String prefix) {
        String server = System.getProperty(SERVER_PROPERTY);
        if (TextUtils.isEmpty(server)) {
            return "https://" + prefix + ".example/";
        }
        return (server.endsWith("/") ? server : server + "/") + prefix + "/";
    }

    public static synchronized OkHttpClient getOkHttpClient() {
        if (okHttpClient == null) {
            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .addInterceptor(new CommonRequestInterceptor())
                    .addInterceptor(new ResponseInterceptor())
                    .build();
        }
        return okHttpClient;
    }

    /**
     * A Retrofit for the factory's base URL: suspend calls return NetworkResponse, Rx calls run
     * on the io scheduler.
     */
    public static Retrofit getRetrofit(String prefix) {
        String url = baseUrl(prefix);
        Retrofit retrofit = retrofits.get(url);
        if (retrofit == null) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .client(getOkHttpClient())
                    .addCallAdapterFactory(new NetworkResponseAdapterFactory())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                    .addConverterFactory(new BeanConverterFactory())
                    .build();
            retrofits.put(url, retrofit);
        }
        return retrofit;
    }

    public static <T> T createService(String prefix, Class<T> service) {
        return getRetrofit(prefix).create(service);
    }

    /**
     * One service proxy per base URL and interface, made on first use.
     */
    @SuppressWarnings("unchecked")
    public static <T> T getService(String prefix, Class<T> service) {
        String key = baseUrl(prefix) + service.getName();
        Object proxy = services.get(key);
        if (proxy == null) {
            proxy = createService(prefix, service);
            services.put(key, proxy);
        }
        return (T) proxy;
    }

    /**
     * The query parameters every request of the app carries: the app id and, while a user is
     * signed in, the user's oauth_token (so the server knows who posts and whose items are "mine").
     */
    public static Map<String, String> getCommonParams() {
        Map<String, String> params = new HashMap<>();
        params.put("appid", getAppId());
        String token = SharedPreferencesTools.getUserInfo("oauth_token");
        if (!TextUtils.isEmpty(token)) {
            params.put("oauth_token", token);
        }
        return params;
    }
}
