/*
 * Wraps one nullable image URL string parsed from JSON.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@NotProguard
data class
/**
 * The property is imageUrl, but Gson and Moshi both read the key "images_url".
 */
RefreshBackgroundImage(
        @Expose
        @SerializedName("images_url")
        @Json(name = "images_url")
        val imageUrl: String?
)
