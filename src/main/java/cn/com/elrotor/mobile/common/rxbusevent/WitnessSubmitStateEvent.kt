package cn.com.elrotor.mobile.common.rxbusevent

/**
 * 武昌见证活动 动态传递提交状态
 */
class WitnessSubmitStateEvent(var state : Int)
