/*
 * Moshi-generated body for that call: one nullable news item under "data", plus the status fields
 * inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnmedia.live.bean.benshipin

import cn.com.elrotor.network.base.VocBaseResponse

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BenNormalNewsBean(
    @Json(name = "data")
    val `data`: XhnRmtNewsItem?
) : VocBaseResponse()
