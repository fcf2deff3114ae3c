/*
 * Holds a parsed pair of nullable big and small entries, which Gson and Moshi both map from the
 * JSON keys "big" and "small".
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@NotProguard
data class MoshiHuodong(
        @Expose
        @SerializedName("big")
        @Json(name = "big")
        val big: Big?,
        @Expose
        @SerializedName("small")
        @Json(name = "small")
        val small: Small?
)
