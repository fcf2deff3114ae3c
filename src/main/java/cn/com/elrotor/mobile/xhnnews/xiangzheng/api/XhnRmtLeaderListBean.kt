/*
 * Response wrapper for the leader list; only data is declared here, and the status fields come
 * from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.xiangzheng.api

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class XhnRmtLeaderListBean(
    @Json(name = "data") val data: List<XhnRmtLeader>?
) : VocBaseResponse()
