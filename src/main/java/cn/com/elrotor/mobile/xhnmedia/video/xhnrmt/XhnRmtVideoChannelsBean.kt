/*
 * Extends the fields of VocBaseResponse with a nullable data array holding the channel entries.
 */
package cn.com.elrotor.mobile.xhnmedia.video.xhnrmt

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtVideoChannelsBean(
    @Json(name = "data")
    val data: List<XhnRmtVideoChannel>?
) : VocBaseResponse()
