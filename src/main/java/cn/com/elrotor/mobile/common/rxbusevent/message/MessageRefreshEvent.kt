package cn.com.elrotor.mobile.common.rxbusevent.message

/**
 * Posted when the unread message count may have changed (the badge redraws).
 */
class MessageRefreshEvent
