package cn.com.elrotor.mobile.common.router.speech

/**
 * Posted with the id of the news announcer's voice now chosen.
 */
class TtsVoicerChangedEvent(@JvmField val voicer: String)
