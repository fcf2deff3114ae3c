/*
 * Payload of the refresh response: two nullable lists of news items, leader and news, which
 * AiRefreshModel reads.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BaseBeanData(
    @Json(name = "leader") val leader: List<XhnRmtNewsItem>?,
    @Json(name = "news") val news: List<XhnRmtNewsItem>?
)
