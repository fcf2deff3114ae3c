package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted when the app config brought an event (huodong) block; the block itself is stored in
 * SharedPreferencesTools.
 */
class HuodongEvent
