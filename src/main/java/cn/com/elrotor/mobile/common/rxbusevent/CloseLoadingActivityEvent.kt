package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Closes the loading page opened for the request of the owner with this hash.
 */
class CloseLoadingActivityEvent(@JvmField val ownerHash: Int)
