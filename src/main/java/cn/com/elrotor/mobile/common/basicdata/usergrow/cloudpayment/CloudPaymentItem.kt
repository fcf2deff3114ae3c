package cn.com.elrotor.mobile.common.basicdata.usergrow.cloudpayment

/**
 * The server's answer to a cloud payment item: code 1 with the page to open, else a message.
 */
class CloudPaymentItem(
    val code: Int? = null,
    val message: String? = null,
    val data: Data? = null
) {
    class Data(val url: String? = null)
}
