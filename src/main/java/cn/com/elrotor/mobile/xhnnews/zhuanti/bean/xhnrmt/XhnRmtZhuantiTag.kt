/*
 * Holds one tag's ID and name, which map to the JSON keys TagID and TagName.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
class XhnRmtZhuantiTag {
        @Json(name = "TagID")
        var tagID : String? = null
        @Json(name = "TagName")
        var tagName : String? = null
}
