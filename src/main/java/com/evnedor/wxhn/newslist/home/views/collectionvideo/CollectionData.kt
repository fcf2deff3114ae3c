package com.evnedor.wxhn.newslist.home.views.collectionvideo

/**
 * The collection (series of videos) a news item belongs to.
 */
class CollectionData(val id: String?, val title: String?, val url: String?)
