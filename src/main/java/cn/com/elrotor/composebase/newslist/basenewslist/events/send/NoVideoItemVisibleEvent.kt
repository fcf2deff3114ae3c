package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * The list scrolled so that no video row is visible (a playing video stops).
 */
class NoVideoItemVisibleEvent
