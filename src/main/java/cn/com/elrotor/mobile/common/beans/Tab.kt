package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * One bottom tab of the app config. An H5 tab opens url; tab "3" may carry its short-video list.
 */
@NotProguard
data class Tab(
    @Expose
    @SerializedName("id")
    @Json(name = "id")
    val id: String,
    @Expose
    @SerializedName("name")
    @Json(name = "name")
    val name: String,
    @Expose
    @SerializedName("is_h5")
    @Json(name = "is_h5")
    val isH5: Boolean?,
    @Expose
    @SerializedName("is_show")
    @Json(name = "is_show")
    val isShow: Boolean?,
    @Expose
    @SerializedName("url")
    @Json(name = "url")
    val url: String?,
    @Expose
    @SerializedName("short_video")
    @Json(name = "short_video")
    val shortVideo: List<ShortVideoNavBean>?
)
