package cn.com.elrotor.network.commoninterceptor

import cn.com.elrotor.mobile.network.interceptor.ResponseInterceptor

/**
 * The coroutine APIs share the one OkHttp client, so their response interceptor is the same.
 */
typealias CommonResponseInterceptor = ResponseInterceptor
