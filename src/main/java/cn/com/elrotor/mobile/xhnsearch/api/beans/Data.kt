/*
 * Holds three optional sections read from JSON, each null when its key is absent; Moshi reads and
 * writes it through DataJsonAdapter.
 */
package cn.com.elrotor.mobile.xhnsearch.api.beans

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Data (

	@Json(name = "recommend"	) var recommend : List<Recommend> ?= null,
	@Json(name = "entrance"	    ) var entrance  : List<Entrance>  ?= null,
	@Json(name = "square"	    ) var square    : Square          ?= null

)
