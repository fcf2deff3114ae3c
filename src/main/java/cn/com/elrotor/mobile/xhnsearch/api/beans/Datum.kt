/*
 * Describes one item with id, name, url, pic, start and end times and a state; every field is
 * nullable and defaults to null, so missing keys leave nulls.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Datum (

    @Json(name = "id"         ) var id        : Int?    = null,
    @Json(name = "name"       ) var name      : String? = null,
    @Json(name = "url"        ) var url       : String? = null,
    @Json(name = "pic"        ) var pic       : String? = null,
    @Json(name = "start_time" ) var startTime : String? = null,
    @Json(name = "end_time"   ) var endTime   : String? = null,
    @Json(name = "state"      ) var state     : Int?    = null

)
