package cn.com.elrotor.mobile.common.rxbusevent

/**
 * A video the user marked 不感兴趣 (not interested): its id, and the list item it came from if any.
 */
class DislikeEvent(var witnessId: String?, var item: Any?)
