package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * A list video played to its end; data tells which (its item or its position).
 */
class VideoViewPlayFinishedEvent(@JvmField val data: Any?)
