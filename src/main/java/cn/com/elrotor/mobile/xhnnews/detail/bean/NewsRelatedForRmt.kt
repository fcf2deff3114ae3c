/*
 * Wraps a related-news response, holding the XhnRmtNewsItem list under the JSON key data plus the
 * shared fields inherited from VocBaseResponse.
 */
package cn.com.elrotor.mobile.xhnnews.detail.bean

import cn.com.elrotor.network.base.VocBaseResponse
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewsRelatedForRmt(
        @Json(name = "data")
        val data: List<XhnRmtNewsItem>?
) :VocBaseResponse(){
}
