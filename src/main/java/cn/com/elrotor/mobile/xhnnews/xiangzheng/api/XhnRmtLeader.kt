/*
 * Moshi-mapped leader record in which every property is nullable, so any key missing from the JSON
 * leaves its field null; related carries the news items tied to the leader.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtLeader(
    @Json(name = "related") val related: List<XhnRmtNewsItem>?,
    @Json(name = "leader_id") val leaderId: Int?,
    @Json(name = "leader_name") val leaderName: String?,
    @Json(name = "position") val position: String?,
    @Json(name = "picture_url") val pictureUrl: String?,
    @Json(name = "show_resume") val showResume: Int?,
    @Json(name = "show_news") val showNews: Int?,
    @Json(name = "keywords") val keywords: String?
)
