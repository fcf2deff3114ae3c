package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted when the body font size (0 small … 3 extra large) is chosen.
 */
class WordSizeEvent(@JvmField val wordSize: Int)
