/*
 * Retrofit asks this factory about each method's return type. The factory answers only for
 * Call<NetworkResponse<X>>: it tells Retrofit to convert the body as X and wraps the real Call in
 * NetworkResponseCall. That wrapper hands every outcome to the callback's onResponse as a
 * successful Response holding a NetworkResponse, so callers see failures as values. The remaining
 * Call methods forward to the wrapped call.
 */
package cn.com.elrotor.network.apiresponse

import okhttp3.Request
import okio.Timeout
import retrofit2.Call
import retrofit2.CallAdapter
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import java.io.IOException
import java.lang.reflect.ParameterizedType
import java.lang.reflect.Type

/**
 * Lets a suspend API method return NetworkResponse<T>: failures become values instead of
 * exceptions.
 */
class NetworkResponseAdapterFactory : CallAdapter.Factory() {
    override fun get(returnType: Type, annotations: Array<Annotation>, retrofit: Retrofit): CallAdapter<*, *>? {
        // Returning null leaves the type to the other factories; the type must be Call with a type
        // argument.
        if (getRawType(returnType) != Call::class.java || returnType !is ParameterizedType) return null
        val responseType = getParameterUpperBound(0, returnType)
        // Call<NetworkResponse<User>> goes on with bodyType User, while Call<User> stops here with
        // null.
        if (getRawType(responseType) != NetworkResponse::class.java || responseType !is ParameterizedType) return null
        val bodyType = getParameterUpperBound(0, responseType)
        return object : CallAdapter<Any, Call<NetworkResponse<Any>>> {
            // The converter reads the body as the inner type, never as NetworkResponse itself.
            override fun responseType(): Type = bodyType
            override fun adapt(call: Call<Any>): Call<NetworkResponse<Any>> = NetworkResponseCall(call)
        }
    }
}

private class NetworkResponseCall<S : Any>(private val delegate: Call<S>) : Call<NetworkResponse<S>> {

    override fun enqueue(callback: Callback<NetworkResponse<S>>) {
        delegate.enqueue(object : Callback<S> {
            override fun onResponse(call: Call<S>, response: Response<S>) {
                // Every HTTP reply is wrapped as a successful Response, including error statuses;
                // toNetworkResponse decides what it holds.
                callback.onResponse(this@NetworkResponseCall, Response.success(toNetworkResponse(response)))
            }

            override fun onFailure(call: Call<S>, throwable: Throwable) {
                // Connection and timeout failures arrive as IOException and become NetworkError;
                // any other throwable becomes UnknownError.
                val result = if (throwable is IOException) {
                    NetworkResponse.NetworkError(throwable)
                } else {
                    NetworkResponse.UnknownError(throwable)
                }
                callback.onResponse(this@NetworkResponseCall, Response.success(result))
            }
        })
    }

    /**
     * Only IOException is caught here; any other throwable from execute propagates to the caller.
     */
    override fun execute(): Response<NetworkResponse<S>> = Response.success(
        try {
            toNetworkResponse(delegate.execute())
        } catch (e: IOException) {
            NetworkResponse.NetworkError(e)
        }
    )

    private fun toNetworkResponse(response: Response<S>): NetworkResponse<S> {
        val body = response.body()
        return when {
            // A non-2xx status becomes ApiError with the error body read as text and the status
            // code, so a 404 gives ApiError(text, 404).
            !response.isSuccessful -> NetworkResponse.ApiError(response.errorBody()?.string(), response.code())
            // A 2xx reply without a body, such as a 204, becomes UnknownError(null).
            body == null -> NetworkResponse.UnknownError(null)
            else -> NetworkResponse.Success(body)
        }
    }

    /**
     * The clone wraps a clone of the delegate, so the copy also yields NetworkResponse values.
     */
    override fun clone(): Call<NetworkResponse<S>> = NetworkResponseCall(delegate.clone())
    override fun isExecuted(): Boolean = delegate.isExecuted
    override fun cancel() = delegate.cancel()
    override fun isCanceled(): Boolean = delegate.isCanceled
    override fun request(): Request = delegate.request()
    override fun timeout(): Timeout = delegate.timeout()
}
