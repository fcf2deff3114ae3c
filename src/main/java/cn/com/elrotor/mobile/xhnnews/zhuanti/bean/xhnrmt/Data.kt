/*
 * Holds one JSON object as an immutable value: five text fields, lists of XhnRmtZhuantiTag,
 * XhnRmtZhuantiData and XhnRmtNewsItem, an optional Video, two Int codes and two share strings.
 * Each @Json name equals its property name.
 */
package cn.com.elrotor.mobile.xhnnews.zhuanti.bean.xhnrmt

import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.Video
import com.evnedor.wxhn.newslist.home.api.xhnrmt.beans.XhnRmtNewsItem
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property has a default, null or 0 for the two Ints, which DataJsonAdapter relies on when
 * keys are missing from the input.
 */
@JsonClass(generateAdapter = true)
data class Data(
    @Json(name = "id")
    val id: String? = null,
    @Json(name = "title")
    val title: String? = null,
    @Json(name = "picurl")
    val picurl: String? = null,
    @Json(name = "descriptions")
    val descriptions: String? = null,
    @Json(name = "url")
    val url: String? = null,
    @Json(name = "tag")
    val tag: List<XhnRmtZhuantiTag>? = null,
    @Json(name = "data")
    val data: List<XhnRmtZhuantiData>? = null,
    @Json(name = "banner")
    val banner: List<XhnRmtNewsItem>? = null,

    @Json(name = "video")
    val video: Video? = null,

    @Json(name = "lanmustyle")
    val lanmustyle: Int = 0,
    @Json(name = "headType")
    val headType: Int = 0,
    @Json(name = "share_img")
    val share_img: String? = null,
    @Json(name = "share_desc")
    val share_desc: String? = null,
)
