package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * A list video started playing, at this position of its list (-1 when not in a list).
 */
class VideoViewPlayEvent(@JvmField val position: Int)
