package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The outcome of a share: 1 shared, 2 cancelled, -1 failed.
 */
class ShareResultEvent(var result: Int)
