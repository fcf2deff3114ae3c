package cn.com.elrotor.network.base

/**
 * The status fields every response of the rmt platform carries.
 */
open class VocBaseResponse {
    var errorID: Int = 0
    var message: String? = null
    var oldStateCode: Int = 0
    var requestTime: String? = null
    var stateCode: Int = 0
}
