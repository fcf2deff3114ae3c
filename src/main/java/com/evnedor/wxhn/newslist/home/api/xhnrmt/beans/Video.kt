package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * The video of a news item: its address, cover and length, and the collection it belongs to.
 */
class Video {
    var url: String? = null
    var cover: String? = null
    var duration: String? = null
    var isCollection: Boolean? = null
}
