/*
 * Event holding a nullable columnId, null until a sender sets it.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class JumpColumnEvent {
    var columnId: String? = null
}
