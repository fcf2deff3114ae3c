package cn.com.elrotor.mobile.common.rxbusevent

/**
 * A video the user marked as disliked: the list it came from reloads, the player drops it.
 */
class DislikeEvent(var item: Any? = null, var witnessId: String? = null)
