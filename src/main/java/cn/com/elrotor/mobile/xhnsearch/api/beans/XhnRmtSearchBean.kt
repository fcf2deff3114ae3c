/*
 * Carries a nullable FirstData under "data" on top of what VocBaseResponse holds, with a generated
 * Moshi adapter.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtSearchBean(
    @Json(name = "data") val data: FirstData?
): VocBaseResponse()
