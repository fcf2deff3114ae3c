package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * The core news block of a module page: a title over a few news.
 */
class HeXinYaoWenData(
    val title: String? = null,
    val subtitle: String? = null,
    val items: List<XhnRmtNewsItem> = emptyList()
)
