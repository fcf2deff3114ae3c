package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Bottom tab text colours (#RRGGBB), normal and selected.
 */
@NotProguard
data class TabTextColor(
    @Expose
    @SerializedName("normal")
    @Json(name = "normal")
    val normal: String?,
    @Expose
    @SerializedName("selected")
    @Json(name = "selected")
    val selected: String?
)
