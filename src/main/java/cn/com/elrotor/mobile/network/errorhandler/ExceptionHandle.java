/*
 * Converts any Throwable from a network call into a ResponseThrowable carrying a user-facing
 * message and a numeric code from the nested ERROR class. HTTP errors get a status-specific
 * message for eight known codes, all with HTTP_ERROR. Parse, connection, SSL, timeout and
 * unknown-host failures each map to a fixed message and code. An existing ResponseThrowable is
 * returned as is, and anything else becomes UNKNOWN_ERROR. The checks run in order, so a type
 * matching several branches takes the first.
 */
package cn.com.elrotor.mobile.network.errorhandler;

import android.net.ParseException;

import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import javax.net.ssl.SSLHandshakeException;

import org.apache.http.conn.ConnectTimeoutException;
import org.json.JSONException;

import retrofit2.HttpException;

public class ExceptionHandle {

    //  对应HTTP的状态码
    private static final int UNAUTHORIZED = 401;
    private static final int FORBIDDEN = 403;
    private static final int NOT_FOUND = 404;
    private static final int REQUEST_TIMEOUT = 408;
    private static final int INTERNAL_SERVER_ERROR = 500;
    private static final int BAD_GATEWAY = 502;
    private static final int SERVICE_UNAVAILABLE = 503;
    private static final int GATEWAY_TIMEOUT = 504;

    public static ResponseThrowable toResponseThrowable(Throwable e) {
        ResponseThrowable ex;
        if (e instanceof HttpException) {
            HttpException httpExceptione = (HttpException) e;
            String string;
            // Code 404 gives "404（未找到）", while any unlisted status such as 400 or 501 falls to the
            // generic network-error text.
            switch (httpExceptione.code()) {
                case UNAUTHORIZED:
                    string = "401（未授权）";
                    break;
                case FORBIDDEN:
                    string = "403（禁止）";
                    break;
                case NOT_FOUND:
                    string = "404（未找到）";
                    break;
                case REQUEST_TIMEOUT:
                    string = "408（请求超时）";
                    break;
                case INTERNAL_SERVER_ERROR:
                    string = "500（服务器内部错误）";
                    break;
                case BAD_GATEWAY:
                    string = "502（错误网关）";
                    break;
                case SERVICE_UNAVAILABLE:
                    string = "503（服务不可用）";
                    break;
                case GATEWAY_TIMEOUT:
                    string = "504（网关超时）";
                    break;
                default:
                    string = "网络错误";//其它均视为网络错误
                    break;
            }
            ex = new ResponseThrowable(
                    string,
                    e,
                    ERROR.HTTP_ERROR);
            return ex;

        } else if (e instanceof JsonParseException
                || e instanceof JSONException
                || e instanceof ParseException) {

            // Gson, org.json and Android parse failures share one retry message and PARSE_ERROR.
            ex = new ResponseThrowable("网络不稳定，请稍后重试", e, ERROR.PARSE_ERROR);
            return ex;
        } else if (e instanceof ConnectException) {
            ex = new ResponseThrowable("网络连接不可用，请检查手机网络信号", e, ERROR.NETWORK_ERROR);
            return ex;
        } else if (e instanceof SSLHandshakeException) {
            ex = new ResponseThrowable("数据验证失败！", e, ERROR.SSL_ERROR);
            return ex;
        } else if (e instanceof ConnectTimeoutException) {
            ex = new ResponseThrowable("无法连接到服务器，请稍后重试", e, ERROR.TIMEOUT_ERROR);
            return ex;
        } else if (e instanceof SocketTimeoutException) {
            ex = new ResponseThrowable("无法连接到服务器，请稍后重试", e, ERROR.TIMEOUT_ERROR);
            return ex;
        } else if (e instanceof UnknownHostException) {
            // An unknown host shows the same connectivity message as ConnectException but carries
            // TIMEOUT_ERROR rather than NETWORK_ERROR.
            ex = new ResponseThrowable("网络连接不可用，请检查手机网络信号", e, ERROR.TIMEOUT_ERROR);
            return ex;
        } else if (e instanceof IllegalStateException) {
            // Every IllegalStateException maps to CALLED_ELSEWHERE_MESSAGE with UNKNOWN_ERROR.
            ex = new ResponseThrowable(CALLED_ELSEWHERE_MESSAGE, e, ERROR.UNKNOWN_ERROR);
            return ex;
        } else if (e instanceof ResponseThrowable) {
            // Already-converted errors, such as those thrown by BasicAppErrorHandler's check, pass
            // through with their own message and code.
            return (ResponseThrowable) e;
        } else {
            ex = new ResponseThrowable("抱歉，出错了...", e, ERROR.UNKNOWN_ERROR);
            return ex;
        }
    }

    /**
     * 约定异常
     */
    public class ERROR {
        /**
         * 未知错误
         */
        public static final int UNKNOWN_ERROR = 1000;
        /**
         * 解析错误
         */
        public static final int PARSE_ERROR = 1001;
        /**
         * 网络错误
         */
        public static final int NETWORK_ERROR = 1002;
        /**
         * 协议出错
         */
        public static final int HTTP_ERROR = 1003;
        /**
         * 证书出错
         */
        public static final int SSL_ERROR = 1005;
        /**
         * 连接超时
         */
        public static final int TIMEOUT_ERROR = 1006;
    }

    /**
     * Used as the message when an IllegalStateException is converted.
     */
    public static final String CALLED_ELSEWHERE_MESSAGE = "这个消息不应该在示例云中调用，请取消相应请求。";
    public static final int CALLED_ELSEWHERE_CODE = 888;
}
