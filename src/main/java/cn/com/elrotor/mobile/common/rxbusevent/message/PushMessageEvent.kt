package cn.com.elrotor.mobile.common.rxbusevent.message

/**
 * A custom push message for the message centre; param is the message's JSON.
 */
class PushMessageEvent(val param: String)
