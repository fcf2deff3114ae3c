/*
 * Holds one page of news items with version, total and page-count fields; every property is
 * nullable, so any key missing from the JSON maps to null.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsData(
    @Json(name = "data")
    val data: List<XhnRmtNewsItem>?,
    @Json(name = "list_version")
    val listVersion: Long?,
    @Json(name = "rtime")
    val rtime: Int?,
    @Json(name = "total")
    val total: Int?,
    @Json(name = "totalpages")
    val totalpages: Int?
)
