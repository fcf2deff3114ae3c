/*
 * Subscription change event: subscribed defaults to true, subscribeId to null.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class DingyueChangeEvent {
    var subscribed: Boolean = true
    var subscribeId: String? = null
}
