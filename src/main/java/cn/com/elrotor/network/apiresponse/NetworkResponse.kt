package cn.com.elrotor.network.apiresponse

import java.io.IOException

/**
 * The result of a suspend API call: the body, or how it failed (server error status with its
 * body, no connection, anything else).
 */
sealed class NetworkResponse<out T : Any> {
    data class Success<T : Any>(val body: T) : NetworkResponse<T>()

    data class ApiError(val body: Any?, val code: Int) : NetworkResponse<Nothing>()

    data class NetworkError(val error: IOException?) : NetworkResponse<Nothing>()

    data class UnknownError(val error: Throwable?) : NetworkResponse<Nothing>()
}
