package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Asks the open article to build its poster and share it.
 */
class SharePosterEvent
