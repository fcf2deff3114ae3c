package cn.com.elrotor.composebase.newslist.basenewslist.events.send

/**
 * 刷新列表事件
 *
 */
class NewsListRefreshedEvent
