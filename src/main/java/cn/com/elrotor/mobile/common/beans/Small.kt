/*
 * Holds one small entry's nullable identifiers, integer alert and atlas fields, picture and link,
 * as parsed by Gson or Moshi.
 */
package cn.com.elrotor.mobile.common.beans

import cn.com.elrotor.mobile.common.utils.NotProguard
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.squareup.moshi.Json

/**
 * Key matching is case-sensitive and these keys mix styles, such as "ClassID" and "IsAtlas" beside
 * "isAlert" and "pic", so each annotation must match the incoming key's exact case.
 */
@NotProguard
data class Small(
        @Expose
        @SerializedName("ClassID")
        @Json(name = "ClassID")
        val classID: String?,
        @Expose
        @SerializedName("ID")
        @Json(name = "ID")
        val iD: String?,
        @Expose
        @SerializedName("isAlert")
        @Json(name = "isAlert")
        val isAlert: Int?,
        @Expose
        @SerializedName("IsAtlas")
        @Json(name = "IsAtlas")
        val isAtlas: Int?,
        @Expose
        @SerializedName("pic")
        @Json(name = "pic")
        val pic: String?,
        @Expose
        @SerializedName("Url")
        @Json(name = "Url")
        val url: String?
)
