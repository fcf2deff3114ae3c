package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks a playing audio to stop.
 */
class AudioStopEvent
