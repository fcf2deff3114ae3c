/*
 * Adapts the update library's HttpManager to OkHttpUtils. asyncGet and asyncPost deliver the
 * response body as a string, and download saves a GET response as fileDir/fileName while reporting
 * progress. Each OkHttpUtils callback is forwarded one-to-one to the caller's Callback or
 * FileCallback, and every failure path goes through validateError.
 */
package cn.com.elrotor.mobile.versionupdate;

import androidx.annotation.NonNull;

import com.vector.update_app.HttpManager;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.FileCallBack;
import com.zhy.http.okhttp.callback.StringCallback;

import java.io.File;
import java.util.Map;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 文件描述：网络框架操作接口
 */
public class UpdateAppHttpUtil implements HttpManager {

    @Override
    public void asyncGet(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // For a GET, params are appended to the URL as query parameters.
        OkHttpUtils.get().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                // The error reported to the caller is built by validateError from the exception
                // and the response, which may be null.
                callBack.onError(validateError(e,response));
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void asyncPost(@NonNull String url, @NonNull Map<String, String> params, @NonNull final Callback callBack) {
        // Same flow as asyncGet, but params are sent as a form POST body.
        OkHttpUtils.post().url(url).params(params).build().execute(new StringCallback() {
            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                callBack.onError(validateError(e,response));
            }

            @Override
            public void onResponse(String response, int id) {
                callBack.onResponse(response);
            }
        });
    }

    @Override
    public void download(@NonNull String url, @NonNull String fileDir, @NonNull String fileName, @NonNull final FileCallback callback) {
        // Downloads send no params; only the URL is requested.
        OkHttpUtils.get().url(url).build().execute(new FileCallBack(fileDir, fileName) {
            @Override
            public void inProgress(float progress, long total, int id) {
                // Forwards the progress value and total size unchanged.
                callback.onProgress(progress,total);
            }

            @Override
            public void onBefore(Request request, int id) {
                // super.onBefore runs first, then the caller is told the download is starting.
                super.onBefore(request, id);
                callback.onBefore();
            }

            @Override
            public void onError(Call call, Response response, Exception e, int id) {
                callback.onError(validateError(e,response));
            }

            @Override
            public void onResponse(File file, int id) {
                // The caller receives the file saved under fileDir with fileName.
                callback.onResponse(file);
            }
        });
    }
}
