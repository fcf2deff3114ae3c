/*
 * Moshi-generated model for an item with an id, title, description and picture URL. Every field is
 * nullable, so a missing JSON key decodes to null instead of failing.
 */
package com.evnedor.wxhn.newslist.home.api.xhnrmt.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TuJi(
    @Json(name = "description")
    val description: String?,
    @Json(name = "id")
    val id: Int?,
    @Json(name = "picture_url")
    val pictureUrl: String?,
    @Json(name = "title")
    val title: String?,
)
