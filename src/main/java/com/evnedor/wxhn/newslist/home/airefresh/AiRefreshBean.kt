/*
 * Response envelope for the recommendation refresh call, which adds a nullable data payload to the
 * VocBaseResponse fields.
 */
package com.evnedor.wxhn.newslist.home.airefresh

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AiRefreshBean(
    @Json(name = "data") val data: BaseBeanData?
) : VocBaseResponse()
