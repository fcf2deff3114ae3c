/*
 * Two nullable icon strings for the refresh indicator and the tab refresh, read from snake_case
 * JSON keys by Gson or Moshi through paired annotations; a missing key yields null.
 */
package cn.com.elrotor.mobile.common.beans

import androidx.compose.runtime.internal.StabilityInferred
import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

@StabilityInferred(parameters = 0)
@NotProguard
data class IconRefresh(
    @Expose
    @SerializedName("icon_refresh_indicator")
    @Json(name = "icon_refresh_indicator") val iconRefreshIndicator: String?,
    @Expose
    @SerializedName("icon_tab_refresh")
    @Json(name = "icon_tab_refresh") val iconTabRefresh: String?
)
