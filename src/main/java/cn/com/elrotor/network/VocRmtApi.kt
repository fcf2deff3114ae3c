package cn.com.elrotor.network

import cn.com.elrotor.network.base.KotlinBaseNetworkApi

/**
 * The API of the converged-media (rmt) platform, called with suspend methods.
 */
object VocRmtApi : KotlinBaseNetworkApi("vocrmt")
