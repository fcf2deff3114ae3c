/*
 * Extends VocBaseResponse with a nullable Data payload read from the data key.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json

data class XhnRmtZhuanti(
    @Json(name = "data")
    val data: Data?
) : VocBaseResponse()
