/* Stand-in for the okhttp-utils fork's Callback (not served): what a request's caller hears. */
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public abstract class Callback<T> {
    public void onBefore(Request request, int id) {
    }

    /** Download progress, 0 to 1 of total bytes. */
    public void inProgress(float progress, long total, int id) {
    }

    /** Reads the answer (on the network thread); progress goes to the main thread through [mainThread]. */
    public abstract T parseNetworkResponse(Response response, int id, Handler mainThread) throws Exception;

    public abstract void onError(Call call, Response response, Exception e, int id);

    public abstract void onResponse(T response, int id);

    /** The message told for a failed request: the server's code where it answered, else the error's. */
    public String validateError(Exception e, Response response) {
        if (response != null) {
            return "网络请求失败：" + response.code();
        }
        return e == null ? "网络请求失败" : "网络请求失败：" + e.getMessage();
    }
}
