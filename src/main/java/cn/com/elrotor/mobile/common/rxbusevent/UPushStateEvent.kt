package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted when push registration returns a device token.
 */
class UPushStateEvent(val deviceToken: String)
