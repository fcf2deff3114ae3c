package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * The tag shown before an rmt title (a topic's, e.g. 专题): its text, its colour, or the colours
 * of its gradient.
 */
class TitleTag {
    var text: String? = null
    var color: String? = null
    var colors: List<String>? = null
}
