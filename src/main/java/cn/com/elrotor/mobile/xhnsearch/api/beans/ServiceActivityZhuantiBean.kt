/*
 * Extends VocBaseResponse with a nullable Data value read from the JSON "data" key.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceActivityZhuantiBean(
    @Json(name = "data")
    val `data`: Data?
):VocBaseResponse()
