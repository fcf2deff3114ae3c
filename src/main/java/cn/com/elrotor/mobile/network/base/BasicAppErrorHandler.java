/*
 * Supplies an RxJava mapping function that passes a response through unchanged unless it is a
 * failure, in which case it throws a ResponseThrowable. A failure is a null response, an empty
 * string, or a BaseBean whose statecode is not 1.
 */
package cn.com.elrotor.mobile.network.base;

import android.text.TextUtils;

import cn.com.elrotor.composebase.beans.BaseBean;
import cn.com.elrotor.composebase.mvvm.model.ResponseThrowable;

import io.reactivex.functions.Function;

/**
 * APP基础错误处理
 */
public final class BasicAppErrorHandler {

    public final static String NETWORK_ERROR_MESSAGE = "网络错误，返回为空！";

    /**
     * 错误处理，如果statecode不为1，API请求就报错，这里进行统一处理，可以进行API请求报错提示统一处理
     */
    public static <T> Function<T, T> checkResponse() {
        return new Function<T, T>() {
            @Override
            public T apply(T tResponse) throws Exception {
                // A null or empty-string response becomes a ResponseThrowable with code 0 and the
                // fixed network-error message.
                if (tResponse == null || (tResponse instanceof String && TextUtils.isEmpty((String) tResponse))) {
                    throw new ResponseThrowable(NETWORK_ERROR_MESSAGE, new Exception(), 0);
                } else if (tResponse instanceof BaseBean) {
                    // Any other type passes unchecked, while a failing bean carries its own
                    // message and errorID.
                    if (((BaseBean) tResponse).statecode != 1) {
                        throw new ResponseThrowable(((BaseBean) tResponse).message, new Exception(), ((BaseBean) tResponse).errorID);
                    }
                }
                return tResponse;
            }
        };
    }
}
