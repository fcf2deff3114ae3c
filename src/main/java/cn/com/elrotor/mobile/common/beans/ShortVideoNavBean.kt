/*
 * Represents one navigation entry with nullable type, title and url strings, each mapped by the
 * same Gson and Moshi key.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@NotProguard
data class ShortVideoNavBean(
    @Expose
    @SerializedName("type")
    @Json(name = "type")
    val type: String?,
    @Expose
    @SerializedName("title")
    @Json(name = "title")
    val title: String?,
    @Expose
    @SerializedName("url")
    @Json(name = "url")
    val url: String?
)
