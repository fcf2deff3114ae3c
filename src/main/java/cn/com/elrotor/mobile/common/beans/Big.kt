/*
 * One item of a JSON payload, mapped for both Gson and Moshi; the annotation names keep the
 * server's mixed-case keys such as ClassID and Url while the properties use camelCase. isAlert and
 * IsAtlas arrive as integers, and every field may be null.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
@NotProguard
data class Big(
    @Expose
    @SerializedName("ClassID")
    @Json(name = "ClassID") val classID: String?,
    @Expose
    @SerializedName("ID")
    @Json(name = "ID") val iD: String?,
    @Expose
    @SerializedName("isAlert")
    @Json(name = "isAlert") val isAlert: Int?,
    @Expose
    @SerializedName("IsAtlas")
    @Json(name = "IsAtlas") val isAtlas: Int?,
    @Expose
    @SerializedName("pic")
    @Json(name = "pic") val pic: String?,
    @Expose
    @SerializedName("Url")
    @Json(name = "Url") val url: String?
)
