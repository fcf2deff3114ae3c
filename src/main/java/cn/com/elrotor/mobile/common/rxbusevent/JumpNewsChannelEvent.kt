/*
 * Event carrying a non-null classId string, reassignable after construction.
 */
package cn.com.elrotor.mobile.common.rxbusevent

class JumpNewsChannelEvent(var classId: String)
