package cn.com.elrotor.mobile.common.rxbusevent

/**
 * The body text size the user chose (0 small, 1 standard, 2 large, 3 extra large).
 */
class WordSizeEvent(@JvmField val wordSize: Int)
