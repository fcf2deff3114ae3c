/*
 * Holds nullable share text and image values, which Gson and Moshi read from "share_description"
 * and "share_img"; data-class equality compares both.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@NotProguard
data class Share(
        @Expose
        @SerializedName("share_description")
        @Json(name = "share_description")
        val shareDescription: String?,
        @Expose
        @SerializedName("share_img")
        @Json(name = "share_img")
        val shareImg: String?
)
