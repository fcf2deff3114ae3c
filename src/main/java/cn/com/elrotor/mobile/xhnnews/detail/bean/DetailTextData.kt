/*
 * Carries the article detail payload (class id, content, id and title), each nullable so a missing
 * JSON key becomes null.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailTextData(
        @Json(name = "ClassID")
        val classID: Int?,
        @Json(name = "Content")
        val content: String?,
        @Json(name = "ID")
        val iD: Int?,
        @Json(name = "title")
        val title: String?
)
