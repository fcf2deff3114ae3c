/*
 * Mutable holder for one group: JSON keys ID, Tag and Cnt map to nullable strings, and data maps
 * to a list of XhnRmtNewsItem. All are null until set.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class XhnRmtZhuantiData {
    @Json(name = "ID")
    var ID: String? = null

    @Json(name = "Tag")
    var tag: String? = null

    @Json(name = "Cnt")
    var cnt: String? = null

    @Json(name = "data")
    var data: List<XhnRmtNewsItem>? = null
}
