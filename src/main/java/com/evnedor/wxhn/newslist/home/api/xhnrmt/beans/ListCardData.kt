package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

/**
 * A card of news in a module page (24-hour list, editors' picks, city list, selected news).
 */
class ListCardData(
    val type: String? = null,
    val title: String? = null,
    val pic: String? = null,
    val pictureUrl: String? = null,
    val layoutType: Int? = null,
    val tags: List<String>? = null,
    val items: List<XhnRmtNewsItem?>? = null
)
