package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted on login (true) and logout (false).
 */
class LoginEvent(@JvmField val isLogin: Boolean)
