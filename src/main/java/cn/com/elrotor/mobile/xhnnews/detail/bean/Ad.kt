/*
 * Holds one advertisement record parsed by Moshi through a generated adapter; each field is
 * nullable, so a missing key becomes null.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@NotProguard
data class Ad(
        @Json(name = "id")
        val id: String?,
        @Json(name = "picture")
        val picture: String?,
        @Json(name = "url")
        val url: String?
)
