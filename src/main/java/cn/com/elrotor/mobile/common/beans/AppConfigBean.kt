/*
 * Response envelope for app configuration, read by Gson or Moshi through paired annotations that
 * name the same JSON keys; every field is nullable, so an absent key leaves null and callers must
 * null-check data and statecode.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
@NotProguard
data class AppConfigBean(
    @Expose
    @SerializedName("data")
    @Json(name = "data") val data: AppConfigData?,
    @Expose
    @SerializedName("message")
    @Json(name = "message") val message: String?,
    @Expose
    @SerializedName("statecode")
    @Json(name = "statecode") val statecode: Int?,
    @Expose
    @SerializedName("time")
    @Json(name = "time") val time: Int?
)
