package cn.com.elrotor.mobile.xhnsearch.search.hotsearchview

/**
 * Posted on the RxBus when a hot word is tapped: the search runs it.
 */
class HotSearchEvent(val keyword: String)
