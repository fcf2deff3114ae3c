/*
 * Holds one tab entry read by Moshi: snake_case JSON keys map to camelCase properties, is_h5 and
 * is_show read as Booleans, and short_video stays an untyped list.
 */
package cn.com.elrotor.mobile.common.beans.xiangwen

import com.squareup.moshi.Json

data class Tab(
    @Json(name = "flag")
    val flag: String?,
    @Json(name = "icon_normal")
    val iconNormal: String?,
    @Json(name = "icon_selected")
    val iconSelected: String?,
    @Json(name = "id")
    val id: String?,
    @Json(name = "is_h5")
    val isH5: Boolean?,
    @Json(name = "is_show")
    val isShow: Boolean?,
    @Json(name = "name")
    val name: String?,
    @Json(name = "short_video")
    val shortVideo: List<Any>?
)
