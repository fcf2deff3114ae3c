/*
 * Holds a nullable list of Datum under "data" and a nullable string under "more", both defaulting
 * to null, with a generated Moshi adapter.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.google.gson.annotations.Expose
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Square(@Json(name= "data")var data :List<Datum>? = null,
                  @Expose
                  @Json(name = "more")var more :String? = null)
