package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * The news top bar background of the app config; the same keys as welcome.bean.NewsTopBg, which
 * is read back from its JSON.
 */
@NotProguard
data class MoshiNewsTopBg(
    @Expose
    @SerializedName("bg")
    @Json(name = "bg")
    val bg: String?,
    @Expose
    @SerializedName("text_color")
    @Json(name = "text_color")
    val textColor: String?,
    @Expose
    @SerializedName("icon_head_user")
    @Json(name = "icon_head_user")
    val iconHeadUser: String?
)
