package cn.com.elrotor.composebase.mvvm.model

/**
 * Receives the result of one request: the data (from the network, or from the model's cache), or
 * the failure.
 */
interface MvvmNetworkObserver<T> {
    fun onSuccess(t: T, isFromCache: Boolean)

    fun onError(e: ResponseThrowable)
}
