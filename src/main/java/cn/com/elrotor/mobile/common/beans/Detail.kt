/*
 * Holds a pair of CSS and JavaScript strings read from the content_css and content_js keys by Gson
 * or Moshi; either is null when its key is absent.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
@NotProguard
data class Detail(
    @Expose
    @SerializedName("content_css")
    @Json(name = "content_css") val contentCss: String?,
    @Expose
    @SerializedName("content_js")
    @Json(name = "content_js") val contentJs: String?
)
