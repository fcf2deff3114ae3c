package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * 列表滑动事件
 *
 */
class ListScrollEvent
