package cn.com.elrotor.network.base

import android.app.Application

/**
 * What the app tells the network layer about itself.
 */
interface INetworkRequiredInfo {
    fun getUaKey(): String

    fun getVersionCode(): String

    fun getApplication(): Application

    fun isDebug(): Boolean

    fun getAppId(): String

    fun getVersionName(): String
}
