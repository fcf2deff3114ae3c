package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 武昌见证播放器，播放和暂停切换
 */
class WitnessPlayStatusEvent(var status : Boolean)
