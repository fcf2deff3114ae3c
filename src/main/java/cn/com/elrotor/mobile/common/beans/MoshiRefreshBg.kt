/*
 * Carries one nullable title string, which Gson and Moshi both read from the JSON key "title".
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@NotProguard
data class MoshiRefreshBg(
        @Expose
        @SerializedName("title")
        @Json(name = "title")
        val title: String?
)
