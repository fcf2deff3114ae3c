package cn.com.elrotor.network.base

import cn.com.elrotor.mobile.network.base.BaseNetworkApi

/**
 * Base of the coroutine API factories; they share BaseNetworkApi's client, base URLs and
 * Retrofits under their own path prefix.
 */
abstract class KotlinBaseNetworkApi(private val prefix: String) {

    fun <T> getService(service: Class<T>): T = BaseNetworkApi.getService(prefix, service)

    fun <T> createService(service: Class<T>): T = BaseNetworkApi.createService(prefix, service)

    fun <T> create(service: Class<T>): T = createService(service)

    companion object {
        var requiredInfo: INetworkRequiredInfo? = null
            private set

        fun init(info: INetworkRequiredInfo) {
            requiredInfo = info
            BaseNetworkApi.init(info.getUaKey(), info.getAppId(), info.getVersionName())
        }
    }
}
