/* Stand-in for the okhttp-utils fork's StringCallback (not served): the answer as text. */
package com.zhy.http.okhttp.callback;

import android.os.Handler;

import okhttp3.Response;

public abstract class StringCallback extends Callback<String> {
    @Override
    public String parseNetworkResponse(Response response, int id, Handler mainThread) throws Exception {
        return response.body().string();
    }
}
