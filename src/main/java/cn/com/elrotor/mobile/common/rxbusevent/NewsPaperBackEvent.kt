package cn.com.elrotor.mobile.common.rxbusevent

/**
 * Posted by the newspaper's back button: the page hosting the newspaper goes back.
 */
class NewsPaperBackEvent
