/*
 * Wraps an article detail response, with the payload under the JSON key data and the shared
 * response fields inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.network.base.VocBaseResponse
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DetailTextBeanForXhnRmt(
        @Json(name = "data")
        val `data`: DetailTextData?
) :VocBaseResponse(){
}
