/* Stand-in for the okhttp-utils fork (com.zhy.http.okhttp, not served), over the served OkHttp:
 * GET or form POST with parameters, answered on the main thread to the given callback. */
package com.zhy.http.okhttp;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class OkHttpUtils {
    private static final OkHttpClient client = new OkHttpClient();

    private OkHttpUtils() {
    }

    public static RequestBuilder get() {
        return new RequestBuilder(false);
    }

    public static RequestBuilder post() {
        return new RequestBuilder(true);
    }

    public static final class RequestBuilder {
        private final boolean post;
        private String url;
        private final Map<String, String> params = new LinkedHashMap<>();

        private RequestBuilder(boolean post) {
            this.post = post;
        }

        public RequestBuilder url(String url) {
            this.url = url;
            return this;
        }

        public RequestBuilder params(Map<String, String> params) {
            if (params != null) {
                this.params.putAll(params);
            }
            return this;
        }

        public RequestCall build() {
            Request.Builder request = new Request.Builder();
            if (post) {
                FormBody.Builder form = new FormBody.Builder();
                params.forEach((key, value) -> form.add(key, value == null ? "" : value));
                request.url(url).post(form.build());
            } else {
                Uri.Builder uri = Uri.parse(url).buildUpon();
                params.forEach((key, value) -> uri.appendQueryParameter(key, value == null ? "" : value));
                request.url(uri.build().toString());
            }
            return new RequestCall(request.build());
        }
    }

    public static final class RequestCall {
        private final Request request;

        private RequestCall(Request request) {
            this.request = request;
        }

        /** Runs the request; the callback hears onBefore, then the parsed answer or the error, on the main thread. */
        public <T> void execute(final Callback<T> callback) {
            final int id = 0;
            final Handler mainThread = new Handler(Looper.getMainLooper());
            mainThread.post(() -> callback.onBefore(request, id));
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    mainThread.post(() -> callback.onError(call, null, e, id));
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try (Response answer = response) {
                        if (!answer.isSuccessful()) {
                            IOException error = new IOException("request failed, response's code is : " + answer.code());
                            mainThread.post(() -> callback.onError(call, answer, error, id));
                            return;
                        }
                        T result = callback.parseNetworkResponse(answer, id, mainThread);
                        mainThread.post(() -> callback.onResponse(result, id));
                    } catch (Exception e) {
                        mainThread.post(() -> callback.onError(call, response, e, id));
                    }
                }
            });
        }
    }
}
