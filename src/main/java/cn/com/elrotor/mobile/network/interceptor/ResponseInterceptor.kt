package cn.com.elrotor.mobile.network.interceptor

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

/**
 * Tells the registered callback about every request the server answered with success, e.g. so
 * that points rules can react to the user's actions.
 */
class ResponseInterceptor : Interceptor {

    interface RequestCallback {
        val isEnabled: Boolean

        fun onIntercepted(request: Request)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        val callback = requestCallback
        if (response.isSuccessful && callback != null && callback.isEnabled) {
            callback.onIntercepted(request)
        }
        return response
    }

    companion object {
        @Volatile
        private var requestCallback: RequestCallback? = null

        @JvmStatic
        fun setRequestCallback(callback: RequestCallback?) {
            requestCallback = callback
        }
    }
}
