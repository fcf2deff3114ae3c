/*
 * Holds one JSON item read by Moshi, mapping keys like ClassID, ID and Url onto properties that
 * are all nullable.
 */
package cn.com.elrotor.mobile.common.beans.xiangwen

import com.squareup.moshi.Json

data class Big(
    @Json(name = "ClassID")
    val classID: String?,
    @Json(name = "ID")
    val iD: String?,
    @Json(name = "isAlert")
    val isAlert: Int?,
    @Json(name = "IsAtlas")
    val isAtlas: Int?,
    @Json(name = "pic")
    val pic: String?,
    @Json(name = "Url")
    val url: String?
)
