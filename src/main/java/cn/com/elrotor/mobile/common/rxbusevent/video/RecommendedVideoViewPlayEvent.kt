package cn.com.elrotor.mobile.common.rxbusevent.video

/**
 * A video of the recommended videos' list started playing.
 */
class RecommendedVideoViewPlayEvent
