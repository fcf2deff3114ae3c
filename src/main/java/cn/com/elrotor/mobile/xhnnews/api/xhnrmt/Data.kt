/*
 * Holds one JSON record: seven nullable strings and a nullable integer ID, each bound to a JSON
 * key that may differ from its property in case or spelling.
 */
package cn.com.elrotor.mobile.xhnnews.api.xhnrmt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi uses DataJsonAdapter for this class.
 */
@JsonClass(generateAdapter = true)
data class Data (
        @Json(name = "absContent")
        val absContent: String?,
        @Json(name = "Content")
        val content: String?,
        @Json(name = "ID")
        val iD: Int?,
        @Json(name = "pic")
        val pic: String?,
        @Json(name = "title")
        val title: String?,
        @Json(name = "show_resume")
        val showResume: String?,
        @Json(name = "class_status")
        val classStatus: String?,
        @Json(name = "topic_id")
        val topicId: String?
)
