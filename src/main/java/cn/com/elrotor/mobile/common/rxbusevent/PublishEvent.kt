package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted after a comment or reply was sent; success tells whether the server took it.
 */
class PublishEvent(private val success: Boolean) {
    fun isSuccess(): Boolean = success
}
