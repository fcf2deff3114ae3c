/*
 * Pairs an optional news section with an optional list of leader items. Both must be passed
 * explicitly, since they have no defaults.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
 data class FirstData (

    @Json(name = "news" ) val news : NewsData?,
    @Json(name = "leader" ) val leader : List<XhnRmtNewsItem>?


)
