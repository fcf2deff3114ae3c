/*
 * Holds short video settings parsed from JSON, with identical Gson and Moshi key names on each
 * field; every property is nullable, so callers must supply their own fallback when a value is
 * null.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The watermark array is typed List<Any>, so its elements arrive as generic parsed values, and
 * JSON numbers among them become Double under Gson and Moshi.
 */
@NotProguard
data class MoshiShortVideo(
        @Expose
        @SerializedName("is_start")
        @Json(name = "is_start")
        val isStart: Int?,
        @Expose
        @SerializedName("record_max_duration")
        @Json(name = "record_max_duration")
        val recordMaxDuration: Int?,
        @Expose
        @SerializedName("short_video_watermark")
        @Json(name = "short_video_watermark")
        val shortVideoWatermark: String?,
        @Expose
        @SerializedName("short_video_watermark_array")
        @Json(name = "short_video_watermark_array")
        val shortVideoWatermarkArray: List<Any>?,
        @Expose
        @SerializedName("video_max_size")
        @Json(name = "video_max_size")
        val videoMaxSize: Int?
)
